/*
 * Declares an abstract class that has no fields or methods.
 */
package solreza.ptpclient;

public abstract class PtpSupport {
}
