/*
 * Shares list_view_web_store_item with the server game list. Each SceneEntity's effect name goes
 * into the text view, and a tap opens its effect URL in GameFullWebViewActivity.
 */
package com.caldatra.base.adapter;

import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.activity.GameFullWebViewActivity;
import com.caldatra.base.model.SceneEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Effect scenes by name; a tap opens the scene's page full screen, upright.
 */
public class SceneListViewAdapter extends BaseQuickAdapter<SceneEntity, BaseViewHolder> {

    public SceneListViewAdapter() {
        super(R.layout.list_view_web_store_item);
    }

    @Override
    public void convert(BaseViewHolder holder, final SceneEntity scene) {
        TextView textView = holder.getView(R.id.textView);
        textView.setText(scene.getEffectName());
        // SceneEntity carries no direction, so every scene passes 1, the portrait value GameEntity
        // uses.
        holder.getView(R.id.root_view).setOnClickListener(view ->
                GameFullWebViewActivity.Companion.launch(getContext(), scene.getEffectName(), scene.getEffectUrl(), 1));
    }
}
