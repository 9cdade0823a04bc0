/*
 * Shows current weather and a forecast list, reading cached results from ShareWeatherUtils and
 * requesting fresh ones when the cache is missing or stale. initView builds a RecyclerView whose
 * adapter carries an inflated header for today's conditions above rows backed by the casts list.
 * Network replies arrive through the WeatherListener callbacks, which store each result in the
 * shared cache. Only the today callback then calls refreshViews, which fills the header from the
 * first live entry, starts a spinning icon and appends forecast rows from whatever full forecast
 * is cached at that moment.
 */
package com.caldatra.spirit.tools

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.WeatherListViewAdapter
import com.caldatra.base.bean.WeatherBean
import com.caldatra.base.bean.WeatherTodayBean
import com.caldatra.base.utils.ShareWeatherUtils
import com.caldatra.base.widget.utils.LogUtils
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWeatherLayoutBinding

import app.network.ApiHttpUtils
import app.network.WeatherListener

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@Route(path = "/spirit/WeatherActivity")
class WeatherActivity : BaseVBActivity<ActivityWeatherLayoutBinding>(R.layout.activity_weather_layout) , WeatherListener {

    /**
     * Created anew by each refreshViews call that finds live data, and cancelled in onDestroy.
     */
    private var rotationAnimator: ObjectAnimator? = null
    private var logTag = "WeatherActivity"

    private val adapter = WeatherListViewAdapter()
    private var headerView: View? = null
    /**
     * Backing list for the adapter rows; refreshViews appends to it, and a local of the same name
     * there is separate from this field.
     */
    private val casts: MutableList<WeatherBean.ForecastsBean.CastsBean> = arrayListOf()

    /**
     * Only caches the forecast; the screen updates when onWeatherToday calls refreshViews.
     */
    override fun onWeather(info: WeatherBean) {
        ShareWeatherUtils.getInstance().allweather = info
    }
    override fun onWeatherToday(bean: WeatherTodayBean?) {
        ShareWeatherUtils.getInstance().todayWeather = bean
        refreshViews()
    }

    override fun initView() {
        initTitle()

        headerView =
            LayoutInflater.from(this@WeatherActivity).inflate(R.layout.header_weather_view_layout, null, false)
        // Inflated without a parent so the adapter can attach it as its header; refreshViews later
        // fills its text views by id.
        headerView?.let { adapter.addHeaderView(it) }
        adapter.setList(casts)

        val layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        val todayWeather = ShareWeatherUtils.getInstance().todayWeather
        val hasCache = if (todayWeather == null) {
            false
        } else {
            // A null lives list counts as empty, so hasCache is true only when there is at least
            // one live entry.
            !(todayWeather.lives?.isEmpty() ?: true)
        }
        if (hasCache){
            val dateTime: String? = ShareWeatherUtils.getInstance().todayWeather.lives?.get(0)?.reportTime
            val s: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The report time is read as GMT+8 whatever the device zone, so the age computed below
            // does not depend on the device setting.
            s.timeZone = TimeZone.getTimeZone("GMT+08")
            val parseTime = dateTime?.let { s.parse(it) } as Date
            // Both values are epoch seconds; e.g. a report at 12:00:00 read at 12:11:00 gives 660,
            // above the 600-second limit, so both requests are sent again.
            val parseValue = parseTime.time / 1000
            val currentValue = System.currentTimeMillis() / 1000

            // Request fresh data when the cached report is older than ten minutes
            if((currentValue - parseValue) > 10*60) {
                ApiHttpUtils.requestWeather(this, "110100")
                ApiHttpUtils.requestWeatherToday(this, "110100")
            }else{
                // A cache that is fresh enough is shown without any network call.
                refreshViews()
            }
        }else{
            ApiHttpUtils.requestWeather(this, "110100")
            ApiHttpUtils.requestWeatherToday(this, "110100")
        }

    }

    private fun refreshViews() {
        val weatherToday = ShareWeatherUtils.getInstance().todayWeather
        if (weatherToday != null) {
            val lives: MutableList<WeatherTodayBean.LivesBean>? = weatherToday.lives
            if (!lives.isNullOrEmpty()) {
                this.headerView?.findViewById<TextView>(R.id.placeTv)
                    ?.setText(lives[0].city)
                this.headerView?.findViewById<TextView>(R.id.weatherTv)
                    ?.setText("天气：" + lives[0].weather)
                this.headerView?.findViewById<TextView>(R.id.windTv)
                    ?.setText((("风向：" + lives[0].windDirection) + "  风力：") + lives[0].windPower + "级")
                this.headerView?.findViewById<TextView>(R.id.temperatureTv)
                    ?.setText("气温: " + lives[0].temperature + "°C")
                this.headerView?.findViewById<TextView>(R.id.humidityTv)
                    ?.setText("空气湿度：" + lives[0].humidity)
                // One full turn from 0 to -360 degrees (counter-clockwise) every 20 seconds,
                // repeated forever at constant speed because of the linear interpolator.
                rotationAnimator = ObjectAnimator.ofFloat(
                    this.headerView?.findViewById<ImageView>(R.id.imageView),
                    "rotation", 0f, -360.0f
                )
                rotationAnimator?.duration = 20000
                rotationAnimator?.repeatCount = ObjectAnimator.INFINITE
                rotationAnimator?.interpolator = LinearInterpolator()

                rotationAnimator?.start()
            }
        }

        val weather = ShareWeatherUtils.getInstance().allweather
        if (weather != null) {
            val forecasts: List<WeatherBean.ForecastsBean>? = weather.forecasts
            if (forecasts != null) {
                // Only the first forecast entry's casts are logged and shown.
                LogUtils.d(logTag, "casts" + forecasts[0].casts?.size)
                val casts: List<WeatherBean.ForecastsBean.CastsBean>? = forecasts[0].casts
                if (casts != null) {
                    this.casts.addAll(casts)
                    adapter.setList(this.casts)

                    LogUtils.d(logTag, "casts size" + this.casts.size)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops the endlessly repeating animation before the activity tears down.
        rotationAnimator?.cancel()
        super.onDestroy()
    }


}
