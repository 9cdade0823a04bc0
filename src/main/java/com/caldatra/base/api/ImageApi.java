package com.caldatra.base.api;

import com.caldatra.base.bean.AcgImage;
import com.caldatra.base.bean.XjhImage;

import o00oo0OO.o0OOO0o_2;

import retrofit2.http.GET;

/**
 * 获取图片api
 */
public interface ImageApi {

    /**
     * 获取随机acg图片
     *
     * @return {@link AcgImage}
     */
    @GET("/random.php?return=json")
    o0OOO0o_2<AcgImage> getAcgImage();

    /**
     * 获取随机写真
     *
     * @return {@link XjhImage}
     */
    @GET("/random_img.php?return=json")
    o0OOO0o_2<XjhImage> getXjhImage();

}
