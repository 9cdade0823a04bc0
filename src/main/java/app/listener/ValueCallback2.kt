package app.listener

/** Hands back a chosen value (the id of a picked entry). */
interface ValueCallback2 {
    fun onValue(value: Int)
}
