// Stand-in for the watermark library's text settings (AndroidWM-shaped; library not served here):
// the text of a watermark with its colour, rotation, margin and gap between tiles.
package watermarkconfig;

public class WatermarkConfig {
    private final String text;
    private int textColor = 0xFFFFFFFF;
    private int rotation;
    private int margin;
    private int gap;

    public WatermarkConfig(String text) {
        this.text = text;
    }

    public WatermarkConfig setTextColor(int color) {
        textColor = color;
        return this;
    }

    public WatermarkConfig setRotation(int degrees) {
        rotation = degrees;
        return this;
    }

    public WatermarkConfig setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public WatermarkConfig setGap(int gap) {
        this.gap = gap;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getRotation() {
        return rotation;
    }

    public int getMargin() {
        return margin;
    }

    public int getGap() {
        return gap;
    }
}
