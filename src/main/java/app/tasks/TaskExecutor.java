package app.tasks;

import java.util.concurrent.Executor;

/**
 * Mode 0 runs each command on a new thread, mode 1 posts it to a handler,
 * any other mode runs it directly on the calling thread.
 */
public final class TaskExecutor implements Executor {
    public final int mode;

    public TaskExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                // Each command gets its own new thread.
                new Thread(command).start();
                break;
            case 1:
                l5.m.e().post(command);
                break;
            default:
                // The caller blocks until the command returns, and any exception it throws reaches
                // the caller.
                command.run();
                break;
        }
    }
}
