package solreza.backend;

/**
 * Placeholder class without initialization processing
 */
public final class EmptyBackendHolder2 {
}
