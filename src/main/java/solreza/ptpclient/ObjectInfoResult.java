/*
 * Immutable carrier of the four values passed to its constructor, an int, a UUID, a String and an
 * int, returned unchanged by the getters; nothing checks them, so a null UUID or name is kept as
 * given.
 */
package solreza.ptpclient;

import java.util.UUID;

/**
 * The acknowledgement of a session registration over IP.
 */
public class ObjectInfoResult implements PtpMessage2 {
    private final int progress;
    private final UUID resultId;
    private final String resultName;
    private final int resultSize;

    public ObjectInfoResult(int progress, UUID resultId, String resultName, int resultSize) {
        this.progress = progress;
        this.resultId = resultId;
        this.resultName = resultName;
        this.resultSize = resultSize;
    }

    public int getProgress() {
        return this.progress;
    }

    public UUID getResultId() {
        return this.resultId;
    }

    public String getResultName() {
        return this.resultName;
    }

    public int getResultSize() {
        return this.resultSize;
    }
}
