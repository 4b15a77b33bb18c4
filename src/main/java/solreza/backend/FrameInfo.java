/*
 * Mutable holder of six public int and boolean fields, with no logic.
 */
package solreza.backend;

public final class FrameInfo {
    public int tag;

    public int type;

    public int count;

    public int value;

    public boolean valueIsOffset;

    public int byteCount;
}
