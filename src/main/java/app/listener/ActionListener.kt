package app.listener

/** Told when an action (the cache cleaning) has finished. */
interface ActionListener {
    fun onAction()
}
