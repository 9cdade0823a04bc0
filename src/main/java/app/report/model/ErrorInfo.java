/*
 * Error details (err, trace, file and line) plus view, fps, load and hide values for a report.
 * Each setter keeps the field and copies it into the map under the field's own name.
 */
package app.report.model;

public class ErrorInfo extends JsonModel {

    private String err;
    private String trace;
    private String file;
    private Integer line;

    private Long view;
    private Float fps;
    private Float load;
    private Float hide;


    public Long getView() {
        return view;
    }

    public void setHide(Float hide) {
        this.hide = hide;
        put("hide", this.hide);
    }

    public void setView(Long view) {
        this.view = view;
        put("view", getView());
    }

    public Float getLoad() {
        return load;
    }

    public Integer getLine() {
        return line;
    }

    public Float getFps() {
        return fps;
    }

    public void setLoad(Float load) {
        this.load = load;
        put("load", getLoad());
    }

    public void setTrace(String trace) {
        this.trace = trace;
        put("trace", this.trace);
    }

    public void setLine(Integer line) {
        this.line = line;
        put("line", getLine());
    }

    public void setFile(String file) {
        this.file = file;
        put("file", this.file);
    }

    public void setErr(String err) {
        this.err = err;
        put("err", this.err);
    }

    /**
     * A NaN or infinite Float makes JSONObject.put throw. putJsonValue catches the exception, and
     * the fps key is left out.
     */
    public void setFps(Float fps) {
        this.fps = fps;
        put("fps", getFps());
    }
}
