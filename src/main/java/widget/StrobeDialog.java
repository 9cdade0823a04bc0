/*
 * Displays a dialog with a frequency SeekBar, a label that mirrors its value, and start and close
 * buttons. The dialog keeps only the two listeners; start passes the bar's current value to the
 * strobe listener, and close calls the close listener. Neither button dismisses the dialog itself.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldatra.spirit.R;

/** SOS strobe dialog: a frequency bar (0-9) with start and close buttons. */
public class StrobeDialog extends Dialog {
    public interface OnCloseListener {
        void onClose();
    }

    public interface OnStrobeListener {
        void onStrobe(int hz);
    }

    /**
     * Either listener may be null, and a click then does nothing.
     */
    private OnCloseListener closeListener;
    private OnStrobeListener strobeListener;

    public StrobeDialog(Context context) {
        super(context);
        setContentView(R.layout.torch_flashlight_dialog_layout);
        // Not cancelable, so Back and outside touches do not close it; closing is left to the
        // close listener.
        setCancelable(false);
        SeekBar hzBar = findViewById(R.id.strobe_hz);
        TextView hzText = findViewById(R.id.strobe_hz_text);
        // Shows the layout's initial progress before the first change, so the label and the bar
        // agree.
        hzText.setText(String.valueOf(hzBar.getProgress()));
        hzBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hzText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.strobe_start).setOnClickListener(v -> {
            if (strobeListener != null) {
                // Sends the bar's value even if it was never moved.
                strobeListener.onStrobe(hzBar.getProgress());
            }
        });
        findViewById(R.id.strobe_close).setOnClickListener(v -> {
            if (closeListener != null) {
                // Only notifies the listener, so dismissing the dialog is up to it.
                closeListener.onClose();
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnStrobeListener(OnStrobeListener listener) {
        strobeListener = listener;
    }
}
