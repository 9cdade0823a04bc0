/*
 * Binds one forecast entry per row into seven text views: a date line, then day and night weather,
 * temperature and wind. The date line adds a weekday name from a fixed seven-name table when the
 * entry's date parses to a number from 1 to 7.
 */
package com.caldatra.base.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.bean.WeatherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WeatherListViewAdapter extends BaseQuickAdapter<WeatherBean.ForecastsBean.CastsBean, BaseViewHolder> {
    /**
     * Seven names from Monday to Sunday in that order, indexed by day number minus one.
     */
    public String[] weekNames;


    public WeatherListViewAdapter( ) {
        super(R.layout.list_view_weather_item);
        weekNames=new String[]{"星期一","星期二","星期三",
                "星期四","星期五","星期六","星期天"};

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder baseViewHolder, WeatherBean.ForecastsBean.CastsBean castsBean) {
        TextView dateTv=baseViewHolder.getView(R.id.dateTv);
        TextView weatherTv=baseViewHolder.getView(R.id.weatherTv);
        TextView weatherNightTv=baseViewHolder.getView(R.id.weatherNightTv);

        TextView tempTv=baseViewHolder.getView(R.id.tempTv);

        TextView tempNightTv=baseViewHolder.getView(R.id.tempNightTv);

        TextView windTv=baseViewHolder.getView(R.id.windTv);

        TextView windNightTv=baseViewHolder.getView(R.id.windNightTv);

        int dayNumber;
        try {
            // A null or non-numeric date throws NumberFormatException and falls back to 0, which
            // the range check below rejects.
            dayNumber = Integer.parseInt(castsBean.getDate());
        } catch (NumberFormatException e) {
            dayNumber = 0;
        }
        // A positive day number (1-7) is shown with its weekday name
        if(dayNumber>0 && dayNumber<=weekNames.length){
            // For example, date "3" reads index 2, the third name.
            dateTv.setText(castsBean.getWeek() +" "+ weekNames[dayNumber-1]);
        }else {
            // Any other date, or one that is not a whole number, shows only the week text.
            dateTv.setText(castsBean.getWeek());
        }

        // Each line is a fixed Chinese label with the bean's value appended as given; the
        // temperatures get a °C suffix.
        weatherTv.setText("白天天气: "+castsBean.getDayWeather());
        weatherNightTv.setText("夜晚天气: "+castsBean.getNightWeather());
        tempTv.setText("白天气温: "+castsBean.getDayTemp()+"°C");
        tempNightTv.setText("夜晚气温: "+castsBean.getNightTemp()+"°C");
        // Each wind line joins the direction and the power, with the power followed by its level
        // unit.
        windTv.setText("风向: "+castsBean.getDayWind()+" 风速:"+castsBean.getDayPower()+"级");
        windNightTv.setText("风向: "+castsBean.getNightWind()+" 风速:"+castsBean.getNightPower()+"级");

    }
}
