/*
 * Passes each request on unchanged and returns the chain's response.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 网络拦截器：请求原样发出
 */
class NetworkInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
