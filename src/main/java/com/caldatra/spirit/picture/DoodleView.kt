/*
 * Keeps every stroke as a Stroke with its own Paint and either a Path or two end points, and
 * redraws the whole list on each invalidate. onTouchEvent builds a stroke on down from the current
 * type, colour and width, extends it on move and up, and clears current on up. back and reset edit
 * the list, and doodleBitmap repaints the same list onto a new white bitmap of the view's size.
 */
package com.caldatra.spirit.picture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Doodle board of DoodleActivity: strokes drawn with the finger as path, line, rectangle, circle,
 * filled rectangle or filled circle (type index 0..5), with colour and width; back() undoes the
 * last stroke, reset() clears all; doodleBitmap is the white board with the strokes.
 */
class DoodleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * type picks the drawing in draw: type 0 uses path, and every other type uses only the start
     * and end points.
     */
    private class Stroke(val type: Int, val paint: Paint) {
        val path = Path()
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f

        fun draw(canvas: Canvas) {
            when (type) {
                0 -> canvas.drawPath(path, paint)
                1 -> canvas.drawLine(startX, startY, endX, endY, paint)
                // min and max put the corners in order, so a drag up and to the left gives the
                // same box as one down and to the right.
                2, 4 -> canvas.drawRect(RectF(minOf(startX, endX), minOf(startY, endY), maxOf(startX, endX), maxOf(startY, endY)), paint)
                // Centred on the touch-down point, with the distance to the finger as radius:
                // start (10,10) and end (40,50) give radius 50.
                3, 5 -> canvas.drawCircle(startX, startY, hypot(endX - startX, endY - startY), paint)
            }
        }
    }

    private val strokes = ArrayList<Stroke>()
    /**
     * The stroke being dragged; it is null between gestures, so move events without a down change
     * nothing.
     */
    private var current: Stroke? = null
    private var paintType = 0
    private var paintColor = Color.BLACK
    private var paintStroke = 3f

    fun setPaintType(type: Int) {
        paintType = type
    }

    fun setPaintColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; a new
        // colour affects only strokes started after it.
        paintColor = Color.parseColor(color)
    }

    fun setPaintStroke(width: Int) {
        paintStroke = width.toFloat()
    }

    fun back() {
        if (strokes.isNotEmpty()) strokes.removeAt(strokes.size - 1)
        invalidate()
    }

    fun reset() {
        strokes.clear()
        invalidate()
    }

    val doodleBitmap: Bitmap
        get() {
            // Bitmap.createBitmap throws for a zero width or height, so a view not yet laid out
            // still yields a 1×1 white bitmap.
            val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            strokes.forEach { it.draw(canvas) }
            return bitmap
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        strokes.forEach { it.draw(canvas) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each stroke gets its own Paint built from the settings at touch-down, so later
                // setters never recolour earlier strokes.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = paintColor
                paint.strokeWidth = paintStroke
                paint.strokeCap = Paint.Cap.ROUND
                // Types 4 and 5 are the filled rectangle and circle; the rest are drawn as
                // outlines.
                paint.style = if (paintType >= 4) Paint.Style.FILL else Paint.Style.STROKE
                val stroke = Stroke(paintType, paint)
                stroke.path.moveTo(x, y)
                stroke.startX = x
                stroke.startY = y
                stroke.endX = x
                stroke.endY = y
                // Added at once so the shape shows while it is dragged, and a tap alone still
                // leaves a stroke in the list.
                strokes.add(stroke)
                current = stroke
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                current?.let {
                    it.path.lineTo(x, y)
                    it.endX = x
                    it.endY = y
                }
                // Up applies its point before ending the stroke, so the final finger position is
                // kept.
                if (event.action == MotionEvent.ACTION_UP) current = null
            }
        }
        invalidate()
        return true
    }
}
