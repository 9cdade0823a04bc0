/*
 * Spins four stacked background views without end and shows a shuffled list of strings in a
 * TextSwitcher. initView creates and starts all four rotations, then calls startTextSwitch.
 * onDestroy cancels the rotations so the animators stop driving views that are being torn down.
 * The string list comes from a ZhouYiUtils instance and is reordered in place before
 * TextSwitcherView is given it.
 */
package com.caldatra.ink.fragment.third

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.ViewSwitcher
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.utils.ZhouYiUtils
import com.caldatra.base.widget.TextSwitcherView
import com.caldatra.databinding.FragmentTenFragmentBinding
import com.caldatra.ink.R
import java.util.Collections

class TenFragment:BaseVBFragment<FragmentTenFragmentBinding>(R.layout.fragment_ten_fragment){
    val TAG = TenFragment::class.java.simpleName
    /**
     * Nullable so that onDestroy can run safely even if initView never created the animators.
     */
    var rotationAnimator1: ObjectAnimator? = null
    var rotationAnimator2: ObjectAnimator? = null
    var rotationAnimator3: ObjectAnimator? = null
    var rotationAnimator4: ObjectAnimator? = null
    var testList = mutableListOf<String>()
    val zhouYiUtils = ZhouYiUtils()
    override fun initView() {
        // The four rings alternate direction, outer to inner: -360, +360, -360, +360 degrees.
        // Neighbouring layers therefore turn against each other.
        rotationAnimator1 = ObjectAnimator.ofFloat(binding.bigBg, "rotation",
            0f, -360f)
        // 5000 ms per full turn with a linear interpolator is a steady 72 degrees per second, and
        // INFINITE repeats the turn until it is cancelled.
        rotationAnimator1?.duration = 5000
        rotationAnimator1?.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator1?.interpolator = LinearInterpolator() // 匀速
        // 开始动画
        rotationAnimator1?.start()


        rotationAnimator2 = ObjectAnimator.ofFloat(binding.middleBg, "rotation",
            0f, 360f)
        rotationAnimator2?.duration = 5000
        rotationAnimator2?.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator2?.interpolator = LinearInterpolator() // 匀速
        rotationAnimator2?.start()

        rotationAnimator3 = ObjectAnimator.ofFloat(binding.smallBg, "rotation",
            0f, -360f)
        rotationAnimator3?.duration = 5000
        rotationAnimator3?.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator3?.interpolator = LinearInterpolator() // 匀速
        rotationAnimator3?.start()

        rotationAnimator4 = ObjectAnimator.ofFloat(binding.centerBg, "rotation",
            0f,360f)
        rotationAnimator4?.duration = 5000
        rotationAnimator4?.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator4?.interpolator = LinearInterpolator() // 匀速
        rotationAnimator4?.start()
        // Runs after the animators start, so the rings are already turning while the text switcher
        // is being set up.
        startTextSwitch()
    }

    fun startTextSwitch()
    {
        // testList is replaced by the list that zhouYiUtils returns, so the empty list created at
        // field initialisation is dropped.
        testList = zhouYiUtils.testList
        // list is only another name for the same object, so the shuffle below reorders testList
        // itself, which is the list later passed to TextSwitcherView.
        val list : MutableList<String> = testList
        Collections.shuffle(list) // 打乱顺序
        // ViewSwitcher.setFactory creates the switcher's two child views right away. The 30 sp
        // red, centred style therefore applies to both views that take turns showing text.
        binding.textSwitcher.setFactory(ViewSwitcher.ViewFactory {
            val view = TextView(context)
            view.textSize = 30F
            // resources needs the fragment to be attached, which it is while initView runs.
            view.setTextColor(resources.getColor(R.color.red_error_bg))
            view.gravity = Gravity.CENTER
            view
        })
        // The switcher must already have its factory at this point, because it has no child views
        // until setFactory runs.
        TextSwitcherView(binding.textSwitcher,testList).create()
    }

    /**
     * Each animator is cancelled only if it exists and is still running. The null-safe calls skip
     * any animator that was never created.
     */
    override fun onDestroy() {
        // Fragment销毁时停止动画
        if (rotationAnimator1?.isRunning == true  ) {
            rotationAnimator1?.cancel()
        }

        if (rotationAnimator2?.isRunning == true  ) {
            rotationAnimator2?.cancel()
        }
        if (rotationAnimator3?.isRunning == true  ) {
            rotationAnimator3?.cancel()
        }
        if (rotationAnimator4?.isRunning == true  ) {
            rotationAnimator4?.cancel()
        }
        // The base class's teardown runs last, after the animators are stopped.
        super.onDestroy()
    }
    override fun initData() {

    }

    override fun initListener() {
    }

}
