package solreza.backend;

/**
 * Mutable holder with public fields and no validation; every field starts at 0 or false.
 */
public final class FrameInfo {
    public int sequence;

    public int offset;

    public int length;

    public int count;

    public boolean complete;

    public int flags;
}
