package com.caldatra.base.utils;

import com.caldatra.base.bean.WeatherBean;
import com.caldatra.base.bean.WeatherTodayBean;

/** The last weather answers, kept while the app runs (the weather screen reuses them for ten minutes). */
public class ShareWeatherUtils {
    private static final ShareWeatherUtils instance = new ShareWeatherUtils();
    private WeatherBean allweather;
    private WeatherTodayBean todayWeather;

    public static ShareWeatherUtils getInstance() {
        return instance;
    }

    public WeatherBean getAllweather() {
        return allweather;
    }

    public void setAllweather(WeatherBean allweather) {
        this.allweather = allweather;
    }

    public WeatherTodayBean getTodayWeather() {
        return todayWeather;
    }

    public void setTodayWeather(WeatherTodayBean todayWeather) {
        this.todayWeather = todayWeather;
    }
}
