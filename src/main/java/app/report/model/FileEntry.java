/*
 * Immutable holder of a file's name, optional path, time and tag, read through getters only.
 */
package app.report.model;

/**
 * Not a JsonModel, so putJsonValue skips it if it is stored in a model's map.
 */
public class FileEntry {
    private String path;
    private String name;
    private String tag;
    private long time;


    /**
     * Leaves path null, so getPath returns null for entries built this way.
     */
    public FileEntry(String name, long time, String tag) {

        this.name = name;
        this.time = time;
        this.tag = tag;
    }

    public FileEntry(String name, String path, long time, String tag) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public long getTime() {
        return time;
    }
}
