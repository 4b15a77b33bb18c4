/*
 * Declares a PtpAction that exposes its raw bytes and an integer id.
 */
package solreza.ptpclient;

public interface ReadableResponse extends PtpAction {
    byte[] getBytes();

    int getId();
}
