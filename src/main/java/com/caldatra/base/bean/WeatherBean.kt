/*
 * Serializable weather response: a status and forecasts, each holding dated casts with separate
 * day and night weather, temperature, wind and power values.
 */
package com.caldatra.base.bean

import java.io.Serializable

/**
 * 天气数据类
 */
class WeatherBean : Serializable {
    var status: String? = null
    var forecasts: List<ForecastsBean>? = null

    class ForecastsBean : Serializable {
        var casts: List<CastsBean>? = null

        class CastsBean : Serializable {
            var date: String? = null
            var week: String? = null
            var dayWeather: String? = null
            var nightWeather: String? = null
            /**
             * Temperatures are kept as strings and need parsing before any numeric use.
             */
            var dayTemp: String? = null
            var nightWind: String? = null
            var dayWind: String? = null
            var nightTemp: String? = null
            var dayPower: String? = null
            var nightPower: String? = null
        }
    }
}
