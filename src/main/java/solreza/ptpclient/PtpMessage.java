/*
 * Marker interface that adds nothing to PtpMessage2; IntMessage implements it.
 */
package solreza.ptpclient;

public interface PtpMessage extends PtpMessage2 {
}
