/*
 * Holds one news item read through Moshi. Each property is bound to its snake_case key by the
 * aliased Json annotation. Flags are plain Int values.
 */
package jp.co.talvaza.activity.data.news.response.model

import com.squareup.moshi.Json as p_2

import java.util.Date

data class News(
    @p_2(name = "id")
    val id: Long,

    @p_2(name = "title")
    val title: String?,

    @p_2(name = "body")
    val body: String?,

    @p_2(name = "premium_flg")
    val premiumFlg: Int,

    @p_2(name = "premium_view_count")
    val premiumViewCount: Int,

    @p_2(name = "reg_date")
    val regDate: Date?,

    @p_2(name = "del_flg")
    val delFlg: Int,
)
