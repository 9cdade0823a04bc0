/*
 * Adds a fixed set of headers to every outgoing request, plus a fresh client id, millisecond
 * timestamp and random nonce for each call. The rebuilt request then continues down the chain.
 */
package app.network

import com.caldatra.base.LeanCloudApp
import config.VerifyConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Random

/**
 * Header拦截器
 */
class HeaderInterceptor : Interceptor {
    companion object {
        val TAG = HeaderInterceptor::class.java.simpleName
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //随机数
        val r = Random()
        // nextInt(89999) gives 0..89998, so the nonce is always five digits, from 10000 to 99998.
        val nonce = (r.nextInt(99999 - 10000) + 10000).toString() + ""
        val clientId = VerifyConfig.getClientId(LeanCloudApp.getInstance())
        val timeStamp = System.currentTimeMillis().toString() + ""
        // addHeader appends, so a header already on the request is sent twice, not replaced.
        val newBuilder = request
            .newBuilder()
            .addHeader("Cookie", "")
            .addHeader("Content-Type", "application/json")
            .addHeader("Connection", "keep-alive")
            .addHeader("Accept", "application/json")
            .addHeader("x-clientid", clientId)
            .addHeader("x-timestamp", timeStamp)
            .addHeader("x-nonce", nonce)
            .addHeader("x-token", "anonymous_token")
            .addHeader("Charset", "UTF-8")
            .addHeader("x-sign", "")
            .addHeader("Cache-Control", "no-store")
        return chain.proceed(newBuilder.build())
    }
}
