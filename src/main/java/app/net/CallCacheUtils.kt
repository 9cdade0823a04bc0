package app.net

import retrofit2.Call

/**
 * Requests still running, so that a screen being left can cancel them.
 */
class CallCacheUtils {
    companion object {
        private val calls = mutableListOf<Call<*>>()

        @Synchronized
        fun add(call: Call<*>) {
            calls.add(call)
        }

        /** Cancels every registered call that has not finished and forgets them all. */
        @Synchronized
        fun cancelAll() {
            calls.filterNot { it.isCanceled }.forEach { it.cancel() }
            calls.clear()
        }
    }
}
