/*
 * Reads the cached app and game lists, stored as JSON under app_list and game_list, through a
 * SharedWrapper that the constructor creates. Callers use the one instance from getInstance.
 */
package com.caldatra.base.utils;

import com.caldatra.base.LeanCloudApp;
import com.caldatra.base.model.AppEntity;
import com.caldatra.base.model.GameEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存的应用列表与游戏列表（服务端下发，以 JSON 存在 app_list / game_list 下）
 */
public class ShareAppUtils {
    private String TAG = ShareAppUtils.class.getSimpleName();
    private static ShareAppUtils instance;
    private static SharedWrapper sharedWrapper;
    private static String appList = "app_list";
    private static String gameList = "game_list";

    public ShareAppUtils() {
        sharedWrapper = new SharedWrapper(LeanCloudApp.getInstance(), TAG);
    }

    /**
     * The outer test skips locking once the instance exists; the inner test keeps two racing first
     * calls from building two instances.
     */
    public static ShareAppUtils getInstance() {
        if (instance == null) {
            synchronized (ShareAppUtils.class) {
                if (instance == null) {
                    instance = new ShareAppUtils();
                }
            }
        }
        return instance;
    }

    public List<AppEntity> getAppList() {
        // The anonymous TypeToken keeps the generic element type so the JSON decodes to AppEntity
        // items; an absent entry gives a new empty list.
        List<AppEntity> list = sharedWrapper.getObject(appList, new TypeToken<List<AppEntity>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<GameEntity> getGameList() {
        List<GameEntity> list = sharedWrapper.getObject(gameList, new TypeToken<List<GameEntity>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
