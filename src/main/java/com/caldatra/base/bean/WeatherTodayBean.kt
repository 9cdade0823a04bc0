/*
 * Serializable reply for current weather: a status string and a list of LivesBean entries. Each
 * entry holds one city's readings as text, so numbers must be parsed before use.
 */
package com.caldatra.base.bean

import java.io.Serializable

/**
 * 实时天气数据类
 */
class WeatherTodayBean : Serializable {
    var status: String? = null
    var lives: MutableList<LivesBean>? = null

    class LivesBean : Serializable {
        var city: String? = null
        var weather: String? = null
        var windDirection: String? = null
        var windPower: String? = null
        var temperature: String? = null
        var humidity: String? = null
        /** "yyyy-MM-dd HH:mm:ss"，北京时间 */
        var reportTime: String? = null
    }
}
