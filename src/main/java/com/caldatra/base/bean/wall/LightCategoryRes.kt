/*
 * Category list reply; each CategoryBean gives an id, a title and a cover image address, all
 * nullable.
 */
package com.caldatra.base.bean.wall

/**
 * 轻系壁纸分类列表
 */
class LightCategoryRes {
    var list: List<CategoryBean>? = null

    class CategoryBean {
        var id: String? = null
        var title: String? = null
        var imageUrl: String? = null
    }
}
