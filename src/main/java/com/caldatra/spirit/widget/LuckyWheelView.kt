package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

/** The lucky wheel: turns its names disc ([WheelNamesView], its child) under a fixed pointer at the top. */
class LuckyWheelView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var animationEndListener: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    /** [listener] gets the index of the name the wheel stopped on. */
    fun setAnimationEndListener(listener: (Int) -> Unit) {
        animationEndListener = listener
    }

    /**
     * Turns the disc five times and more, after [delayTime] ms, and stops with the name at [position]
     * (a randomly drawn one when it is -1) under the pointer.
     */
    fun rotate(position: Int, delayTime: Int) {
        val disc = getChildAt(0) as WheelNamesView
        if (disc.names.isEmpty()) return
        val drawn = if (position < 0) Random.nextInt(disc.names.size) else position
        val sweep = 360f / disc.names.size
        // The disc turns clockwise; name i's sector is centred (i + 0.5) * sweep clockwise from the top.
        disc.rotation %= 360
        disc.animate().rotation(360f * 5 - (drawn + 0.5f) * sweep).setStartDelay(delayTime.toLong())
            .setDuration(3000).setInterpolator(DecelerateInterpolator())
            .withEndAction { animationEndListener?.invoke(drawn) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Points down at the top of the disc's circle.
        val cx = width / 2f
        val top = (height - minOf(width, height)) / 2f
        val size = minOf(width, height) / 12f
        canvas.drawPath(Path().apply { moveTo(cx - size / 2, top); lineTo(cx + size / 2, top); lineTo(cx, top + size); close() }, paint)
    }
}
