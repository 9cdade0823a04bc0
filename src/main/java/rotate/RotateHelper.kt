package rotate

import android.app.Activity
import com.caldatra.spirit.picture.PictureBoard
import listener.OnRotateListener

/** Drives the rotate tool's picture: quarter turns left and right, back to the picture as taken. */
class RotateHelper(private val activity: Activity, private val view: PictureBoard) {
    private var enabled = true

    /** The listener told of every turn. */
    fun bind(listener: OnRotateListener) {
        view.setOnRotateListener(listener)
    }

    fun setup() {
        view.resetTransform()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun reset() {
        view.resetTransform()
    }

    fun rotateLeft() {
        view.rotateBy(-90)
    }

    fun rotateRight() {
        view.rotateBy(90)
    }
}
