/*
 * Gets successful lookups only; failures are shown as a toast.
 */
package app.network

import com.caldatra.base.bean.PhoneBean

/**
 * 手机号归属地查询的回调，在主线程调用
 */
interface PhoneInfoListener {
    fun onPhoneInfo(bean: PhoneBean)
}
