package app.animation.keypath;

/**
 * An immutable pair: both fields are fixed at construction and may be null.
 */
public final class StringPair {
    public final String key;
    public final String value;

    // The middle argument is accepted but not kept
    public StringPair(String key, String key1, String value) {
        this.key = key;
        this.value = value;
    }
}
