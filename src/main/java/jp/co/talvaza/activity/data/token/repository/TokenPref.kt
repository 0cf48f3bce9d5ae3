/*
 * Keeps a Token's master and access tokens in preferences through BasePref: fetch builds a Token
 * from the two stored strings, and save writes both inside a single bulkEdit block.
 */
package jp.co.talvaza.activity.data.token.repository

import android.content.Context
import jp.co.talvaza.activity.data.token.entity.Token
import pref.BasePref
import store.ObjectStorage

/**
 * トークンに関わる永続化データ。
 */
internal class TokenPref(context: Context) : BasePref(context), ObjectStorage<Token> {

    /**
     * マスタートークン。
     */
    var masterToken: String by stringPref()
    /**
     * アクセストークン。
     */
    var accessToken: String by stringPref()

    override fun fetch(): Token {
        // Each call builds a new Token from the values stored now.
        return Token(
            masterToken = masterToken,
            accessToken = accessToken
        )
    }

    override fun save(data: Token) {
        data as Token
        bulkEdit {
            masterToken = data.masterToken
            accessToken = data.accessToken
        }
    }
}
