/*
 * Sends GET requests through OkHttp to baseUrl plus a path and query, parses the answers and hands
 * the results to this package's listener interfaces on the main thread. requestPoem reads the body
 * as plain text. The other requests go through getJson, which posts the parsed JsonObject, or
 * null, through mainHandler. Most endpoints count as successful on "code" 200, while weather needs
 * "status" "1". Requests tied to an activity skip the callback once that activity is finishing.
 */
package app.network

import app.config.AppConfig
import android.app.Activity
import app.net.GsonHolder
import com.caldatra.base.bean.PhoneBean
import com.caldatra.base.bean.WeatherBean
import com.caldatra.base.bean.WeatherTodayBean
import com.caldatra.base.utils.ToastUitls
import com.google.gson.JsonObject
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 直接用 OkHttp 请求的接口。服务地址 baseUrl 与客户端都与 RetrofitHolder 的相同，可改为别的服务（如本地的替代服务）
 */
object ApiHttpUtils {
    /**
     * Paths are appended directly, so the value must end with "/". AppConfig.server swaps only the
     * scheme and host, which keeps the "/api/" path.
     */
    @JvmStatic
    var baseUrl = AppConfig.server("http://service.example/api/")

    /**
     * The !! makes initialising this object throw if the provider gives null.
     */
    private val client = OkHttpProvider.getClient()!!

    /**
     * 一句诗词：GET {baseUrl}getPoem，响应体为诗句文本；成功且页面未关闭时在主线程回调，失败时不回调
     */
    fun requestPoem(activity: Activity, listener: PoemListener) {
        val request = Request.Builder().url(baseUrl + "getPoem").build()
        client.newCall(request).enqueue(object : Callback {
            // A failed call ends here without a callback, so the listener only ever sees a poem.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response in every case. A non-2xx status or a blank body gives no
                // text and so no callback.
                val text = response.use { if (it.isSuccessful) it.body?.string()?.trim() else null }
                if (!text.isNullOrEmpty()) {
                    // OkHttp calls back on a background thread. isFinishing is checked on the UI
                    // thread because the page can close before the posted block runs.
                    activity.runOnUiThread {
                        if (!activity.isFinishing) listener.onPoem(text)
                    }
                }
            }
        })
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** GET {baseUrl}path; the answer's JSON object (null when the call failed) on the main thread. */
    private fun getJson(path: String, callback: (JsonObject?) -> Unit) {
        val request = Request.Builder().url(baseUrl + path).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                // A read or parse exception becomes null, so the callback still runs exactly once.
                val json = try {
                    response.use { GsonHolder.gson.fromJson(it.body?.string(), JsonObject::class.java) }
                } catch (e: Exception) {
                    null
                }
                mainHandler.post { callback(json) }
            }
        })
    }

    /**
     * A null json or a missing "code" counts as failure.
     */
    private fun isOk(json: JsonObject?) = json != null && json.get("code")?.asInt == 200

    private fun message(json: JsonObject?) = json?.get("msg")?.asString ?: "网络请求失败"

    /**
     * path("weather", "adcode" to "1", "extensions" to "all") gives
     * "weather?adcode=1&extensions=all". Only the values are URL-encoded.
     */
    private fun path(name: String, vararg params: Pair<String, String>) =
        name + "?" + params.joinToString("&") { it.first + "=" + java.net.URLEncoder.encode(it.second, "UTF-8") }

    /**
     * 垃圾分类：GET {baseUrl}rubbish?name=，回调分类和说明；查不到或失败时回调服务给的消息和空说明
     */
    fun requestBaike(activity: Activity, listener: BaikeListener, name: String) {
        getJson(path("rubbish", "name" to name)) { json ->
            if (activity.isFinishing) return@getJson
            if (isOk(json)) {
                val data = json!!.getAsJsonObject("data")
                listener.onBaike(data.get("type").asString, data.get("list").asString)
            } else {
                listener.onBaike(message(json), "")
            }
        }
    }

    /**
     * IP 归属地：GET {baseUrl}ipInfo?ip=，回调地址文本；查不到或失败时回调 null
     */
    fun requestIpInfo(activity: Activity, listener: IpInfoListener, ip: String) {
        getJson(path("ipInfo", "ip" to ip)) { json ->
            if (activity.isFinishing) return@getJson
            if (isOk(json)) {
                val data = json!!.getAsJsonObject("data")
                // The four data fields are joined with single spaces in the order country,
                // province, city, isp.
                listener.getIpInfo(data.get("country").asString + " " + data.get("province").asString + " " +
                        data.get("city").asString + " " + data.get("isp").asString)
            } else {
                listener.getIpInfo(null)
            }
        }
    }

    /**
     * 手机号归属地：GET {baseUrl}phoneInfo?mobile=，回调给页面（页面实现 PhoneInfoListener）；失败时提示服务给的消息
     */
    fun requestPhoneInfo(activity: Activity, mobile: String) {
        getJson(path("phoneInfo", "mobile" to mobile)) { json ->
            if (activity.isFinishing) return@getJson
            // The activity itself must implement PhoneInfoListener, or the cast throws on success.
            if (isOk(json)) {
                (activity as PhoneInfoListener).onPhoneInfo(
                    GsonHolder.gson.fromJson(json!!.get("data"), PhoneBean::class.java))
            } else {
                ToastUitls.showShortToast(activity, message(json))
            }
        }
    }

    /**
     * 天气预报：GET {baseUrl}weather?adcode=&extensions=all，成功时回调
     */
    fun requestWeather(listener: WeatherListener, adcode: String) {
        // The whole answer object is mapped onto the bean. There is no activity check here, and a
        // failure gives no callback.
        getJson(path("weather", "adcode" to adcode, "extensions" to "all")) { json ->
            if (json != null && json.get("status")?.asString == "1") {
                listener.onWeather(GsonHolder.gson.fromJson(json, WeatherBean::class.java))
            }
        }
    }

    /**
     * 实时天气：GET {baseUrl}weather?adcode=&extensions=base，成功时回调
     */
    fun requestWeatherToday(listener: WeatherListener, adcode: String) {
        getJson(path("weather", "adcode" to adcode, "extensions" to "base")) { json ->
            if (json != null && json.get("status")?.asString == "1") {
                listener.onWeatherToday(GsonHolder.gson.fromJson(json, WeatherTodayBean::class.java))
            }
        }
    }
}
