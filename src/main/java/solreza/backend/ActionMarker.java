package solreza.backend;

/**
  * マーカーインターフェース
  *
  */
public interface ActionMarker {

}
