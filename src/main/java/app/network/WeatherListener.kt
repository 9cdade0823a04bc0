/*
 * Each method is called only for answers whose status is "1".
 */
package app.network

import com.caldatra.base.bean.WeatherBean
import com.caldatra.base.bean.WeatherTodayBean

/**
 * 天气查询的回调，在主线程调用：预报和实时天气
 */
interface WeatherListener {
    fun onWeather(info: WeatherBean)
    fun onWeatherToday(bean: WeatherTodayBean?)
}
