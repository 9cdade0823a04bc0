/*
 * Shows the day's news as one block of text. initView shows a loading dialog and requests the news
 * address. The callback then parses the JSON reply, and either fills newsText or shows the failure
 * toast.
 */
package com.caldatra.spirit.normal

import app.net.GsonHolder
import app.network.ApiHttpUtils
import callback.HttpCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityDayNewsBinding
import com.google.gson.JsonObject
import request.HttpClient

/**
 * 每日早报：当天的新闻（GET {baseUrl}dayNews），以文字显示：日期、星期，下面是编号的各条新闻
 */
@Route(path = "/spirit/DayNewsActivity")
class DayNewsActivity : BaseVBActivity<ActivityDayNewsBinding>(R.layout.activity_day_news) {

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        showLoadingDialog(this)
        HttpClient.create(this, ApiHttpUtils.baseUrl + "dayNews").setCallback(object : HttpCallback() {
            override fun onResult(response: String?, error: Exception?) {
                // The reply can arrive while the activity is closing; returning early keeps the
                // callback from touching its views or showing a toast.
                if (isFinishing) return
                dismissLoadingDialog()
                // A null response covers a failed request; the error argument is not read.
                if (response == null) {
                    ToastUitls.showShortToast(this@DayNewsActivity, "早报获取失败")
                    return
                }
                try {
                    val data = GsonHolder.gson.fromJson(response, JsonObject::class.java).getAsJsonObject("data")
                    // Items are numbered from 1: news ["A","B"] becomes "1、A" and "2、B", one per
                    // line under the date and week line.
                    val news = data.getAsJsonArray("news").mapIndexed { i, item -> "${i + 1}、${item.asString}" }
                    binding.newsText.text = data.get("date").asString + " " + data.get("week").asString + "\n\n" +
                            news.joinToString("\n")
                } catch (e: Exception) {
                    ToastUitls.showShortToast(this@DayNewsActivity, "早报获取失败")
                }
            }
        }).start()
    }
}
