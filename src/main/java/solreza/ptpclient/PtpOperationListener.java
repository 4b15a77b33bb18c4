/*
 * Declares no members of its own; it only extends PtpMarker.
 */
package solreza.ptpclient;

public interface PtpOperationListener extends PtpMarker {
}
