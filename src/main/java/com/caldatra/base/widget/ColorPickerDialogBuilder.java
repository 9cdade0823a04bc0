/*
 * Builds an AlertDialog for picking a colour: each setter stores an option and returns the builder
 * for chaining, and build() turns the options into a swatch grid plus an optional hex text box.
 * Both the swatches and the text box go through select, which keeps selectedColor current and
 * notifies the listener. The positive button reads selectedColor at the moment it is clicked.
 */
package com.caldatra.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

/**
 * 颜色选择对话框：density 个色相 × 亮度的色块，点选即为当前颜色；可在输入框中填写 #RRGGBB
 */
public class ColorPickerDialogBuilder {
    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    public interface ColorPickerClickListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    /**
     * Starts as white when initialColor is not called; it is both the colour shown in the text box
     * at build time and the value the positive button reports.
     */
    private int selectedColor = Color.WHITE;
    private int density = 8;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;
    private OnColorSelectedListener onColorSelectedListener;
    private EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        // At least two columns, e.g. density(0) gives 2.
        this.density = Math.max(2, density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        // selectedColor is read when the button is clicked, not when it is set up; the colours
        // array holds only that one colour.
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(density);
        // Each swatch is 32 dp square, e.g. 64 px on a screen with density 2.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < density; column++) {
                // Columns step the hue around the circle and rows fade it: with density 8, column
                // 2 has hue 90, and row 3 has saturation 0.4 and value 0.55.
                int color = Color.HSVToColor(new float[]{360f * column / density, 1f - row * 0.2f, 1f - row * 0.15f});
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                swatch.setOnClickListener(v -> select(color, true));
                grid.addView(swatch, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            }
        }
        root.addView(grid);
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setTextColor(colorEditTextColor);
            // Masking drops the alpha byte, e.g. 0xFF33B5E5 shows as #33B5E5; the watcher is added
            // only after this, so the initial text triggers no selection.
            colorEdit.setText(String.format("#%06X", 0xFFFFFF & selectedColor));
            colorEdit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        // parseColor throws IllegalArgumentException on incomplete input such as
                        // #12; that is ignored so typing can continue.
                        int color = Color.parseColor(s.toString().trim());
                        // Skips the echo when a swatch click rewrote the box: select has already
                        // stored that colour, so the listener is not called twice.
                        if (color != selectedColor) select(color, false);
                    } catch (IllegalArgumentException ignored) {
                        // 未输入完整的颜色值
                    }
                }
            });
            root.addView(colorEdit);
        }
        builder.setView(root);
        return builder.create();
    }

    private void select(int color, boolean updateEdit) {
        selectedColor = color;
        // updateEdit is false when the text box itself is the source, so the box is not rewritten
        // while the user types.
        if (updateEdit && colorEdit != null) {
            colorEdit.setText(String.format("#%06X", 0xFFFFFF & color));
        }
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
    }
}
