package app.network

/**
 * IP 归属地查询的回调，在主线程调用；查询失败时为 null
 */
interface IpInfoListener {
    fun getIpInfo(ipSite: String?)
}
