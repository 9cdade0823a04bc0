package com.caldatra.base.widget.greenWebView;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Ad filter for web views: hosts listed in assets/ad_hosts.txt (one a line, # starts a comment) and
 * their sub-domains count as ads; an ad request is answered with an empty resource.
 */
public class AdBlocker {
    private static final String AD_HOSTS_FILE = "ad_hosts.txt";
    private static final Set<String> AD_HOSTS = new HashSet<>();

    /** Reads the host list once; later calls keep the list already read. */
    public static synchronized void init(Context context) {
        if (!AD_HOSTS.isEmpty()) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getApplicationContext().getAssets().open(AD_HOSTS_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) AD_HOSTS.add(line.toLowerCase());
            }
        } catch (IOException ignored) {
            // no list: nothing counts as an ad
        }
    }

    public static synchronized boolean isAd(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        // the host itself, then each parent domain: a.b.ads.com -> b.ads.com -> ads.com
        while (true) {
            if (AD_HOSTS.contains(host)) return true;
            int dot = host.indexOf('.');
            if (dot < 0 || host.indexOf('.', dot + 1) < 0) return false;
            host = host.substring(dot + 1);
        }
    }

    public static WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
