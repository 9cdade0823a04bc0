/*
 * Holds one shared OkHttp client with long timeouts and no proxy. Its application interceptors run
 * in the order added: headers first, then logging. A network interceptor follows.
 */
package app.network

import config.EmulatorFlags
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit

object OkHttpProvider {
    /**
     * Because logging is added after HeaderInterceptor, the logged request already carries the
     * added headers.
     */
    val baseClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(100, TimeUnit.SECONDS)
        .readTimeout(200, TimeUnit.SECONDS)
        .writeTimeout(200, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .proxy(Proxy.NO_PROXY)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(createLoggingInterceptor())
        .addNetworkInterceptor(NetworkInterceptor())
        .build()
    private var client: OkHttpClient? = null
    @JvmStatic
    fun getClient(): OkHttpClient? {
        if (client == null) {
            synchronized(OkHttpProvider::class.java) {
                if (client == null) {
                    client = baseClient
                }
            }
        }
        return client
    }
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // At BODY level, full request and response bodies are logged, headers included. NONE turns
        // logging off.
        if (EmulatorFlags.DEBUG) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        return interceptor
    }
}
