/*
 * Abstract base whose subclasses supply a ByteValue through createByteValue.
 */
package solreza.backend;

public abstract class AbstractByteValueProvider extends BaseDetailHolder {

	public abstract ByteValue createByteValue();

}
