/*
 * Parses a little-endian packet into its header fields and a list of object entries.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectInfoPacket {
    private byte[] sessionId = new byte[8];
    private int formatVersion = 0;
    private byte transferPosition = 0;
    private int dateCode = 0;
    private int timeCode = 0;
    private byte[] payload = new byte[16];
    private int entryCount = 0;
    private final List entries = new ArrayList();
    private byte[] trailer = new byte[8];

    public void parse(byte[] data) {
        // The layout is an 8-byte id, int format version, one position byte, three skipped bytes,
        // int date code, int time code, a 16-byte payload, int entry count and one unread int. It
        // is followed by 8 bytes per entry and an 8-byte trailer, so n entries need 56 + 8n bytes.
        // Shorter data throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        buffer.get(this.sessionId);
        this.formatVersion = buffer.getInt();
        this.transferPosition = (byte) buffer.get();
        byte[] temp = new byte[3];
        buffer.get(temp);
        this.dateCode = buffer.getInt();
        this.timeCode = buffer.getInt();
        buffer.get(this.payload);
        this.entryCount = buffer.getInt();
        buffer.getInt();
        for (int index = 0; index < this.entryCount; index++) {
            int handle = buffer.getInt();
            short format = buffer.getShort();
            // Each entry is an int handle, a short format, one ignored byte and one association
            // byte.
            buffer.get(); // discarded
            entries.add(new ObjectEntry(handle, format, buffer.get()));
        }
        buffer.get(this.trailer);
    }

    public static class ObjectEntry {
        private final int handle;
        private final short format;
        private final byte association;

        public ObjectEntry(int handle, short format, byte association) {
            this.handle = handle;
            this.format = format;
            this.association = association;
        }

        public short getFormat() {
            return format;
        }

        public byte getAssociation() {
            return association;
        }

        public int getHandle() {
            return handle;
        }
    }

    public byte[] getPayload() {
        return payload;
    }

    public List getEntries() {
        // Unmodifiable view, so callers cannot add or remove entries.
        return Collections.unmodifiableList(entries);
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public int getDateCode() {
        return dateCode;
    }

    public int getTimeCode() {
        return this.timeCode;
    }

    public byte getTransferPosition() {
        return transferPosition;
    }
}
