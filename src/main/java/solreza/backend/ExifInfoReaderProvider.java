/*
 * Injection factory whose get builds a new ExifInfoReader on every call.
 */
package solreza.backend;

public final class ExifInfoReaderProvider implements dagger.internal.Factory {

   public ExifInfoReaderProvider(DependencyModule container) {
   }

   @Override
   public final Object get() {
      return new ExifInfoReader();
   }
}
