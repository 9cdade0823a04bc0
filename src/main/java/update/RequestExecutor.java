/*
 * Runs AsyncTask requests on a shared pool of five threads, reached through a lazily created
 * singleton.
 */
package update;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {
    public static volatile RequestExecutor instance;
    public static ExecutorService executor;

    public RequestExecutor(){
        executor = Executors.newFixedThreadPool(5);
    }

    public static RequestExecutor getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new RequestExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on the pool rather than AsyncTask's default executor, so up to five tasks run
     * at once and the rest wait in the pool's queue.
     */
    public void execute(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(executor);
    }
}
