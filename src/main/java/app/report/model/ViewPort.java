/*
 * Screen dimension values for a report, serialized under the short keys w, h, f and r.
 */
package app.report.model;

public class ViewPort extends JsonModel {

    private Float width;
    private Float factor;
    private Float height;
    private Float scale;

    public void setWidth(float width) {
        this.width = width;
        put("w", getWidth());
    }

    /**
     * Unlike the other setters, this one takes a boxed Float, so null is possible. A null stays in
     * the map and is dropped from the JSON.
     */
    public void setFactor(Float factor) {
        this.factor = factor;
        put("f", factor);
    }

    public void setHeight(float height) {
        this.height = height;
        put("h", getHeight());
    }

    public Float getWidth() {
        return width;
    }

    public Float getFactor() {
        return factor;
    }

    public void setScale(float scale) {
        this.scale = scale;
        put("r", getScale());
    }

    public Float getHeight() {
        return height;
    }

    public Float getScale() {
        return scale;
    }
}
