/*
 * Builds the single Retrofit instance on the shared OkHttp client, with RxJava2 call adapters and
 * Gson parsing. It turns API interfaces into proxies that ApiHolder uses.
 */
package app.network

import app.config.AppConfig
import app.net.GsonHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHolder {

    //单例
    companion object {
        private var instance: RetrofitHolder? = null
        /**
         * Set only by the init block of the first instance. It stays null if no client was
         * available.
         */
        private var retrofit: Retrofit? = null
        fun getInstance(): RetrofitHolder? {
            if (instance == null) {
                synchronized(
                    RetrofitHolder::class.java
                ) {
                    if (instance == null) {
                        instance = RetrofitHolder()
                    }
                }
            }
            return instance
        }

    }

    init {
        // If this returns null, retrofit is never built and create returns null.
        val client: OkHttpClient? = OkHttpProvider.getClient()
        if (client != null) {
            retrofit = Retrofit.Builder()
                .baseUrl(AppConfig.server("http://service.example/api/")) //设置 网络请求 Url
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson)) //设置使用Gson解析(记得加入依赖)
                .build()
        }
    }

    /**
     * Returns null when retrofit was not built; otherwise Retrofit makes a proxy for the given
     * interface.
     */
    fun <T> create(clazz: Class<T>?): T? {
        return retrofit?.create(clazz)
    }


}
