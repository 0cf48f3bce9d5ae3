package jp.co.talvaza.activity.data.user.entity

/**
 * ユーザー。
 */
data class User(
    /**
     * ユーザーID。
     */
    val id: Int,
    /**
     * メールアドレス。
     */
    val email: String,
    /**
     * 名前。
     */
    val name: String,
    /**
     * 有料会員かどうか。
     */
    val isPremium: Boolean,

    /**
     * 本文検索利用可か。
     */
    val isBookBodySearch: Boolean,
)
