/*
 * Keyword pairs each word with its preferences key, and keywordFor reads that key through
 * SpUtils.getString, which gives its default instead of null.
 */
package com.dorlarex.wz.utils

/**
 * Words that the keyword cloud config sets; each is empty until the config has arrived.
 */
object KeywordUtils {
    enum class Keyword(val key: String) {
        RED_PACK_KEY_WORD("red_pack_key_word"),
        PAYOUTS_KEY_WORD("payouts_key_word"),
        PURSE_KEY_WORD("purse_key_word"),
        WX_KEY_WORD("wx_key_word")
    }

    fun keywordFor(key: String): String = SpUtils.getString(key)
}
