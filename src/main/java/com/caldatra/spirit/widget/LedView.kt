package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Scrolling LED banner: the text, in its colour and size (sp), moves right to left by the speed
 * (px per frame) and comes back in from the right edge once it has left the screen.
 */
class LedView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    var content: String = ""
        private set
    private var speed = 12
    private var offset = Float.NaN

    fun setContent(text: String?) {
        content = text ?: ""
        invalidate()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setTextSize(sizeSp: Int) {
        paint.textSize = sizeSp * resources.displayMetrics.scaledDensity
        invalidate()
    }

    fun setTextSpeed(pxPerFrame: Int) {
        speed = pxPerFrame
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textWidth = paint.measureText(content)
        if (offset.isNaN() || offset < -textWidth) offset = width.toFloat()
        val baseline = (height - paint.descent() - paint.ascent()) / 2
        canvas.drawText(content, offset, baseline, paint)
        offset -= speed
        postInvalidateOnAnimation()
    }
}
