/*
 * Holds a title and content in public fields, with setters but no getters.
 */
package app.config;

public class Note {
    public String title;
    public String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
