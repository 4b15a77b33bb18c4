/*
 * No members; implementing it changes no behaviour, only the set of types.
 */
package solreza.backend;

public interface EmptyMarkerInterfaceD {
    // 空のマーカーインターフェース
}
