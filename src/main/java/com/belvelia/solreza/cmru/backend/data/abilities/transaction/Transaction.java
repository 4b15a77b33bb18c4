package com.belvelia.solreza.cmru.backend.data.abilities.transaction;

/**
 * トランザクションデータに対する処理を実現するためのインターフェース
 */
public interface Transaction<T> {

    /**
     * 処理の実装を行う
     * @param data トランザクションデータ
     */
    T execute(TransactionData data);

}
