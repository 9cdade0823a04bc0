/*
 * Takes a GitHub address or a bare domain, extracts its host name, asks the app's service for that
 * host's IP and shows the reply as "IP host". resolve rejects empty input and turns the input into
 * a URL so Uri can find the host. It then clears the old result and starts an asynchronous
 * HttpClient request whose callback fills resultText.
 */
package com.caldatra.spirit.tools

import android.net.Uri
import app.net.GsonHolder
import app.network.ApiHttpUtils
import callback.HttpCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.ToastUitls
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityGithubAddressMainBinding
import com.google.gson.JsonObject
import request.HttpClient

/**
 * Github 地址解析：取输入的 Github 网址或域名的主机名，由服务查出它的 IP（GET {baseUrl}githubHost?host=），
 * 显示为 hosts 文件的一行「IP 域名」
 */
@Route(path = "/spirit/GithubAddressMainActivity")
class GithubAddressMainActivity :
    BaseVBActivity<ActivityGithubAddressMainBinding>(R.layout.activity_github_address_main) {

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        binding.resolveButton.setOnClickListener { resolve() }
    }

    private fun resolve() {
        val address = binding.addressInput.text.toString().trim()
        if (address.isEmpty()) {
            ToastUitls.showShortToast(this, "请输入Github地址")
            return
        }
        // A bare domain (github.com/user) is read as an https address.
        val host = Uri.parse(if (address.contains("://")) address else "https://$address").host ?: address
        // Cleared before the request so a stale result does not stay on screen while waiting or
        // after a failure.
        binding.resultText.text = ""
        // Uri.encode keeps characters in the host from breaking the query string.
        HttpClient.create(this, ApiHttpUtils.baseUrl + "githubHost?host=" + Uri.encode(host)).setCallback(object : HttpCallback() {
            override fun onResult(response: String?, error: Exception?) {
                // The reply can arrive after the screen is closing; then nothing is touched.
                if (isFinishing) return
                if (response == null) {
                    ToastUitls.showShortToast(this@GithubAddressMainActivity, "未查到该地址的IP")
                    return
                }
                // The reply is read as an object whose "data" member holds "ip" and "host"
                // strings.
                val data = GsonHolder.gson.fromJson(response, JsonObject::class.java).getAsJsonObject("data")
                binding.resultText.text = data.get("ip").asString + " " + data.get("host").asString
            }
        }).start()
    }
}
