/*
 * Shows each wallpaper category as a card with its title and image, and opens a detail screen when
 * the card is tapped. convert runs on each bind: it sets the title, loads the image through Glide,
 * and gives the card a listener that passes the item to startDetailActivity. That method builds an
 * explicit intent carrying the category's title and id as extras.
 */
package com.caldatra.spirit.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.bean.wall.LightCategoryRes;
import com.caldatra.spirit.photo.LightWallpaperDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;

public class LightWallListViewAdapter extends BaseQuickAdapter<LightCategoryRes.CategoryBean, BaseViewHolder> {

    public LightWallListViewAdapter() {
        super(R.layout.item_photo_view_layout);
    }

    @Override
    public void convert( BaseViewHolder helper, LightCategoryRes.CategoryBean item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return;
        }

        MaterialCardView cardView1 = helper.getView(R.id.cardview1);

        TextView txt1 = helper.getView(R.id.txt1);
        ImageView tp1 = helper.getView(R.id.tp1);

        txt1.setText(item.getTitle());

        // The thumbnail call first shows a copy at one tenth of full size while the full image
        // loads, and the IMMEDIATE priority puts the request ahead of lower-priority loads.
        Glide.with(getContext()).load(item.getImageUrl()).thumbnail(0.1F).centerCrop()
                .priority(Priority.IMMEDIATE).into(tp1);

        cardView1.setOnClickListener(v -> startDetailActivity(item, v));

    }

    private void startDetailActivity(LightCategoryRes.CategoryBean item, View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), LightWallpaperDetailActivity.class);
        // Title and id travel under the keys "bt" and "id", so any reader of this intent must use
        // the same strings.
        intent.putExtra("bt", item.getTitle());
        intent.putExtra("id", item.getId());
        getContext().startActivity(intent);
    }
}
