package androidx.appcompat.widget;

import com.android.volley.RequestQueue;

/** The home screen's three request queues, shared by its periodic requests. */
public final class w {
    public final int size;
    public RequestQueue a;
    public RequestQueue b;
    public RequestQueue c;

    public w(int size) {
        this.size = size;
    }
}
