/*
 * Keeps the channel name and channel address as strings in a SharedWrapper, behind one lazily
 * created instance. Both getters give "" when nothing is stored.
 */
package com.caldatra.base.utils;

import com.caldatra.base.LeanCloudApp;

/**
 * 渠道信息：渠道名与渠道地址。channel / channelUrl 也是清单里占位符（meta-data）的名字。
 */
public class SharePojieUtils {
    private String TAG = SharePojieUtils.class.getSimpleName();
    private static SharePojieUtils instance;
    private static SharedWrapper sharedWrapper;
    /**
     * These strings are the keys the values are stored under; getChannel and setChannel both use
     * channel, so a read finds what the last set wrote.
     */
    public static String channel = "CHANNEL";
    public static String channelUrl = "CHANNEL_URL";
    // 特殊渠道：该渠道显示默认的反馈、帮助与分享说明
    public static String specialChannel = "default";

    public SharePojieUtils() {
        sharedWrapper = new SharedWrapper(LeanCloudApp.getInstance(), TAG);
    }

    public static SharePojieUtils getInstance() {
        if (instance == null) {
            synchronized (SharePojieUtils.class) {
                if (instance == null) {
                    instance = new SharePojieUtils();
                }
            }
        }
        return instance;
    }

    public String getChannel() {
        return sharedWrapper.getString(channel, "");
    }

    public void setChannel(String ichannel) {
        sharedWrapper.setString(channel, ichannel);
    }

    public String getChannelUrl() {
        return sharedWrapper.getString(channelUrl, "");
    }

    public void setChannelUrl(String ichannelUrl) {
        sharedWrapper.setString(channelUrl, ichannelUrl);
    }
}
