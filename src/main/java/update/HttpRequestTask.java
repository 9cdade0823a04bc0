/*
 * Performs one HTTP call in the background and reports the outcome to a SyncMarker on the main
 * thread. doInBackground builds the request, attaching a JSON body only when the method is POST,
 * runs it on a shared OkHttpClient, and stores any exception in error instead of throwing.
 * onPostExecute then chooses among success, report failure (when payloads were given) and plain
 * error. A null marker makes the outcome go unreported.
 */
package update;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.http.SyncMarker;
import app.report.model.ReportPayload;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One SDK request over OkHttp, run on RequestExecutor's pool; the marker (may be null) hears the
 * result on the main thread. A POST sends body, or else the reports as a JSON array.
 */
public class HttpRequestTask extends AsyncTask<Void, Void, String> {
    /**
     * One client is shared by every task, so its connections and limits are shared too.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String url;
    private final String body;
    private final String method;
    private final List<ReportPayload> payloads;
    private final SyncMarker marker;
    /**
     * Written in the background and read in onPostExecute; AsyncTask runs those in that order.
     */
    private Exception error;

    public HttpRequestTask(String url, String method, SyncMarker marker) {
        // For calls without a body or payloads, so failures end in onError.
        this(url, null, method, null, marker);
    }

    public HttpRequestTask(String url, String body, String method, List<ReportPayload> payloads, SyncMarker marker) {
        this.url = url;
        this.body = body;
        this.method = method;
        this.payloads = payloads;
        this.marker = marker;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Request.Builder builder = new Request.Builder().url(AppConfig.server(url));
        // Only the exact string "POST" adds a body; any other value, including null, leaves the
        // request as a GET.
        if ("POST".equals(method)) {
            // A given body takes precedence; otherwise the payloads are serialized, with null
            // payloads producing "[]".
            builder.post(RequestBody.create(body != null ? body : toJsonArray(payloads), JSON));
        }
        // try-with-resources closes the response, and its body, on every path.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status is turned into an exception, so it is handled like a network
                // failure below.
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // A missing body yields an empty string, so success never delivers null.
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Without a marker, the outcome, including any error, is dropped.
        if (marker == null) {
            return;
        }
        if (error == null) {
            marker.onSuccess(result);
        } else if (payloads != null) {
            marker.onReportFailed(error, payloads);
        } else {
            marker.onError(error);
        }
    }

    private static String toJsonArray(List<ReportPayload> payloads) {
        StringBuilder json = new StringBuilder("[");
        if (payloads != null) {
            for (ReportPayload payload : payloads) {
                // A comma is added only once the builder holds more than "[": two payloads give
                // "[a,b]".
                json.append(json.length() > 1 ? "," : "").append(payload.toJsonString());
            }
        }
        return json.append(']').toString();
    }
}
