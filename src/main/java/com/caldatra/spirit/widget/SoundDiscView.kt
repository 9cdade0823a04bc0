package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.caldatra.base.utils.sound.World

/** Dial of the sound meter: an arc filled to the current reading (0-120 dB) and the value. */
class SoundDiscView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF4CAF50")
        style = Paint.Style.STROKE
        strokeWidth = 24f
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 64f
    }

    /** The reading shown, as in World.dbCount at the last update. */
    var text: String = "0 dB"
        private set

    fun updateDisc() {
        text = String.format("%.0f dB", World.dbCount)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f - arcPaint.strokeWidth
        val sweep = World.dbCount.coerceIn(0f, 120f) / 120f * 270f
        canvas.drawArc(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r, 135f, sweep, false, arcPaint)
        canvas.drawText(text, width / 2f, height / 2f, textPaint)
    }
}
