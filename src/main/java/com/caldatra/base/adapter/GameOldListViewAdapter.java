package com.caldatra.base.adapter;

import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.activity.GameFullWebViewActivity;
import com.caldatra.base.model.GameEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The game list the server hands out, by name; a tap opens the game's address full screen in the
 * game's direction.
 */
public class GameOldListViewAdapter extends BaseQuickAdapter<GameEntity, BaseViewHolder> {
    /** Put before each game's url to make its address. */
    private final String pageRoot;

    public GameOldListViewAdapter() {
        this("");
    }

    protected GameOldListViewAdapter(String pageRoot) {
        super(R.layout.list_view_web_store_item);
        this.pageRoot = pageRoot;
    }

    @Override
    public void convert(BaseViewHolder holder, final GameEntity game) {
        TextView textView = holder.getView(R.id.textView);
        textView.setText(game.getName());
        holder.getView(R.id.root_view).setOnClickListener(view ->
                GameFullWebViewActivity.Companion.launch(getContext(), game.getName(), pageRoot + game.getUrl(), game.getDirection()));
    }
}
