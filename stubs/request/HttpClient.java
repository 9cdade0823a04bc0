// Stand-in for BaseOkHttp V3's HttpRequest (library not served here): a GET with OkHttp whose answer is handed to the callback on the main thread.
package request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request.Builder builder;
    private HttpCallback callback;

    private HttpClient(String url) {
        builder = new Request.Builder().url(url);
    }

    public static HttpClient create(Context context, String url) {
        return new HttpClient(url);
    }

    public HttpClient addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public HttpClient setCallback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        client.newCall(builder.get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        deliver(null, new IOException("HTTP " + r.code()));
                    } else {
                        deliver(r.body() == null ? "" : r.body().string(), null);
                    }
                } catch (IOException e) {
                    deliver(null, e);
                }
            }
        });
    }

    private void deliver(String response, Exception error) {
        if (callback != null) mainHandler.post(() -> callback.onResult(response, error));
    }
}
