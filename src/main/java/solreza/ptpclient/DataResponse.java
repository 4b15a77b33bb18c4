/*
 * Holds a response code and its parameters; getParams returns the very array it was given, so
 * callers share it.
 */
package solreza.ptpclient;

public class DataResponse implements PtpMessage2 {
    private final short code;
    private final int[] params;

    public DataResponse(short code, int[] params) {
        this.code = code;
        this.params = params;
    }

    public int[] getParams() {
        return params;
    }

    public short getCode() {
        return code;
    }
}
