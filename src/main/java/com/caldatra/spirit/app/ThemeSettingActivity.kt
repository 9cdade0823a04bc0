package com.caldatra.spirit.app

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ShareMyToolUtils
import com.caldatra.base.utils.ToastUitls
import com.caldatra.base.utils.sp.ShareThemeUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPlaySettingBinding

@Route(path = "/spirit/ThemeSettingActivity")
class ThemeSettingActivity :
    BaseVBActivity<ActivityPlaySettingBinding>(R.layout.activity_play_setting) {
    private val className = ThemeSettingActivity::class.java.simpleName

    override fun initView() {
        mViewBinding.themeOption1.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption2.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption3.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption4.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption5.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption6.setOnClickListener {
            onViewClicked(it)
        }

        mViewBinding.themeOption7.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption8.setOnClickListener {
            onViewClicked(it)
        }

        mViewBinding.themeOption9.setOnClickListener {
            onViewClicked(it)
        }

        mViewBinding.themeOption10.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption11.setOnClickListener {
            onViewClicked(it)
        }
        mViewBinding.themeOption12.setOnClickListener {
            onViewClicked(it)
        }
        setTransparentMode()
        // Re-applies the stored icon colour on open, which also refreshes the icon and toolbar
        // views through setIconColor.
        setIconColor(ShareThemeUtils.getIconColor(this))
        initToolbar()
        mViewBinding.toolbar.toolbarTitle.visibility = View.VISIBLE
        // title here is the activity's own title.
        mViewBinding.toolbar.toolbarTitle.text = title
        // Clears the tool box at once, with no confirmation step. The toast is the only feedback.
        mViewBinding.clearToolsButton.setOnClickListener {
            ShareMyToolUtils.clearTools()
            ToastUitls.showShortToast(this,"我的工具箱清理成功")
        }
    }

    /**
     * The view is set to plain white straight away. The chosen code is only passed to
     * ShareThemeUtils here and is not drawn on this screen.
     */
    private fun setBackgroundTheme(code: Int) {
        mViewBinding.backgroundView.setBackgroundColor(resources.getColor(com.caldatra.base.R.color.white))
        ShareThemeUtils.setBackground(this, code)
    }

    /**
     * The code is saved before resume() is called on the icon, toolbar icon and title, so those
     * calls see the new value.
     */
    fun setIconColor(code: String) {
        ShareThemeUtils.setIconColor(this, code)
        mViewBinding.iconView.resume()
        mViewBinding.toolbar.toolbarIcon.resume()
        mViewBinding.toolbar.toolbarTitle.resume()
    }

    /**
     * Icon colours are passed as string codes and backgrounds as integer codes 0 to 4. A view id
     * not listed here does nothing.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.blue_iv -> {
                setIconColor("blue")
            }
            R.id.gold_iv -> {
                setIconColor("gold")
            }
            R.id.red_iv -> {
                setIconColor("red")
            }
            R.id.white_iv -> {
                setIconColor("white")
            }
            R.id.green_iv -> {
                setIconColor("green")
            }
            R.id.light_blue_iv -> {
                setIconColor("light_blue")
            }
            R.id.orange_iv -> {
                setIconColor("orange")
            }
            R.id.brown_bg -> {
                setBackgroundTheme(0)
            }
            R.id.gery_bg -> {
                setBackgroundTheme(1)
            }
            R.id.graphite_bg -> {
                setBackgroundTheme(2)
            }
            R.id.gery1_bg -> {
                setBackgroundTheme(3)
            }
            R.id.gery2_bg -> {
                setBackgroundTheme(4)
            }
        }
    }
}
