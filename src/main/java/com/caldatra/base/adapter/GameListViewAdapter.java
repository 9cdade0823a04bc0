package com.caldatra.base.adapter;

import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.activity.GameFullWebViewActivity;
import com.caldatra.base.model.GameEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The bundled games by name; a tap opens the game's page (its url is a path under the assets'
 * game folder) full screen in the game's direction.
 */
public class GameListViewAdapter extends BaseQuickAdapter<GameEntity, BaseViewHolder> {

    public GameListViewAdapter() {
        super(R.layout.list_view_web_store_item);
    }

    public void setGameList(List<GameEntity> games) {
        setNewInstance(games);
    }

    @Override
    public void convert(BaseViewHolder holder, final GameEntity game) {
        TextView textView = holder.getView(R.id.textView);
        textView.setText(game.getName());
        holder.getView(R.id.root_view).setOnClickListener(view ->
                GameFullWebViewActivity.Companion.launch(getContext(), game.getName(),
                        "file:///android_asset/game/" + game.getUrl(), game.getDirection()));
    }
}
