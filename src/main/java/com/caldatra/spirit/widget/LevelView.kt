/*
 * Draws a bubble level from two discs built once as bitmaps: a 240 dp grey panel and a 40 dp green
 * bubble. onSizeChanged centres the panel and puts the bubble at the panel's centre, and onDraw
 * paints both at the stored positions. The positions are public and do not invalidate when set, so
 * a caller moving the bubble must invalidate.
 */
package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Bubble level of LevelActivity: a round [panel] centred in the view at ([panelX], [panelY]) and a
 * [bubble] drawn at ([bubbleX], [bubbleY]), all in the view's pixels.
 */
class LevelView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val panel: Bitmap = disc((240 * resources.displayMetrics.density).toInt(), Color.LTGRAY)
    val bubble: Bitmap = disc((40 * resources.displayMetrics.density).toInt(), Color.GREEN)
    var panelX = 0
    var panelY = 0
    var bubbleX = 0
    var bubbleY = 0

    private fun disc(size: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // The circle fills the square bitmap, and its corners stay transparent.
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
        return bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For example, a 1080 px wide view at density 3 has a 720 px panel, so panelX = 180.
        panelX = (w - panel.width) / 2
        panelY = (h - panel.height) / 2
        bubbleX = panelX + (panel.width - bubble.width) / 2
        bubbleY = panelY + (panel.height - bubble.height) / 2
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(panel, panelX.toFloat(), panelY.toFloat(), null)
        canvas.drawBitmap(bubble, bubbleX.toFloat(), bubbleY.toFloat(), null)
    }
}
