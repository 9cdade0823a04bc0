package draw

import android.app.Activity
import android.graphics.Color
import app.listener.ValueCallback2
import com.caldatra.spirit.picture.DrawBoard

/** Drives the annotation board: drawing on or off, pen and text colours, back to a clean board. */
class DrawHelper(private val activity: Activity, private val board: DrawBoard) {
    private var callback: ValueCallback2? = null

    fun setCallback(callback: ValueCallback2?) {
        this.callback = callback
    }

    /** A clean board: no shapes, picture as taken. */
    fun initCanvas() {
        board.clearDrawings()
        board.resetTransform()
    }

    /** The pen: red, 5 px. */
    fun initPaint() {
        board.paint.color = Color.RED
        board.paint.strokeWidth = 5f
        board.textColor = Color.RED
    }

    fun setDrawEnabled(enabled: Boolean) {
        board.drawEnabled = enabled
    }

    fun reset() {
        initCanvas()
    }

    fun setPaintColor(color: Int) {
        board.paint.color = color
    }

    fun setTextColor(color: Int) {
        board.textColor = color
    }
}
