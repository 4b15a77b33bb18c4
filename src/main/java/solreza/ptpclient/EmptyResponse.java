/*
 * A message implementation that carries no data at all.
 */
package solreza.ptpclient;

public class EmptyResponse implements PtpMessage2 {
    public EmptyResponse() {
    }
}
