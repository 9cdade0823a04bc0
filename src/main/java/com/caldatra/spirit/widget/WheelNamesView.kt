package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The lucky wheel's disc: one coloured sector per name, clockwise from the top, the name written in it. */
class WheelNamesView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val names = ArrayList<String>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val colors = intArrayOf(Color.parseColor("#FFC107"), Color.parseColor("#03A9F4"), Color.parseColor("#8BC34A"))

    fun setNames(names: List<String>) {
        this.names.clear()
        this.names.addAll(names)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (names.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy)
        val sweep = 360f / names.size
        paint.textSize = r / 8
        for ((i, name) in names.withIndex()) {
            paint.color = colors[i % colors.size]
            canvas.drawArc(RectF(cx - r, cy - r, cx + r, cy + r), i * sweep - 90, sweep, true, paint)
            paint.color = Color.BLACK
            canvas.save()
            canvas.rotate(i * sweep + sweep / 2, cx, cy)
            canvas.drawText(name, cx, cy - r * 0.6f, paint)
            canvas.restore()
        }
    }
}
