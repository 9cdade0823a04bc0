/*
 * Binds album-wall entries to list rows: each row shows the album name and loads the album image
 * with Glide, requesting a tenth-size thumbnail first at immediate priority and fitting it inside
 * the view.
 */
package com.caldatra.base.adapter

import android.widget.ImageView
import android.widget.TextView
import com.caldatra.base.R
import com.caldatra.base.bean.wall.AlbumWallPagerRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 相册墙列表适配器
 */
class AlbumWallListViewAdapter() : BaseQuickAdapter<AlbumWallPagerRes.AlbumBean?, BaseViewHolder>(R.layout.item_photo_album_view_layout) {
    override fun convert(viewHolder: BaseViewHolder, bean: AlbumWallPagerRes.AlbumBean?) {
        // A null entry returns before any binding, so a reused row keeps whatever it showed
        // before.
        bean ?: return
        val txt = viewHolder.getView<TextView>(R.id.txt1)
        val img1 = viewHolder.getView<ImageView>(R.id.tp1)
        txt.text = bean.name
        // 使用Glide加载图像
        Glide.with(context)
                .load(bean.imageUrl)
                .thumbnail(0.1f)
                .fitCenter()
                .priority(Priority.IMMEDIATE)
                .into(img1)
    }
}
