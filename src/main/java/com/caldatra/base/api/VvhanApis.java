package com.caldatra.base.api;

import com.caldatra.base.bean.DoubanBean;
import com.caldatra.base.bean.EveryEnglish;
import com.caldatra.base.bean.GoodWordsResponse;
import com.caldatra.base.bean.Horoscope;
import com.caldatra.base.bean.ImageListBing;
import com.caldatra.base.bean.ImageUrlBean;
import com.caldatra.base.bean.JokeResponse;
import com.caldatra.base.bean.LoveResponse;
import com.caldatra.base.bean.MusicAnalyBean;
import com.caldatra.base.bean.MusicBean;
import com.caldatra.base.bean.MusicQuanMingBean;
import com.caldatra.base.bean.MusicReplyBean;
import com.caldatra.base.bean.NewsInfoBean;
import com.caldatra.base.bean.PhoneBean;
import com.caldatra.base.bean.SceneBean;
import com.caldatra.base.bean.WeatherData;
import com.caldatra.base.bean.WeiBoBean;

import o00oo0OO.o0OOO0o_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Vvhan 接口
 */
public interface VvhanApis {

    /**
     * 获取网址天气预报
     *
     * @return {@link WeatherData}
     */
    @GET("/api/weather?type=json")
    o0OOO0o_2<WeatherData> getWeather();

    /**
     * 获取新闻热榜
     *
     * @return {@link NewsInfoBean}
     */
    @GET("/api/hotlist?")
    o0OOO0o_2<NewsInfoBean> getNews(@Query("type") String type);

    /**
     * 获取职场图片
     *
     * @return {@link ImageUrlBean}
     */
    @GET("/api/zhichang?type=json")
    o0OOO0o_2<ImageUrlBean> getZhiZhang();

    /**
     * 获取摸鱼图片
     *
     * @return {@link ImageUrlBean}
     */
    @GET("/api/moyu?type=json")
    o0OOO0o_2<ImageUrlBean> getMoYu();

    /**
     * 获取豆瓣电影列表
     *
     * @return {@link DoubanBean}
     */
    @GET(" /api/douban")
    o0OOO0o_2<DoubanBean>  getMovieList();


    /**
     * 获取每日英语
     *
     * @return {@link EveryEnglish}
     */
    @GET("/api/en?type=sj")
    o0OOO0o_2<EveryEnglish> getEnglishInfo();


    /**
     * 获取今日运势
     *
     * @return {@link Horoscope}
     */
    @GET("/api/horoscope")
    o0OOO0o_2<Horoscope> getHoroscope(@Query("type") String type,@Query("time")String time);


    //文字转语音接口
    @GET("api/song")
    o0OOO0o_2<NewsInfoBean> toVoice(@Query("txt") String content, @Query("per") String per);

    @GET("/api/rand.music?type=json")
    o0OOO0o_2<MusicBean> getMusicList(@Query("sort") String type);


    /**
     * 获取acgimage数据
     *
     * @return {@link SceneBean}
     */
    @GET("/api/acgimg?type=json")
    o0OOO0o_2<SceneBean> getKatongImage();

    /**
     * 获取view数据
     *
     * @return {@link SceneBean}
     */
    @GET("/api/view?type=json")
    o0OOO0o_2<SceneBean> getSceneImage();

    /**
     * 获取pc端壁纸数据
     *
     * @return {@link SceneBean}
     */
    @GET("/api/girl?type=json")
    o0OOO0o_2<SceneBean> getPcImage();

    /**
     * 获取mobile端壁纸数据
     *
     * @return {@link SceneBean}
     */
    @GET("/api/mobil.girl?type=json")
    o0OOO0o_2<SceneBean> getMobileImage();

    /**
     * 获取音乐解析
     *
     * @param id 音乐id
     * @return {@link MusicAnalyBean}
     */
    @GET("/api/music")
    o0OOO0o_2<MusicAnalyBean> getMusic(@Query("id") String id,@Query("type") String type,@Query("media") String media);

    /**
     * 获取必应壁纸 随机获取
     *
     * @return {@link ImageListBing}
     */
    @GET("/api/bing?type=json&rand=sj")
    o0OOO0o_2<ImageListBing> getImageListBing();

    /**
     * 获取电话归属地
     *
     * @return {@link PhoneBean}
     */
    @GET("/api/phone")
    o0OOO0o_2<PhoneBean> getPhoneInfo(@Query("tel") String tel);

    /**
     * 获取每日情话
     *
     * @return {@link LoveResponse}
     */
    @GET("/api/love?type=json")
    o0OOO0o_2<LoveResponse>  getLoveWords();

    /**
     * 每日早安心语
     *
     * @return {@link GoodWordsResponse}
     */
    @GET("/api/ian?type=json&cl=wx")
    o0OOO0o_2<GoodWordsResponse> getGoodWords();

    /**
     * 搞笑段子
     *
     * @return {@link JokeResponse}
     */
    @GET("/api/joke?type=json")
    o0OOO0o_2<JokeResponse>getJoke();

    /**
     * 获取音乐热评
     *
     * @return {@link MusicReplyBean}
     */
    @GET("/api/reping?type=json")
    o0OOO0o_2<MusicReplyBean> getMusicReply();

    /**
     * 获取微博热搜
     *
     * @return {@link WeiBoBean}
     */
    @GET("/api/wbhot")
    o0OOO0o_2<WeiBoBean> getWeibo();

    /**
     * 获取全民k歌信息
     *
     * @return {@link MusicQuanMingBean}
     */
    @GET("/api/kge")
    o0OOO0o_2<MusicQuanMingBean> getQuanMusic(@Query("url") String url);

}
