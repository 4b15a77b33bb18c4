package solreza.backend;

/*
 * マーカーインタフェース。
 */
public interface ConnectionMarker {
}
