package app.network

import android.app.Activity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 直接用 OkHttp 请求的接口。服务地址 baseUrl 与 RetrofitHolder 的相同，可改为别的服务（如本地的替代服务）
 */
object ApiHttpUtils {
    @JvmStatic
    var baseUrl = "http://service.example/api/"

    private val client = OkHttpClient()

    /**
     * 一句诗词：GET {baseUrl}getPoem，响应体为诗句文本；成功且页面未关闭时在主线程回调，失败时不回调
     */
    fun requestPoem(activity: Activity, listener: PoemListener) {
        val request = Request.Builder().url(baseUrl + "getPoem").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { if (it.isSuccessful) it.body?.string()?.trim() else null }
                if (!text.isNullOrEmpty()) {
                    activity.runOnUiThread {
                        if (!activity.isFinishing) listener.onPoem(text)
                    }
                }
            }
        })
    }
}
