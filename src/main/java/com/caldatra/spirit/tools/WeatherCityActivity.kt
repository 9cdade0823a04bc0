/*
 * Screen whose setup is only the title row; initView calls initTitle and nothing else.
 */
package com.caldatra.spirit.tools

import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWeatherCityLayoutBinding

class WeatherCityActivity : BaseVBActivity<ActivityWeatherCityLayoutBinding>(R.layout.activity_weather_city_layout) {

    override fun initView() {

        initTitle()
    }
}
