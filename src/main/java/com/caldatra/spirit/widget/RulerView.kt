package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.caldatra.base.utils.AppConfig2Utils

/**
 * Millimetre ruler along the left edge: a tick per mm, longer every 5 mm, numbered every cm.
 * Unit type 0 spreads the screen's size in mm given by setSize over the view; unit type 1 works
 * the scale out from the display density and the second ruler's stored calibration.
 */
class RulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; strokeWidth = 2f }
    private var widthMm = 0
    private var heightMm = 0
    private var lineLength = 30
    private var unitType = 0

    fun setSize(widthMm: Int, heightMm: Int): RulerView {
        this.widthMm = widthMm
        this.heightMm = heightMm
        return this
    }

    fun setTextSize(size: Float): RulerView {
        paint.textSize = size
        return this
    }

    fun setLineLength(length: Int): RulerView {
        lineLength = length
        return this
    }

    fun setUnitType(type: Int): RulerView {
        unitType = type
        invalidate()
        return this
    }

    fun build() {
        requestLayout()
        invalidate()
    }

    /** Pixels per millimetre on screen. */
    fun pxPerMm(): Float {
        val dm = resources.displayMetrics
        if (unitType == 0 && heightMm > 0) return dm.heightPixels.toFloat() / heightMm
        val config = if (unitType == 1) AppConfig2Utils.getInstance().rulerConfig else 1f
        return dm.ydpi / 25.4f / config
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = pxPerMm()
        if (step <= 0f) return
        var mm = 0
        while (mm * step <= height) {
            val y = mm * step
            val len = when {
                mm % 10 == 0 -> lineLength * 2f
                mm % 5 == 0 -> lineLength * 1.5f
                else -> lineLength.toFloat()
            }
            canvas.drawLine(0f, y, len, y, paint)
            if (mm % 10 == 0 && mm > 0) canvas.drawText("${mm / 10}", len + 8f, y + paint.textSize / 3, paint)
            mm++
        }
    }
}
