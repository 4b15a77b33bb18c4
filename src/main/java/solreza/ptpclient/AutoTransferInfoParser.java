/*
 * Builds an AutoTransferInfo from an ObjectInfoPacket whose parse has already run. It splits the
 * packed format version into two hex strings, maps the transfer-position byte, decodes a BCD date
 * and time into a Date, reads the model name from the payload and converts each packet entry into
 * an ObjectInfo. Each step reads only packet getters and sets its own part of the result, so no
 * step depends on another.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.AutoTransferInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class AutoTransferInfoParser {
    /**
     * Decodes one packed BCD byte, with the upper nibble as tens and the lower as units, so 0x59
     * gives 59. The mask after the shift drops the sign-extension bits that appear for bytes of
     * 0x80 and above.
     */
    private static int decodeBcd(byte bcd) {
        int high = bcd >> 4;
        high = high & 0xF;
        int low = (bcd & 0xF);
        return (high * 10) + low;
    }

    private static long scaleToOffset(short value) {
        // Long multiplication keeps the product from overflowing int: a format of 3 gives 192000,
        // and a negative short gives a negative result.
        return value * 64000L;
    }

    public static AutoTransferInfo parse(ObjectInfoPacket packet) {
        AutoTransferInfo output = new AutoTransferInfo();
        setFormatVersions(output, packet);
        output.setTransferPosition(readTransferPosition(packet));
        output.setRequestDateTime(readRequestDateTime(packet));
        output.setModelName(readModelName(packet));
        addObjectInfos(output, packet);
        return output;
    }

    private static String readModelName(ObjectInfoPacket packet) {
        byte[] name = packet.getPayload();
        // String.trim also strips NUL and other control characters, so zero padding in the 16-byte
        // payload is removed.
        return new String(name, Charset.forName("UTF-8")).trim();
    }

    /**
     * Decodes four BCD digits with the high byte as hundreds: 0x1234 gives 12 * 100 + 34 = 1234.
     */
    private static int decodeBcdShort(short bcd) {
        int high = decodeBcd((byte) (bcd >> 8));
        int low = decodeBcd((byte) (bcd));
        return (high * 100) + low;
    }

    private static AutoTransferInfo.ObjectInfo.FileType toFileType(byte type) {
        switch (type) {
            default:
                return AutoTransferInfo.ObjectInfo.FileType.UNDEFINED;
            case 0x00:
                return AutoTransferInfo.ObjectInfo.FileType.ORIGINAL;
            case 0x02:
                return AutoTransferInfo.ObjectInfo.FileType.VGA;
            case 0x08:
                return AutoTransferInfo.ObjectInfo.FileType.MOVE;
            case 0x01:
                return AutoTransferInfo.ObjectInfo.FileType.FULL_HD;
            // The cast is needed because the int literal 0xff lies outside byte range; as a byte
            // it is -1.
            case (byte) 0xff:
                return AutoTransferInfo.ObjectInfo.FileType.UNKNOWN_IMAGE;
        }
    }

    private static void addObjectInfos(AutoTransferInfo output, ObjectInfoPacket packet) {
        for (ObjectInfoPacket.ObjectEntry entry : (List<ObjectInfoPacket.ObjectEntry>) packet.getEntries()) {
            output.addObjectInfo(new AutoTransferInfo.ObjectInfo(entry.getHandle(),
                                                                 scaleToOffset(entry.getFormat()),
                                                                 toFileType(entry.getAssociation())));
        }

    }

    private static void setFormatVersions(AutoTransferInfo output, ObjectInfoPacket packet) {
        ByteBuffer formatBuffer = ByteBuffer.allocate(4);
        formatBuffer.mark();
        // ByteBuffer.allocate is big-endian, so after reset the first short holds the high 16 bits
        // (major, unpadded hex) and the second the low 16 bits (minor, four hex digits):
        // 0x00010200 gives "1" and "0200".
        formatBuffer.putInt(packet.getFormatVersion());
        formatBuffer.reset();

        short majorCode = formatBuffer.getShort();
        String major = String.format("%X", majorCode);
        output.setFormatVersionMajor(major);

        short minorCode = formatBuffer.getShort();
        String minor = String.format("%04X", minorCode);
        output.setFormatVersionMinor(minor);
    }

    private static Date readRequestDateTime(ObjectInfoPacket packet) {
        ByteBuffer dateBuffer = ByteBuffer.allocate(4);
        dateBuffer.mark();
        dateBuffer.putInt(packet.getDateCode());
        dateBuffer.reset();

        ByteBuffer timeBuffer = ByteBuffer.allocate(4);
        timeBuffer.mark();
        timeBuffer.putInt(packet.getTimeCode());
        timeBuffer.reset();

        Calendar calendar = Calendar.getInstance();
        // The date code holds a two-byte BCD year, then month and day, and the time code holds
        // hour, minute and second, with its last byte unread. Month is lowered by one for
        // Calendar, so 0x12340506 sets year 1234, month index 4 and day 6.
        calendar.set(Calendar.YEAR, decodeBcdShort(dateBuffer.getShort()));
        calendar.set(Calendar.MONTH, decodeBcd((byte) dateBuffer.get()) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, decodeBcd((byte) dateBuffer.get()));
        calendar.set(Calendar.HOUR_OF_DAY, decodeBcd((byte) timeBuffer.get()));
        calendar.set(Calendar.MINUTE, decodeBcd((byte) timeBuffer.get()));
        calendar.set(Calendar.SECOND, decodeBcd((byte) timeBuffer.get()));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static AutoTransferInfo.TransferPosition readTransferPosition(ObjectInfoPacket packet) {
        byte type = packet.getTransferPosition();
        switch (type) {
            default:
                return AutoTransferInfo.TransferPosition.UNDEFINED;
            case 0x00:
                return AutoTransferInfo.TransferPosition.TOP;
            case 0x01:
                return AutoTransferInfo.TransferPosition.RESUMPTION;
        }
    }
}
