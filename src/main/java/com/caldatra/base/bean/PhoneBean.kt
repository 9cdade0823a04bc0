/*
 * Serializable holder for a number's lookup result; each field stays null until set.
 */
package com.caldatra.base.bean

import java.io.Serializable

/**
 * 手机号归属地
 */
class PhoneBean : Serializable {
    var mobile: String? = null
    var province: String? = null
    var city: String? = null
    var carrier: String? = null
}
