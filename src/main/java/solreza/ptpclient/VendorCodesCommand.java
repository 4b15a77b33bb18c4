/*
 * Requests a list of codes of the chosen kind and, on an OK reply, decodes it as a little-endian
 * count followed by that many 32-bit codes. createCommand picks the request parameter from
 * codeType, and handleResponse hands OK replies to the parser. getVendorCodes returns the last
 * list parsed, which is empty until then.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;

public class VendorCodesCommand extends PtpTransaction {
    private static final String TAG = "c7";
    private CodeType codeType;
    private int[] vendorCodes = new int[0];

    public enum CodeType {
        OPERATION,
        PROPERTY
    }

    public VendorCodesCommand(PtpSession ptpSession, CodeType codeType) {
        super(ptpSession);
        this.codeType = codeType;
    }

    private synchronized void parseVendorCodes(PtpPacket ptpPacket) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
            int count = buffer.getInt();
            // Each code needs 4 bytes, so the count may not exceed the remaining bytes divided by
            // 4: count 2 with 8 bytes left passes, and with 7 left it throws. A negative count
            // passes this test and fails at the allocation. Either failure is only logged, and the
            // previous list is kept.
            if (count > buffer.remaining() / 4) {
                throw new BufferUnderflowException();
            }
            this.vendorCodes = new int[count];
            int index = 0;
            while (index < count) {
                this.vendorCodes[index] = buffer.getInt();
                PtpLogger.info(TAG, String.format("vendorCodes[%d]:0x%04X ", index, this.vendorCodes[index]));
                index++;
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public static Set getSupportedCodes() {
        return ParamValueOperation.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket ptpPacket) {
        // The data is parsed only when the response code is OK.
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            parseVendorCodes(ptpPacket);
        }
    }

    @Override
    public PtpAction createCommand() {
        if (this.codeType == CodeType.OPERATION) {
            // '\t' and '\r' are the char values 9 and 13; PROPERTY, or a null codeType, takes the
            // second branch.
            return new ParamValueOperation(getConnection(), '\t');
        }
        return new ParamValueOperation(getConnection(), '\r');
    }

    public CodeType getCodeType() {
        return this.codeType;
    }

    public int[] getVendorCodes() {
        return this.vendorCodes;
    }
}
