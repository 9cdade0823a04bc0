/*
 * Holds one bitmap with a quarter-turn angle, two flip flags and a pinch scale, and turns them
 * into a single matrix each time onDraw runs. Each change invalidates the view. rotateBy and flip
 * also notify the rotate listener, a pinch notifies the scale listener, and setBitmap counts
 * decodes for the decode listener. Touch goes to both a ScaleGestureDetector and a
 * GestureDetector, which pass taps and scrolls on to the listeners set from outside.
 */
package com.caldatra.spirit.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.caldatra.spirit.R
import common.OnDecodeListener
import gesture.OnSingleScrollListener
import listener.OnRotateListener
import listener.OnScaleRatioChangeListener
import listener.OnSingleTapListener

/**
 * Shows one picture fitted into the view, turned in quarter turns, flipped and pinch-scaled
 * (rotate tool's rotateImage; the annotation board builds on it).
 */
open class PictureBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var bitmap: Bitmap? = null
        private set
    var degrees = 0
        private set
    private var flipX = false
    private var flipY = false
    private var scale = 1f
    /**
     * Counts the non-null bitmaps set so far; the listener gets 1 for the first and 2 for the
     * second.
     */
    private var decoded = 0

    private var scaleListener: OnScaleRatioChangeListener? = null
    private var scrollListener: OnSingleScrollListener? = null
    private var tapListener: OnSingleTapListener? = null
    private var decodeListener: OnDecodeListener? = null
    private var rotateListener: OnRotateListener? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            tapListener?.onSingleTap(e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // e1 can be null when the down event was not seen. The scroll counts as handled only
            // if a listener exists and returns true.
            return e1 != null && scrollListener?.onScroll(e1, e2, distanceX, distanceY) == true
        }
    })
    private val scaling = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The scale multiplies on each pinch step and is held between 0.5 and 4: at 3.5, a
            // factor of 1.5 gives 4, not 5.25.
            scale = (scale * detector.scaleFactor).coerceIn(0.5f, 4f)
            scaleListener?.onScaleRatioChanged()
            invalidate()
            return true
        }
    })

    fun setOnScaleRatioChangeListener(l: OnScaleRatioChangeListener?) { scaleListener = l }
    fun setOnSingleScrollListener(l: OnSingleScrollListener?) { scrollListener = l }
    fun setOnSingleTapListener(l: OnSingleTapListener?) { tapListener = l }
    fun setOnDecodeListener(l: OnDecodeListener?) { decodeListener = l }
    fun setOnRotateListener(l: OnRotateListener?) { rotateListener = l }

    fun setBitmap(b: Bitmap?) {
        bitmap = b
        destroyDrawingCache()
        invalidate()
        // Null clears the picture without calling the listener and without counting.
        if (b != null) decodeListener?.onDecoded(++decoded)
    }

    /** Turns the picture by a quarter turn: positive clockwise. */
    fun rotateBy(delta: Int) {
        // Kept in 0..359 for negative turns too: from 0, rotateBy(-90) gives (-90 % 360 + 360) %
        // 360 = 270.
        degrees = ((degrees + delta) % 360 + 360) % 360
        rotateListener?.onRotate()
        invalidate()
    }

    /** Mirrors the picture: left-right for the horizontal button, upside down for the other. */
    fun flip(id: Int) {
        // Any id other than the horizontal button toggles the vertical flip.
        if (id == R.id.horizontal_layout) flipX = !flipX else flipY = !flipY
        rotateListener?.onRotate()
        invalidate()
    }

    /** Back to the picture as taken: no turn, flip or scale. */
    fun resetTransform() {
        degrees = 0
        flipX = false
        flipY = false
        scale = 1f
        invalidate()
    }

    fun refresh() = invalidate()

    /** Drops the picture shown. */
    fun clear() {
        bitmap = null
        invalidate()
    }

    /** Picture-to-view matrix: fitted and centred, then turned, flipped and scaled about the centre. */
    protected fun pictureMatrix(b: Bitmap): Matrix {
        // A quarter or three-quarter turn swaps the sides used for fitting. A 400×200 bitmap at 90
        // degrees in a 1000×1000 view is fitted as 200×400: fit = min(1000/200, 1000/400) = 2.5,
        // times scale.
        val turned = degrees % 180 != 0
        val w = if (turned) b.height else b.width
        val h = if (turned) b.width else b.height
        val fit = minOf(width.toFloat() / w, height.toFloat() / h) * scale
        val m = Matrix()
        // Order matters: centre the bitmap on the origin, turn it, then scale and mirror in screen
        // axes, then move it to the view's centre, so turns and flips pivot on the picture's
        // middle.
        m.postTranslate(-b.width / 2f, -b.height / 2f)
        m.postRotate(degrees.toFloat())
        m.postScale(if (flipX) -fit else fit, if (flipY) -fit else fit)
        m.postTranslate(width / 2f, height / 2f)
        return m
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        // A recycled bitmap cannot be drawn, and a zero-sized view would give a fit of zero.
        if (b.isRecycled || width == 0 || height == 0) return
        canvas.drawBitmap(b, pictureMatrix(b), null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaling.onTouchEvent(event)
        gestures.onTouchEvent(event)
        // Always returning true keeps move and up events coming to this view for gestures started
        // on it.
        return true
    }
}
