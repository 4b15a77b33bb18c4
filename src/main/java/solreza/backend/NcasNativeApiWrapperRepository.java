/*
 * Empty interface that declares no methods and only names a type.
 */
package solreza.backend;

public interface NcasNativeApiWrapperRepository {

}
