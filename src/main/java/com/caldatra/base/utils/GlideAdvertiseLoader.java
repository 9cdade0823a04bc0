/*
 * Binds advertisement entries into banner image views. Each entry's image is loaded with a
 * placeholder drawable, and a click either opens the entry's page in a web view or shows an
 * offline toast. Every item passed in must be an AdvertiseEntity.
 */
package com.caldatra.base.utils;

import app.image.ImageLoader2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.caldatra.base.R;
import com.caldatra.base.activity.CommonWebViewActivity;
import com.caldatra.base.model.AdvertiseEntity;
import com.caldatra.base.widget.utils.LogUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideAdvertiseLoader extends ImageLoader {
    private String TAG = GlideAdvertiseLoader.class.getSimpleName();

    @Override
    public void displayImage(final Context context, final Object item, ImageView imageView) {

        // A null context skips both the image load and the click listener, since both need it.
        if (context == null) {
            return;
        }

        // Any other item type throws ClassCastException here.
        String avatar = ((AdvertiseEntity) item).getAvatar();
        LogUtils.d(TAG, "GlideImageLoader " + avatar);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader2.loadImage(context, avatar, R.drawable.corners_add_all_5_bg_black, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertiseEntity advertiseEntity = (AdvertiseEntity) item;
                // Only finish == 1 opens the page; every other value, including 0, shows the
                // offline message instead.
                if (advertiseEntity.getFinish() == 1) {
                    CommonWebViewActivity.launch(context, advertiseEntity.getName(), advertiseEntity.getUrl());

                } else {
                    ToastUitls.showShortToast(context, context.getString(R.string.app_offline));
                }
            }
        });

    }
}
