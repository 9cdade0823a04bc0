/*
 * Shows a full-screen clock that keeps the screen on. initView schedules a Timer task that fires
 * at once and then every 1000 ms at a fixed rate. Each tick switches to the UI thread and writes
 * the current time as HH:mm:ss into the ticker view and the date into a text view. Tapping the
 * root view flips `inverted` and animates the background and text colors over 800 ms between
 * white-on-black and black-on-white. The timer is cancelled in onDestroy.
 */
package com.caldatra.spirit.tools

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBNoSensorActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityClockBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import com.robinhood.ticker.TickerUtils

@Route(path = "/spirit/ClockActivity")
class ClockActivity : BaseVBNoSensorActivity<ActivityClockBinding>(R.layout.activity_clock) {
    /**
     * One Timer thread per activity. Once cancelled in onDestroy, it cannot schedule again.
     */
    private val timer = Timer()    // timer 用于定时任务
    /**
     * false means the next tap animates to a white background with black text; true means it
     * animates back to black with white text.
     */
    var inverted = false     // 设置反色标志

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)  // 设置手机屏幕常亮
        setFullScreen()
        binding.clockView.setAnimationInterpolator(OvershootInterpolator())
        // Gives the ticker the digit characters to scroll through when a digit changes. The
        // overshoot interpolator makes each digit run slightly past and settle.
        binding.clockView.setCharacterLists(TickerUtils.provideNumberList())

        val task: TimerTask = object : TimerTask() {
            @SuppressLint("SimpleDateFormat")
            override fun run() {
                // TimerTask runs on the Timer's background thread, and views may only be touched
                // on the UI thread.
                runOnUiThread(Runnable { updateClock(this@ClockActivity) })
            }
        }
        // A delay of 0 fills the clock right away. Fixed rate schedules each tick from the start
        // time rather than from the end of the previous tick.
        timer.scheduleAtFixedRate(task, 0, 1000)

        //设置点击事件处理器
        binding.main.setOnClickListener(View.OnClickListener { v: View? -> handleToggleClick(this@ClockActivity, v) })
    }

    override fun onDestroy() {
        // Stops further ticks so no more UI updates are posted after the activity is destroyed.
        timer.cancel()
        super.onDestroy()
    }


    // 透明状态栏，布局延伸到状态栏下方，状态栏使用深色图标
    fun setFullScreen() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content extend under the transparent status bar, and
        // LIGHT_STATUS_BAR switches its icons to a dark color.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

    }

    companion object {
        private fun updateClock(activity: ClockActivity) {
            // Both formatters use the default locale and time zone; for example, 9:05:07 in the
            // evening is shown as "21:05:07".
            val hour = SimpleDateFormat("HH:mm:ss").format(Date())
            val date = SimpleDateFormat("yyyy年MM月dd日").format(Date())

            activity.binding.clockView.setText(hour)   //更新时钟
            activity.binding.date.text = date               //更新日期
        }

        private fun handleToggleClick(activity: ClockActivity, v: View?) {
            if (activity.inverted) {   //如果字体为反色
                activity.inverted = false
                val animator0: ObjectAnimator =
                    ObjectAnimator.ofInt(activity.binding.main, "BackgroundColor", Color.WHITE, Color.BLACK)
                animator0.setDuration(800)
                animator0.setEvaluator(ArgbEvaluator())
                animator0.repeatMode = ValueAnimator.RESTART
                animator0.start()
                val animator1: ObjectAnimator =
                    ObjectAnimator.ofInt(activity.binding.clockView, "TextColor", Color.BLACK, Color.WHITE)
                animator1.setDuration(800)
                animator1.setEvaluator(ArgbEvaluator())
                animator1.repeatMode = ValueAnimator.RESTART
                animator1.start()
                val animator2: ObjectAnimator =
                    ObjectAnimator.ofInt(activity.binding.date, "TextColor", Color.BLACK, Color.WHITE)
                animator2.setDuration(800)
                animator2.setEvaluator(ArgbEvaluator())
                animator2.repeatMode = ValueAnimator.RESTART
                animator2.start()
            } else {  //如果字体不为反色
                // Mirror of the branch above: the background goes from black to white and both
                // texts go from white to black over the same 800 ms.
                activity.inverted = true
                val animator0: ObjectAnimator =
                    ObjectAnimator.ofInt(activity.binding.main, "BackgroundColor", Color.BLACK, Color.WHITE)
                animator0.setDuration(800)
                animator0.setEvaluator(ArgbEvaluator())
                animator0.repeatMode = ValueAnimator.RESTART
                animator0.start()
                val animator1: ObjectAnimator =
                    ObjectAnimator.ofInt(activity.binding.clockView, "TextColor", Color.WHITE, Color.BLACK)
                animator1.setDuration(800)
                animator1.setEvaluator(ArgbEvaluator())
                animator1.repeatMode = ValueAnimator.RESTART
                animator1.start()
                val animator2: ObjectAnimator =
                    ObjectAnimator.ofInt(activity.binding.date, "TextColor", Color.WHITE, Color.BLACK)
                animator2.setDuration(800)
                animator2.setEvaluator(ArgbEvaluator())
                animator2.repeatMode = ValueAnimator.RESTART
                animator2.start()
            }
        }
    }
}
