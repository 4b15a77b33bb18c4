package solreza.backend;

/**
 * マーカーインターフェース<br>
 * <br>
 */
public interface ListenerMarker3 {
}
