/*
 * A value container whose value comes back as a boxed Byte.
 */
package solreza.backend;

public interface ByteValue extends ValueContainer
{
	Byte getValue();
}
