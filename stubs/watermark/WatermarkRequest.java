// Stand-in for the watermark library's builder (AndroidWM-shaped; library not served here): draws the
// configured text over a copy of the picture, once at the margin or tiled over the whole picture.
package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import watermarkconfig.WatermarkConfig;

public class WatermarkRequest {
    private final Bitmap source;
    private boolean tiled;
    private WatermarkConfig config;
    private Bitmap result;

    private WatermarkRequest(Bitmap source) {
        this.source = source;
    }

    public static WatermarkRequest create(Context context, Bitmap source) {
        return new WatermarkRequest(source);
    }

    public WatermarkRequest setTiled(boolean tiled) {
        this.tiled = tiled;
        return this;
    }

    public WatermarkRequest loadConfig(WatermarkConfig config) {
        this.config = config;
        return this;
    }

    /** Draws the watermark; the picture is kept as it is when there is none (no source or no config). */
    public WatermarkRequest build() {
        if (source == null || config == null) {
            result = source;
            return this;
        }
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(config.getTextColor());
        paint.setTextSize(Math.max(8f, Math.min(result.getWidth(), result.getHeight()) / 10f));
        String[] lines = config.getText().split("\n", -1);
        float lineHeight = paint.getFontSpacing();
        float textWidth = 0;
        for (String line : lines) textWidth = Math.max(textWidth, paint.measureText(line));
        float blockHeight = lineHeight * lines.length;
        int margin = config.getMargin();
        float stepX = textWidth + config.getGap() + 1;
        float stepY = blockHeight + config.getGap() + 1;
        if (tiled) {
            // Rotated about the centre; tiles cover the whole diagonal so the corners stay covered.
            float diagonal = (float) Math.hypot(result.getWidth(), result.getHeight());
            canvas.rotate(config.getRotation(), result.getWidth() / 2f, result.getHeight() / 2f);
            float startX = (result.getWidth() - diagonal) / 2 + margin;
            float startY = (result.getHeight() - diagonal) / 2 + margin;
            for (float y = startY; y < startY + diagonal; y += stepY) {
                for (float x = startX; x < startX + diagonal; x += stepX) {
                    drawLines(canvas, lines, x, y, lineHeight, paint);
                }
            }
        } else {
            canvas.rotate(config.getRotation(), margin, margin);
            drawLines(canvas, lines, margin, margin, lineHeight, paint);
        }
        return this;
    }

    public void showIn(ImageView imageView) {
        imageView.setImageBitmap(result);
    }

    private static void drawLines(Canvas canvas, String[] lines, float x, float y, float lineHeight, Paint paint) {
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + lineHeight * (i + 1), paint);
        }
    }
}
