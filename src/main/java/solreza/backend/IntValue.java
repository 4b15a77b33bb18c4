package solreza.backend;

/**
 * 整数の設定値を持つ値のインタフェースです。
 */
public interface IntValue {

    /**
     * 設定値を取得します。
     * 
     * @return 設定値
     */
    int getValue();
    
}
