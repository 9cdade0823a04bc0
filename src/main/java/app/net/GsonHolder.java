/*
 * One shared Gson instance; the private constructor stops instantiation.
 */
package app.net;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例
 */
public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
