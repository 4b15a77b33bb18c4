/*
 * Declares no methods, so implementing it adds a type and nothing else.
 */
package solreza.ptpclient;

public interface PtpMarker
{
}
