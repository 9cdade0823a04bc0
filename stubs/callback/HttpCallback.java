// Stand-in for BaseOkHttp V3's ResponseListener (library not served here): the answer of a request, on the main thread.
package callback;

public abstract class HttpCallback {
    /** response is the body text (null on failure); error is null on success. */
    public abstract void onResult(String response, Exception error);
}
