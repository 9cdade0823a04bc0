/*
 * Each cell shows the entry's drawable and name. The click listener is replaced on every bind, so
 * a reused cell acts for the entry it now shows.
 */
package com.caldatra.base.adapter;

import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.activity.GameFullWebViewActivity;
import com.caldatra.base.model.SensorEntity;
import com.caldatra.base.utils.SensorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Ink-style game grid: icon and name; a tap opens the game page (the entry's info is its URL) full
 * screen in the entry's direction.
 */
public class GameListViewAdapterInk extends BaseQuickAdapter<SensorEntity, BaseViewHolder> {

    public GameListViewAdapterInk() {
        super(R.layout.list_view_game_item_ink);
    }

    @Override
    public void convert(BaseViewHolder holder, final SensorEntity game) {
        ShapeableImageView iconImageView = holder.getView(R.id.image_view);
        // getResourceId must name a drawable, since it is set straight on the image.
        iconImageView.setImageResource(game.getResourceId());
        TextView textView = holder.getView(R.id.textView);
        textView.setText(game.getName());
        holder.getView(R.id.root_view).setOnClickListener(view -> {
            // The tapped entry is handed to the SensorUtils singleton before the page starts, so
            // it is already set when GameFullWebViewActivity comes up.
            SensorUtils.getInstance().setSensorEntity(game);
            GameFullWebViewActivity.Companion.launch(getContext(), game.getName(), game.getInfo(), game.getDirection());
        });
    }
}
