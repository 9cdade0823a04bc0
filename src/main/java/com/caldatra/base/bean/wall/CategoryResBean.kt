/*
 * Reuses AlbumBean for categories; both the list and its entries are nullable.
 */
package com.caldatra.base.bean.wall

/**
 * 竖屏壁纸类别列表（"res" 部分）
 */
class CategoryResBean {
    var category: List<AlbumWallPagerRes.AlbumBean?>? = null
}
