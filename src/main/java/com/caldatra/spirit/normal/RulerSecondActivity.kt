/*
 * Shows a second ruler view calibrated through a reusable Ruler2Dialog. A confirmed value is
 * divided by 10, saved through AppConfig2Utils, and the view is re-laid out and redrawn. Unlike
 * RulerActivity, no size is computed here.
 */
package com.caldatra.spirit.normal

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.AppConfig2Utils
import com.caldatra.base.widget.listener.OnRulerDialogListener
import com.caldatra.base.widget.view.Ruler2Dialog
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityRulerSecondBinding

@Route(path = "/spirit/RulerSecondActivity")
class RulerSecondActivity : BaseVBActivity<ActivityRulerSecondBinding>(R.layout.activity_ruler_second) {
    var rulerDialog: Ruler2Dialog? = null

    override fun initView() {
        binding?.rulerView?.setUnitType(1)
        initTitle()
        initBackButton()
        binding?.rulerButton?.setOnClickListener {
            showRulerDialog(it)
        }
    }
    private fun showRulerDialog(view: View){
        if (rulerDialog == null) {
            // Built once and reused, with its listener reset on each show.
            rulerDialog = Ruler2Dialog(this, "确定", "取消")
        }
        rulerDialog?.setCommonDialogListener(object : OnRulerDialogListener {
            override fun selectSure(value: Float) {
                AppConfig2Utils.getInstance().setRulerConfig(value / 10)
                binding?.rulerView?.requestLayout()
                binding?.rulerView?.invalidate()
            }
            override fun selectCancel() {
            }
        })
        rulerDialog?.show()
    }

    override fun onDestroy() {
        // Closes the dialog before the activity is torn down so its window is not left behind.
        rulerDialog?.dismiss()
        super.onDestroy()
    }

}
