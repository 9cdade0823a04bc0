/*
 * Loads a page from the intent's "url" extra, builds one image row per matching list item, and
 * lets the user preview and save a chosen image. The HTTP callback rebuilds datas and only
 * afterwards sets Recyclerview1Adapter on it, so the adapter, the dialog and the saver all share
 * the same list and index into it by position. Tapping a card goes through a write-storage
 * permission request; full approval opens showImageDialog, whose save button calls
 * saveImageFromDialog. Saving decodes the bitmap through ImageTarget, writes it on a separate
 * thread, runs a media scan and shows the tip on the UI thread.
 */
package com.caldatra.spirit.photo.personality;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatra.base.BaseActivity;
import com.caldatra.base.utils.FileUtil;
import com.caldatra.base.utils.PermissionsUtils;
import com.caldatra.base.utils.ToastUitls;
import com.caldatra.base.utils.Utils;
import com.caldatra.spirit.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import transition.Transition;

import target.ImageTarget;

import permission.PermissionCallback;

import request.HttpClient;

import callback.HttpCallback;

import tips.TipsDialog;

public class PictureDetailActivity extends BaseActivity {


    public RecyclerView recyclerView;
    /**
     * Reassigned for every parsed piece; datas ends up holding one distinct map per row, each with
     * an "img" string.
     */
    public HashMap<String, Object> map = new HashMap<>();
    /**
     * Shared by reference with the adapter and passed on to the dialog and saver, so no copies
     * exist.
     */
    public ArrayList<HashMap<String, Object>> datas = new ArrayList<>();
    public ArrayList<String> resul = new ArrayList<>();
    /**
     * Read from the worker thread during saving to get the save directory.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_detail);
        initTitle();
        initBackButton();
        setupStatusBar();
        context = this;

        recyclerView = findViewById(R.id.rv);
        // Up to 9999 bound views are kept off-screen, so revisiting rows does not rebind them and
        // reload images.
        recyclerView.setItemViewCacheSize(9999);
        // Until this callback parses successfully, no adapter is set and the list shows nothing.
        HttpClient.create(PictureDetailActivity.this, getIntent().getStringExtra("url")).addHeader("Charset", "UTF-8").setCallback(new HttpCallback() {
            @Override
            public void onResult(final String _result, final Exception _exception) {
                try {
                    // The three collections are emptied so a second result does not stack onto the
                    // first.
                    map.clear();
                    resul.clear();
                    datas.clear();
                    // Each marker-separated piece becomes one row; a leading empty piece from
                    // split, when the text begins with the marker, still counts as a row.
                    resul = new ArrayList<>(Arrays.asList(Utils.JieQu(PictureDetailActivity.this, _result, "<li class=\"tx-box size big\">", "</ul>").split("<li class=\"tx-box size big\">")));
                    for (int _repeat64 = 0; _repeat64 < (int) (resul.size()); _repeat64++) {
                        map = new HashMap<>();
                        map.put("img", "https:".concat(Utils.JieQu(PictureDetailActivity.this, resul.get((int) (_repeat64)), "data-src=\"", "\"")));
                        datas.add(map);
                    }
                    // Every successful result gets a fresh adapter rather than a change
                    // notification.
                    recyclerView.setAdapter(new Recyclerview1Adapter(datas));
                } catch (Exception e) {
                    // Parsing failures land here with a toast; a partly filled datas is never
                    // displayed because the adapter comes after the loop.
                    e.printStackTrace();
                    ToastUitls.showShortToast(PictureDetailActivity.this, "加载失败");
                }
            }
        }).start();
    }

    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
        public ArrayList<HashMap<String, Object>> data;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.caldatra.base.R.layout.item_avatar_detail_layout, null);
            // Height equals half of screen width minus 20dp: at 1440px with Utils.dp2px giving 80,
            // (1440-80)/2 = 680px.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().widthPixels - Utils.dp2px(PictureDetailActivity.this, 20.0f)) / 2);
            inflate.setLayoutParams(params);
            return new ViewHolder(inflate);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            View view = holder.itemView;
            MaterialCardView cv = view.findViewById(R.id.cardview1);
            ImageView iv = view.findViewById(R.id.tp1);

            // A tenth-size thumbnail appears first, then the full image replaces it.
            Glide.with(PictureDetailActivity.this).load(data.get(position).get("img")).thumbnail(0.1f).centerCrop().priority(Priority.IMMEDIATE).into(iv);
            // position is fixed when the row is bound; each tap requests permission again and only
            // onGranted can open the preview.
            cv.setOnClickListener(v -> PermissionsUtils.getWriteStorage(PictureDetailActivity.this).request(new PermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    PermissionCallback.super.onDenied(permissions, never);
                    ToastUitls.showShortToast(PictureDetailActivity.this, "图片操作需要读写权限");
                }

                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    // A partial grant reports all as false and stops here without a dialog.
                    if (!all) {
                        ToastUitls.showShortToast(PictureDetailActivity.this, "图片操作需要读写权限");
                        return;
                    }
                    showImageDialog(data, position);
                }
            }));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }


    public void showImageDialog(ArrayList<HashMap<String, Object>> imageData, int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).create();
        View inflate = View.inflate(this, R.layout.dialog_tp, null);
        dialog.setView(inflate);
        // Showing the dialog first lets the later width change take effect on the live window.
        dialog.show();

        ImageView iv = inflate.findViewById(R.id.imageView);
        MaterialButton btn1 = inflate.findViewById(R.id.button1);
        MaterialButton btn2 = inflate.findViewById(R.id.button2);

        btn1.setText("取消");
        btn1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
        btn1.setTextColor(getResources().getColor(R.color.editTextColor));
        btn2.setText("保存");
        btn2.setBackgroundColor(getResources().getColor(R.color.zts));
        btn2.setTextColor(getResources().getColor(R.color.white));

        Glide.with(PictureDetailActivity.this).load(imageData.get(position).get("img")).thumbnail(0.1f).centerCrop().priority(Priority.IMMEDIATE).into(iv);
        btn1.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btn2.setOnClickListener(v -> {
            saveImageFromDialog(dialog, imageData, position, v);
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Division truncates before multiplying: 1440px gives 144*9 = 1296, and 1449px gives the
        // same 1296.
        params.width = (getResources().getDisplayMetrics().widthPixels) / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    private void saveImageFromDialog(AlertDialog dialog, ArrayList<HashMap<String, Object>> imageData, int position, View v) {
        // Closing first means the user sees nothing until the tip appears after the scan.
        dialog.dismiss();
        // Only failures while starting the request reach this catch; errors on the worker thread
        // do not.
        try {
            Glide.with(this).asBitmap().load(imageData.get(position).get("img")).into(new ImageTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // File writing happens on a new thread, away from the thread that delivered
                    // the bitmap.
                    new Thread(() -> {
                        // The target folder is a subfolder under the directory FileUtil.getDirName
                        // returns for context.
                        String dirName = FileUtil.getDirName(context) + "/头像/";
                        // The name holds the date and time to the millisecond. For example,
                        // 2024-03-01 14:05:09.123 gives "Image-20240301-14-05-09-123.png".
                        String fileName = "Image-" + new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS").format(new Date()) + ".png";
                        String path = Utils.SaveImage(resource, dirName, fileName);
                        // When Utils.SaveImage returns null, the scan and the tip are both
                        // skipped.
                        if (path != null) {
                            // The scan completion listener can run off the main thread, so the tip
                            // goes through runOnUiThread.
                            MediaScannerConnection.scanFile((Activity) v.getContext(), new String[]{path}, null, (path1, uri) -> {
                                ((Activity) v.getContext()).runOnUiThread(() -> showSavedTip(v, path, path1, uri));
                            });
                        }
                    }).start();
                }

                // The message uses the path from Utils.SaveImage, while fileName receives the path
                // reported by the scanner.
                private void showSavedTip(View v, String path, String fileName, Uri uri) {
                    Intent shareIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    shareIntent.setData(uri);
                    ((Activity) v.getContext()).sendBroadcast(shareIntent);
                    TipsDialog.create(((Activity) v.getContext())).setTitle("保存成功").setMessage("已保存到" + path).setBackgroundColor(getResources().getColor(R.color.success)).show();
                }
            });
        } catch (Exception ignored) {
        }
    }
}
