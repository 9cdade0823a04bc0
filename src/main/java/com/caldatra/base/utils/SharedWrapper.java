/*
 * Stores typed values in a named private SharedPreferences file, with each key replaced by its MD5
 * digest and each value encrypted with DES3 under a key derived from the device token. Every typed
 * getter and setter goes through get and set as strings, and getObject and setObject add a Gson
 * JSON step. Reads return the caller's default when the decrypted value is empty or any step
 * throws.
 */
package com.caldatra.base.utils;

import app.net.GsonHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caldatra.base.utils.codec.DES3;
import com.caldatra.base.utils.codec.Digest;

import java.lang.reflect.Type;

/**
*本地存储工具，使用MD5存储KEY，DES3加密存储VALUE
 */
public final class SharedWrapper {

    private final Context context;
    private final SharedPreferences sp;

    public SharedWrapper(Context context, String name) {
        this.context = context.getApplicationContext();
        this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String get(String key, String def) {
        try {
            String secret = getSecretKey();
            String digestKey = getDigestKey(key);
            // A missing key reads as an empty string, which is still passed to decrypt; an empty
            // result or any exception yields def.
            String json = sp.getString(digestKey, "");
            json = DES3.decrypt(secret, json);
            return TextUtils.isEmpty(json) ? def : json;
        } catch (Exception e) {
            return def;
        }
    }

    private String getDigestKey(String key) {
        return Digest.MD5.getMessage(key);
    }

    private String getSecretKey() {
        // The encryption key is a SHA-256 digest of the device token, so entries written under one
        // token need that same token to read back.
        return Digest.SHA256.getMessage(DeviceInfo.getDeviceToken(context));
    }

    private void set(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();

        try {
            String digestKey = getDigestKey(key);
            String secret = getSecretKey();
            // Null is treated as an empty string before encrypting.
            String json = DES3.encrypt(secret, TextUtils.isEmpty(value) ? "" : value);
            editor.putString(digestKey, json);
        } catch (Exception e) {
            //如果加密失败，则设置为空
            editor.putString(getDigestKey(key), "");
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    public static SharedWrapper with(Context context, String name) {
        return new SharedWrapper(context, name);
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return Boolean.parseBoolean(get(key, Boolean.toString(def)));
    }

    public float getFloat(String key, float def) {
        return Float.parseFloat(get(key, Float.toString(def)));
    }

    public int getInt(String key, int def) {
        // A stored string that is not a valid integer, for instance one written by setString under
        // the same key, throws NumberFormatException here instead of returning def.
        return Integer.parseInt(get(key, Integer.toString(def)));
    }

    public long getLong(String key, long def) {
        return Long.parseLong(get(key, Long.toString(def)));
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // A null default makes an empty or failed read return null before Gson is tried; a Gson
        // parse failure also returns null.
        String s = get(key, null);
        if (s == null) {
            return null;
        }

        try {
            return GsonHolder.gson.fromJson(s, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T getObject(String key, Type type) {
        String s = get(key, null);
        if (s == null) {
            return null;
        }

        try {
            return GsonHolder.gson.fromJson(s, type);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String key, String def) {
        return get(key, def);
    }

    public void setBoolean(String key, boolean value) {
        set(key, Boolean.toString(value));
    }

    public void setFloat(String key, float value) {
        set(key, Float.toString(value));
    }

    public void setInt(String key, int value) {
        set(key, Integer.toString(value));
    }

    public void setLong(String key, long value) {
        set(key, Long.toString(value));
    }

    public void setObject(String key, Object object) {
        if (object == null) {
            set(key, "");
        } else {
            String json = GsonHolder.gson.toJson(object);
            set(key, json);
        }
    }

    public void setString(String key, String value) {
        set(key, value);
    }
}
