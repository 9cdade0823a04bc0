package app.lifecycle

/** Hands a fragment's start, stop and destroy on to the listeners added to it. */
class LifecycleDispatcher {
    interface Listener {
        fun onStart() {}
        fun onStop() {}
        fun onDestroy() {}
    }

    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun start() = listeners.forEach { it.onStart() }

    fun stop() = listeners.forEach { it.onStop() }

    fun destroy() = listeners.forEach { it.onDestroy() }
}
