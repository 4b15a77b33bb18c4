package solreza.backend;

/**
 * Holds a LargeThumbnailTask, given at construction, in a final field.
 */
public final class ServiceHolder5 {

    public final LargeThumbnailTask delegate;

    public ServiceHolder5(final LargeThumbnailTask delegate) {
        this.delegate = delegate;
    }
}
