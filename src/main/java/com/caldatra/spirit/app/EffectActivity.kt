package com.caldatra.spirit.app

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.SceneListViewAdapter
import com.caldatra.base.model.SceneEntity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityEffectBinding

class EffectActivity : BaseVBActivity<ActivityEffectBinding>(R.layout.activity_effect) {
    /**
     * The adapter and the list are created once with the activity and are filled in initView.
     */
    private val adapter = SceneListViewAdapter()
    private val sceneList = arrayListOf<SceneEntity>()

    override fun initData() {
        // The ids are not contiguous: 9, 14 to 19 and 22 are skipped, so an id cannot serve as a
        // list position. Of the 23 entries, premium is 1 for five (ids 7, 10, 11, 12, 13) and 0
        // for the rest.
        sceneList.add(SceneEntity(effectId = 0, effectName = "海洋", effectUrl = "file:///android_asset/sea.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 1, effectName = "3D海洋", effectUrl = "file:///android_asset/sea3D.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 2, effectName = "夏日夜景", effectUrl = "file:///android_asset/summer_night.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 3, effectName = "漫天飞雪", effectUrl = "file:///android_asset/snow.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 4, effectName = "太空深空", effectUrl = "file:///android_asset/universe.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 5, effectName = "漫天花瓣飘落", effectUrl = "file:///android_asset/flower_fall.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 6, effectName = "太空银河", effectUrl = "file:///android_asset/milky_way.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 7, effectName = "二进制时钟", effectUrl = "file:///android_asset/binary_clock.html", premium = 1))
        sceneList.add(SceneEntity(effectId = 8, effectName = "射线时钟", effectUrl = "file:///android_asset/digital_clock.html", premium = 0))
        // Ids jump from 8 to 10 here.
        sceneList.add(SceneEntity(effectId = 10, effectName = "苹果时钟", effectUrl = "file:///android_asset/apple_clock.html", premium = 1))
        sceneList.add(SceneEntity(effectId = 11, effectName = "白色炫酷时钟", effectUrl = "file:///android_asset/clock/bs.html", premium = 1))
        sceneList.add(SceneEntity(effectId = 12, effectName = "黑色炫酷时钟", effectUrl = "file:///android_asset/clock/hs.html", premium = 1))
        sceneList.add(SceneEntity(effectId = 13, effectName = "模拟时钟", effectUrl = "file:///android_asset/clock/jd.html", premium = 1))
        // The clock pages end at 13, and the next entry starts at 20.
        sceneList.add(SceneEntity(effectId = 20, effectName = "地月系", effectUrl = "file:///android_asset/sun_earth.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 21, effectName = "3d文字", effectUrl = "file:///android_asset/3dword.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 23, effectName = "极光打字", effectUrl = "file:///android_asset/laser_print.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 24, effectName = "炫酷鲜花盛开", effectUrl = "file:///android_asset/beatuful_flower.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 25, effectName = "炫酷树镜球", effectUrl = "file:///android_asset/fastion_ball.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 26, effectName = "炫酷高速粒子", effectUrl = "file:///android_asset/fastion_special.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 27, effectName = "炫酷离子变形", effectUrl = "file:///android_asset/fastion_change.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 28, effectName = "炫酷图形变幻", effectUrl = "file:///android_asset/special_shape.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 29, effectName = "炫酷网格动画", effectUrl = "file:///android_asset/gridding_cartoon.html", premium = 0))
        sceneList.add(SceneEntity(effectId = 30, effectName = "炫酷七彩离子", effectUrl = "file:///android_asset/colorful_ball.html", premium = 0))
    }

    override fun initView() {
        setupStatusBar()
        initTitle()
        // Runs after initTitle but must stay before addData below, or the grid gets an empty list.
        initData()
        // With a null root and attachToRoot false, the inflated footer is not attached to any
        // parent here, and the adapter takes it as it is.
        val footView = LayoutInflater.from(this).inflate(R.layout.foot_empty_view_scene, null, false)
        adapter.addFooterView(footView)
        adapter.addData(sceneList)
        // With two columns, the 23 entries fill eleven full rows and leave one item alone in a
        // twelfth row.
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
    }
}
