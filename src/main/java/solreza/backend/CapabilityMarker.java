package solreza.backend;

/**
  * マーカーインターフェース
  *
  */
public interface CapabilityMarker {

}
