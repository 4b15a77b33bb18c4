package com.belvelia.solreza.cmru.backend.data.abilities.transaction;

/**
 * トランザクションで利用するデータを保持する基底（スーパー）クラス
 */
public abstract class TransactionData {

}
