/*
 * Album list reply; album and every field of AlbumBean may be null when absent.
 */
package com.caldatra.base.bean.wall

/**
 * 电脑壁纸专辑列表
 */
class AlbumWallPagerRes {
    var album: List<AlbumBean>? = null

    /** url 为专辑图片，imageUrl 为列表上的封面 */
    class AlbumBean {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var imageUrl: String? = null
    }
}
