/*
 * Vertical wallpapers under one light category; the list and its fields are nullable.
 */
package com.caldatra.base.bean.wall

/**
 * 轻系壁纸分类下的竖屏壁纸
 */
class LightCategoryVerticalRes {
    var vertical: List<VerticalBean>? = null

    /** normalUrl 为默认画质，hdUrl 为高清；列表页以 alternateImageUrl / imageUrl 称呼这两张 */
    class VerticalBean {
        var normalUrl: String? = null
        var hdUrl: String? = null
        /**
         * These are computed getters with no backing field, so they always read the current
         * normalUrl and hdUrl.
         */
        val alternateImageUrl: String? get() = normalUrl
        val imageUrl: String? get() = hdUrl
    }
}
