/*
 * Empty abstract subclass of PtpSupport that adds no members of its own.
 */
package solreza.ptpclient;

public abstract class AbstractResponseAction extends PtpSupport
{
}
