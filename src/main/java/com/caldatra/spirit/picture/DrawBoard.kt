/*
 * Draws shapes over the picture that PictureBoard paints: super.onDraw runs first, then every
 * stored Shape is drawn in view coordinates. Touch builds a shape only when drawEnabled is true
 * and DrawConfig.currentStatus is not the default. Every event is still passed on to
 * PictureBoard's gestures. Text shapes are not dragged; they are added when the dialog opened on
 * finger-up is confirmed.
 */
package com.caldatra.spirit.picture

import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import config.DrawConfig
import kotlin.math.hypot

/**
 * Annotation board of DrawActivity: the picture of [PictureBoard] with shapes drawn by finger in
 * the kind chosen in [DrawConfig.currentStatus] (line, line with end point, rectangle, circle, text).
 */
class DrawBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PictureBoard(context, attrs) {

    /**
     * x0,y0 is the touch-down point and x1,y1 the latest finger point; for text, x0,y0 is where
     * the baseline starts.
     */
    private class Shape(val status: Int, val paint: Paint, val x0: Float, val y0: Float) {
        var x1 = x0
        var y1 = y0
        var text = ""
    }

    private val shapes = ArrayList<Shape>()
    private var current: Shape? = null

    var drawEnabled = false
    /**
     * A template only: each shape takes a copy, so a later change of colour or width leaves drawn
     * shapes as they were.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
    }
    var textColor = Color.RED

    fun clearDrawings() {
        shapes.clear()
        current = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (s in shapes) {
            when (s.status) {
                DrawConfig.STATUS_LINE -> canvas.drawLine(s.x0, s.y0, s.x1, s.y1, s.paint)
                DrawConfig.STATUS_TRIANGLE -> {
                    canvas.drawLine(s.x0, s.y0, s.x1, s.y1, s.paint)
                    // The end dot is a filled copy of the stroke paint with twice the stroke width
                    // as radius: width 3 gives a dot of radius 6.
                    canvas.drawCircle(s.x1, s.y1, s.paint.strokeWidth * 2, Paint(s.paint).apply { style = Paint.Style.FILL })
                }
                DrawConfig.STATUS_RECT -> canvas.drawRect(minOf(s.x0, s.x1), minOf(s.y0, s.y1), maxOf(s.x0, s.x1), maxOf(s.y0, s.y1), s.paint)
                // The drag is the circle's diameter: from (0,0) to (60,80) gives centre (30,40)
                // and radius 50.
                DrawConfig.STATUS_CIRCLE -> canvas.drawCircle((s.x0 + s.x1) / 2, (s.y0 + s.y1) / 2, hypot(s.x1 - s.x0, s.y1 - s.y0) / 2, s.paint)
                DrawConfig.STATUS_TEXT -> canvas.drawText(s.text, s.x0, s.y0, s.paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val status = DrawConfig.currentStatus
        if (drawEnabled && status != DrawConfig.STATUS_DEFAULT) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> if (status != DrawConfig.STATUS_TEXT) {
                    // In text status no shape is made on down; finger-up asks for the text
                    // instead.
                    current = Shape(status, Paint(paint), event.x, event.y).also { shapes.add(it) }
                }
                MotionEvent.ACTION_MOVE -> current?.let { it.x1 = event.x; it.y1 = event.y }
                MotionEvent.ACTION_UP -> {
                    current?.let { it.x1 = event.x; it.y1 = event.y }
                    current = null
                    // The text goes where the finger was lifted, so a drag in text mode writes at
                    // its end point.
                    if (status == DrawConfig.STATUS_TEXT) askText(event.x, event.y)
                }
            }
            invalidate()
        }
        // Shapes are kept in view pixels and drawn without pictureMatrix, so a pinch handled here
        // scales the picture under them but not the shapes.
        return super.onTouchEvent(event)
    }

    /** Text shapes: the text is asked for, then written where the board was tapped. */
    private fun askText(x: Float, y: Float) {
        val input = EditText(context)
        AlertDialog.Builder(context).setView(input).setPositiveButton("确定") { _, _ ->
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                // Text size is the current stroke width times 8, so width 5 gives 40 px; the
                // colour comes from textColor, not from paint.
                textSize = paint.strokeWidth * 8
            }
            shapes.add(Shape(DrawConfig.STATUS_TEXT, textPaint, x, y).apply { text = input.text.toString() })
            invalidate()
        }.setNegativeButton("取消", null).show()
    }
}
