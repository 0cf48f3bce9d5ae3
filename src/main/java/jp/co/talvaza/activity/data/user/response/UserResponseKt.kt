/*
 * Maps a UserResponse onto the User entity, renaming user_id, premium and book_body_search, while
 * email and name pass through unchanged.
 */
@file:JvmName("UserResponseKt")

package jp.co.talvaza.activity.data.user.response

import jp.co.talvaza.activity.data.user.entity.User

/**
 * 本Entityに変換する。
 */
fun UserResponse.toEntity(): User {
    return User(
        id = user_id,
        email = email,
        name = name,
        isPremium = premium,
        isBookBodySearch = book_body_search,
    )
}
