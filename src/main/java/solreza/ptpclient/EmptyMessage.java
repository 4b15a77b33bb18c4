/*
 * A PtpMessage2 that carries no fields and adds no behavior.
 */
package solreza.ptpclient;

public class EmptyMessage implements PtpMessage2
{
}
