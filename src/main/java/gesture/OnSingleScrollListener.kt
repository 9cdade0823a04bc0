package gesture

import android.view.MotionEvent

/** One-finger scroll on a picture board. */
interface OnSingleScrollListener {
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean
}
