/*
 * Executor that runs each task at once on the calling thread, through one shared instance.
 */
package util.executors;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
