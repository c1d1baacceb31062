/*
 * Pairs an integer code with a text label; both fields stay public and mutable.
 */
package appinfo;

public class TaggedLabel {
    public int code;
    public String label;
    public TaggedLabel(int code, String text) {
        this.code = code;
        this.label = text;
    }
}
