/*
 * PtpAction implementation with no members or behaviour of its own.
 */
package solreza.ptpclient;

public class NoOpAction implements PtpAction {}
