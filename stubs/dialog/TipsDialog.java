// Stand-in for the Alerter-like in-app alert (com.tapadoo.android:alerter shape; library not served here),
// the one class behind the code's tips.TipsDialog / dialog.TipsDialog / app.callback2 aliases: a coloured
// banner with title and message laid over the top of the activity, removed after three seconds.
package dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipsDialog {
    private static final long DURATION_MS = 3000;
    private final Activity activity;
    private final LinearLayout banner;
    private final TextView titleView;
    private final TextView messageView;

    private TipsDialog(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad * 2, pad, pad);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        banner.addView(titleView);
        banner.addView(messageView);
    }

    public static TipsDialog create(Activity activity) {
        return new TipsDialog(activity);
    }

    public TipsDialog setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TipsDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public TipsDialog setColor(int color) {
        banner.setBackgroundColor(color);
        return this;
    }

    /** May be called from any thread: the banner is shown on the main thread. */
    public void show() {
        activity.runOnUiThread(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(banner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            banner.postDelayed(() -> decor.removeView(banner), DURATION_MS);
        });
    }
}
