/*
 * Fills each list row from a GameEntity: the entity's name goes into the row's text view, and
 * tapping the row opens a web view screen given the entity's name, URL and direction. The row
 * layout is passed to the base adapter, which inflates it and calls convert for each item on bind.
 */
package com.caldatra.ink.adapter;

import android.view.View;
import android.widget.TextView;

import com.caldatra.base.model.GameEntity;
import com.caldatra.ink.R;
import com.caldatra.spirit.webview.NoAdWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WebStoreListViewAdapter extends BaseQuickAdapter<GameEntity, BaseViewHolder> {

    public WebStoreListViewAdapter() {
        super(R.layout.list_view_web_store_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder,  GameEntity gameEntity) {
        TextView textView = baseViewHolder.getView(R.id.textView);
        textView.setText(gameEntity.getName());
        getItemPosition(gameEntity);
        // A new listener is attached on every bind and captures this call's entity, so a recycled
        // row launches the item it currently shows.
        baseViewHolder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoAdWebViewActivity.Companion.launch(getContext(), gameEntity.getName(), gameEntity.getUrl(), gameEntity.getDirection());
            }
        });
    }
}
