package com.caldatra.base.adapter;

import com.caldatra.base.model.GameEntity;

import java.util.List;

/**
 * The bundled games by name; a tap opens the game's page (its url is a path under the assets'
 * game folder) full screen in the game's direction.
 */
public class GameListViewAdapter extends GameOldListViewAdapter {
    /** Where the bundled games' pages lie. */
    public static final String PAGE_ROOT = "file:///android_asset/game/";

    public GameListViewAdapter() {
        super(PAGE_ROOT);
    }

    public void setGameList(List<GameEntity> games) {
        setNewInstance(games);
    }
}
