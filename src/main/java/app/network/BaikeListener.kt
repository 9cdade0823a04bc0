package app.network

/**
 * 垃圾分类查询的回调，在主线程调用：type 为分类（查不到时为提示），list 为说明
 */
interface BaikeListener {
    fun onBaike(type: String, list: String)
}
