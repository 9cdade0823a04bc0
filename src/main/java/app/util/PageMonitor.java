package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The forced-update notice: a dialog that cannot be dismissed, whose button opens the download
 * address. Once the tracker monitors pages it is shown again on every new page.
 */
public class PageMonitor {
    private static final PageMonitor instance = new PageMonitor();
    private String downloadUrl;
    private String updateDescription;
    private String versionNo;
    private AlertDialog dialog;
    private Context shownOn;

    public static PageMonitor getInstance() {
        return instance;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void show(final Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("版本更新 " + versionNo)
                .setMessage(updateDescription)
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .create();
        shownOn = context;
        dialog.show();
    }

    public void onPageStart(Activity activity) {
        show(activity);
    }

    /** Drops the notice with the page that holds it. */
    public void onPageStop(Activity activity) {
        if (dialog != null && shownOn == activity) {
            dialog.dismiss();
            dialog = null;
            shownOn = null;
        }
    }
}
