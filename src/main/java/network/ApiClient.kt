/*
 * Builds the Retrofit interface for the hot vertical wallpaper list from the shared factory, so
 * the response arrives as raw JSON text.
 */
package network

import io.reactivex.Observable
import retrofit2.http.GET
import service.ServiceLocator

/**
 * 竖屏壁纸接口（service.picasso.adesk.com），服务地址同 ServiceLocator（系统属性 caldatra.server）
 */
object ApiClient {

    interface Service {
        /** 热门竖屏壁纸：{"res":{"vertical":[...]}} */
        @GET("v1/vertical/vertical?limit=30&skip=0&adult=false&first=0&order=hot")
        fun getVerticalWallpaper(): Observable<String>
    }

    val service: Service? = ServiceLocator.Factory.getInstance()?.create(Service::class.java)
}
