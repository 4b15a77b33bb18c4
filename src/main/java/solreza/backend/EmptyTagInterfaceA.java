package solreza.backend;

/**
 * empty tag interface
 */
public interface EmptyTagInterfaceA {

}
