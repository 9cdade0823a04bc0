/*
 * Callback receiving a thread and the throwable that ended it uncaught.
 */
package app.callback;

public interface UncaughtExceptionListener {

    void uncaughtException(Thread t, Throwable e);

}
