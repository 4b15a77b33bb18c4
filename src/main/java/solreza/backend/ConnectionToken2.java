package solreza.backend;

/*
 * マーカーインタフェース。
 */
public interface ConnectionToken2 {
}
