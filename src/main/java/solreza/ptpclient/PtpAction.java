/*
 * Interface with no members, used as the return type of createCommand.
 */
package solreza.ptpclient;

public interface PtpAction {}
