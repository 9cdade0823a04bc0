/*
 * Called only with non-empty, trimmed text; failures are never reported.
 */
package app.network

/**
 * 诗词接口的回调，在主线程调用
 */
interface PoemListener {
    fun onPoem(str: String)
}
