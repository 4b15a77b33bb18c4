package com.belvelia.solreza.cmru.backend.utils

class ModelNameUtil {
    companion object {
        /**
         * 「_XX」形式の最後の文字列を XXの数字に応じたI x XXと変換する
         * @param modelName 「XXXXX_XX」形式のモデル名
         * @return 変換後文字列
         */
        fun convertModelName(modelName: String): String {
            // Only a single trailing digit is replaced, for example "Z_3" becomes "ZIII"; "_0"
            // removes the suffix and "_12" is left unchanged.
            return Regex("_(\\d)$").replace(modelName) { matchResult ->
                val number = matchResult.groupValues[1].toInt()
                "I".repeat(number)
            }
        }
    }
}
