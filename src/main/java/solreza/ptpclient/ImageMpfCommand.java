/*
 * Builds a request with a fixed command code and three parameters: a caller-supplied code, the
 * value of the MPF image type and a trailing zero.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class ImageMpfCommand extends SessionBoundRequest {
    private final int code;
    private final MpfImageType imageType;

    public ImageMpfCommand(PtpSession ptpSession, int code2, MpfImageType imageType2) {
        super(ptpSession);
        this.code = code2;
        this.imageType = imageType2;
    }


    @Override
    public short getCommandCode() {
        return -27358;
    }

    @Override
    public int[] getParams() {
        // Example: code 5 with MPF_CLASS2 gives {5, 3, 0}.
        return new int[]{this.code, this.imageType.getValue(), 0};
    }

    /**
     * The set holds the same code as getCommandCode, boxed as Short, so lookups must also use
     * Short values.
     */
    public static Set getSupportedCodes() {
        HashSet set = new HashSet();
        set.add((short) -27358);
        return set;
    }

    /**
     * Wire values are 0, 1, 3 and 4; no constant uses 2.
     */
    public enum MpfImageType {
        CAMERA_SIDE_DETERMINATION(0),
        MPF_CLASS1(1),
        MPF_CLASS2(3),
        IMAGE_8MP(4);
        
        private final int value;

        private MpfImageType(int value2) {
            this.value = value2;
        }

        public int getValue() {
            return this.value;
        }
    }
}
