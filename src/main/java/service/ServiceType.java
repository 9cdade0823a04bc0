package service;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 壁纸服务的接口（service.picasso.adesk.com 的路径），响应体为原始 JSON 文本
 */
public interface ServiceType {

    /** 轻系壁纸分类：{"res":{"list":[...]}} */
    @GET("v1/lightwp/category")
    Observable<String> getLightCategory();

    /** 电脑壁纸专辑：{"res":{"album":[...]}} */
    @GET("v1/wallpaper/album")
    Observable<String> getPcAlbums();

    /** 竖屏壁纸分类：{"res":{"category":[...]}} */
    @GET("v1/vertical/category")
    Observable<String> getCategories();

    /** 某分类的竖屏壁纸，skip 为已取的条数：{"res":{"vertical":[...]}} */
    @GET("v1/vertical/category/{id}/vertical?limit=10")
    Observable<String> getVerticalList(@Path("id") String id, @Query("skip") int skip);
}
