/*
 * Holds three queues that the caller sets after construction; UserRequestRunnable and PeriodicTask
 * read them.
 */
package requests;

import com.android.volley.RequestQueue;

/** The home screen's three request queues, shared by its periodic requests. */
public final class RequestQueues {
    public final int size;
    public RequestQueue userQueue;
    public RequestQueue extraQueue;
    public RequestQueue pingQueue;

    public RequestQueues(int size) {
        this.size = size;
    }
}
