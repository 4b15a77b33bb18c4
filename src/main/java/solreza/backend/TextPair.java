/*
 * Two public mutable strings, label and value, that start empty instead of null.
 */
package solreza.backend;

public final class TextPair {
    public String label;
    public String value;

    public TextPair() {
        this.label = "";
        this.value = "";
    }
}
