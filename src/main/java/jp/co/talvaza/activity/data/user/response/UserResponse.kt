package jp.co.talvaza.activity.data.user.response

/**
 * APIレスポンス (ユーザー情報)。
 */
data class UserResponse(
    /**
     * ユーザーID。
     */
    val user_id: Int,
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
    val premium: Boolean,

    /**
     * 本文検索利用可か。
     */
    val book_body_search: Boolean,
)
