/*
 * Loads one category page and cuts it into album entries of link, cover and title. It lists them
 * in a RecyclerView whose rows open PagerDetailActivity with the album link. initData makes the
 * request and fills albums in the callback. Only then does it set a new AlbumAdapter, which reads
 * albums by position.
 */
package com.caldatra.spirit.photo.personality.fragment

import app.config.AppConfig
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.HttpCallback
import com.bumptech.glide.Glide
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.utils.Utils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.FragmentAvatarTxdqBinding
import com.caldatra.spirit.photo.personality.PagerDetailActivity
import request.HttpClient
import java.net.URL

/**
 * 头像 / 壁纸 / 美图的一个分类页：列出分类网页上的专辑（封面 + 标题），点击打开专辑的图片列表。
 * path 为分类网页在服务上的路径；服务地址取系统属性 caldatra.server。
 */
open class PersonalityFragment(private val path: String) :
    BaseVBFragment<FragmentAvatarTxdqBinding>(R.layout.fragment_avatar_txdq) {
    /**
     * Each entry maps the keys url, img and title to strings; it is filled by the callback in
     * initData and read by AlbumAdapter.
     */
    private val albums = ArrayList<HashMap<String, String>>()

    override fun initData() {
        val url = AppConfig.server("http://service.example/" + path)
        HttpClient.create(requireContext(), url).addHeader("Charset", "UTF-8").setCallback(object : HttpCallback() {
            override fun onResult(response: String?, error: Exception?) {
                // With no reply, or once the fragment's view is gone and binding can't be used,
                // the list is left as it was.
                if (response == null || view == null) return
                // Cleared first so that a second load replaces the list instead of appending to
                // it.
                albums.clear()
                // 每个 <li class="album"> 是一个专辑：链接、封面、标题
                for (item in Utils.JieQu(context, response, "<li class=\"album\">", "</ul>").split("<li class=\"album\">")) {
                    // URL(base, link) resolves each href and data-src against the page's own
                    // address: a relative link like a/1.html lands under the category folder, and
                    // one starting with / lands under the server's root.
                    albums.add(hashMapOf(
                        "url" to URL(URL(url), Utils.JieQu(context, item, "href=\"", "\"")).toString(),
                        "img" to URL(URL(url), Utils.JieQu(context, item, "data-src=\"", "\"")).toString(),
                        "title" to Utils.JieQu(context, item, "<span>", "</span>")
                    ))
                }
                // A fresh adapter per load, set after the loop, so it never sees a half-filled
                // list.
                binding.rv.adapter = AlbumAdapter()
            }
        }).start()
    }

    private inner class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_photo_view_layout, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val album = albums[position]
            holder.itemView.findViewById<TextView>(R.id.txt1).text = album["title"]
            // Glide.with(fragment) ties the cover load to the fragment's lifecycle; centerCrop
            // fills the image view and cuts off the overflow.
            Glide.with(this@PersonalityFragment).load(album["img"]).centerCrop()
                .into(holder.itemView.findViewById<ImageView>(R.id.tp1))
            holder.itemView.findViewById<View>(R.id.cardview1).setOnClickListener {
                // The listener captures this row's album, so the intent carries the link of the
                // row that was tapped.
                startActivity(Intent(requireContext(), PagerDetailActivity::class.java).putExtra("url", album["url"]))
            }
        }

        override fun getItemCount(): Int = albums.size
    }
}
