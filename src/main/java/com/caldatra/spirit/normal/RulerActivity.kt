/*
 * Draws an on-screen ruler sized from the display's real pixel size and DPI, scaled by a stored
 * correction factor. updateRulerSize runs at startup and again after the calibration dialog
 * confirms a value. That value is divided by 10 and saved through AppConfigUtils before the view
 * is re-laid out and redrawn. The dialog is created once, reused with a fresh listener on each
 * show, and dismissed in onDestroy.
 */
package com.caldatra.spirit.normal

import android.graphics.Point
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.AppConfigUtils
import com.caldatra.base.widget.listener.OnRulerDialogListener
import com.caldatra.base.widget.view.RulerDialog
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityRulerLayoutBinding
import java.text.DecimalFormat
import java.text.NumberFormat

@Route(path = "/spirit/RulerActivity")
open class RulerActivity : BaseVBActivity<ActivityRulerLayoutBinding>(R.layout.activity_ruler_layout)  {
    var rulerDialog: RulerDialog? = null

    override fun initView() {
        initTitle()
        //屏幕信息计算
        updateRulerSize()
        initBackButton()
        binding?.rulerButton?.setOnClickListener {
            showRulerDialog(it)
        }
    }

    private fun showRulerDialog(view:View) {
        if (rulerDialog == null) {
            // Created lazily on the first tap and kept for later taps, while the listener below is
            // replaced every time.
            rulerDialog = RulerDialog(this, "确定", "取消")
        }
        rulerDialog?.setCommonDialogListener(object : OnRulerDialogListener {
            override fun selectSure(value: Float) {
                AppConfigUtils.getInstance()!!.setRulerConfig(value / 10)
                updateRulerSize()
                binding?.rulerView?.requestLayout()
                binding?.rulerView?.invalidate()
            }
            override fun selectCancel() {
            }
        })
        rulerDialog?.show()
    }
    /**
     * 更新标尺的大小
     */
    fun updateRulerSize() {
        //获取屏幕信息
        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)
        //获取 DPI 信息
        val displayMetrics = resources.displayMetrics
        val widthInch = (size.x / displayMetrics.xdpi).toDouble()
        val heightInch = (size.y / displayMetrics.ydpi).toDouble()
        // Physical inches are divided by the stored factor; e.g. 1080 px at 400 xdpi is 2.7 in,
        // which with factor 1 is 6.858 cm, or 69 tenths of a cm after rounding.
        val roomSize = widthInch / AppConfigUtils.getInstance()!!.getRulerConfig()
        val roomHeight = heightInch / AppConfigUtils.getInstance()!!.getRulerConfig()
        // 2.54 converts inches to centimetres, and the view is then given tenths of a centimetre.
        val widthCm = roomSize * 2.54
        val heightCm = roomHeight * 2.54
        //设置标尺

        binding?.rulerView?.setSize(doubleToInt(widthCm * 10), doubleToInt(heightCm * 10))
            ?.setTextSize(12 * displayMetrics.xdpi / 160f)
            ?.setLineLength((10 * displayMetrics.xdpi / 160f).toInt() )?.build()
        // Always shows two decimals, so 6.858 cm is displayed as 6.86.
        val df: NumberFormat = DecimalFormat("###.00")
        binding?.sizeText?.text = "屏幕信息宽：" + df.format(widthCm) + " CM" + "高：" + df.format(heightCm) + " CM"
    }

    fun doubleToInt(number: Double): Int {

        // Pattern "0" rounds to a whole number with DecimalFormat's half-even rule, so 68.58
        // becomes 69 and 63.5 becomes 64, before parsing back.
        val df = DecimalFormat("0")
        return Integer.parseInt(df.format(number))
    }


    override fun onDestroy() {
       // Dismissing here keeps the reused dialog's window from outliving the activity.
       rulerDialog?.dismiss()
        super.onDestroy()
    }

}
