package com.caldatra.base.utils;

import android.content.SharedPreferences;

import com.caldatra.base.model.SensorEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePalApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own tool list ("my tools"), stored as JSON in shared preferences.
 */
public class ShareMyToolUtils {
    private static final String NAME = "share_my_tools";
    private static final String KEY_TOOLS = "my_tools";
    private static ShareMyToolUtils instance;
    private final Gson gson = new Gson();

    private ShareMyToolUtils() {
    }

    public static synchronized ShareMyToolUtils getInstance() {
        if (instance == null) {
            instance = new ShareMyToolUtils();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return LitePalApplication.getContext().getSharedPreferences(NAME, 0);
    }

    /** A new list on every call, empty when nothing is stored; changes count once passed to setMyTools. */
    public List<SensorEntity> getMyTools() {
        String json = prefs().getString(KEY_TOOLS, null);
        List<SensorEntity> tools = json == null ? null
                : gson.<List<SensorEntity>>fromJson(json, new TypeToken<ArrayList<SensorEntity>>() {}.getType());
        return tools == null ? new ArrayList<>() : tools;
    }

    /** null stores an empty list. */
    public void setMyTools(List<SensorEntity> tools) {
        prefs().edit().putString(KEY_TOOLS, gson.toJson(tools == null ? new ArrayList<SensorEntity>() : tools)).apply();
    }

    public static void clearTools() {
        prefs().edit().remove(KEY_TOOLS).apply();
    }
}
