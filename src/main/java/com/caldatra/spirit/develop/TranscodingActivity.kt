/*
 * Shows a three-tab screen (Base64, MD5, SHA1), each tab backed by its own fragment inside a
 * ViewPager. initView sets up the status bar and title, then setupTabs builds a list of titles and
 * a list of fragments in the same order. It passes both lists to FragmentAdapter and links the tab
 * bar to the pager, so tapping a tab and swiping a page stay in step.
 */
package com.caldatra.spirit.develop

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.FragmentAdapter
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.TranscodingActivityMainBinding
import com.caldatra.spirit.fragment.tanscoding.BASE64Fragment
import com.caldatra.spirit.fragment.tanscoding.MD5Fragment
import com.caldatra.spirit.fragment.tanscoding.SHA1Fragment
import com.google.android.material.tabs.TabLayout

@Route(path = "/spirit/TranscodingActivity")
class TranscodingActivity :
    BaseVBActivity<TranscodingActivityMainBinding>(R.layout.transcoding_activity_main),
    View.OnClickListener {
    override fun initView() {
        setupStatusBar()
        initTitle()
        setupTabs()
    }

    fun setupTabs() {
        val titles = ArrayList<String>()
        titles.add("Base64")
        titles.add("MD5")
        titles.add("SHA1")
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles[0]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles[1]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles[2]))
        // Fragment order must match the titles list: the fragment at index i belongs to the tab
        // labelled titles[i].
        val fragments = ArrayList<Fragment>()
        fragments.add(BASE64Fragment())
        fragments.add(MD5Fragment())
        fragments.add(SHA1Fragment())
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // With three pages, a limit of 2 keeps both other pages alive from any position, so no
        // fragment is torn down and no typed input is lost when switching tabs.
        binding.viewPager.setOffscreenPageLimit(2)
        val fragmentAdapter = FragmentAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        binding.viewPager.setAdapter(fragmentAdapter)
        // This must run after setAdapter, because TabLayout reads the pager's adapter to fill and
        // select its tabs and then keeps the selected tab and the current page in sync both ways.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onClick(v: View) {
        val viewId = v.id
    }
}
