/*
 * Moshi adapter that converts a LocalDateTime to and from text in the pattern "yyyy-MM-dd
 * HH:mm:ss", with a space separator, second precision and no zone.
 */
package jp.co.talvaza.activity.data.base

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.squareup.moshi.ToJson as i0_2
import com.squareup.moshi.FromJson as o_2

class LocalDateTimeServerAdapter {
    /**
     * Parsing demands an exact match, so ISO text with a T separator or fractional seconds throws
     * DateTimeParseException.
     */
    @o_2
    fun fromJson(dateString: String) : LocalDateTime =
        LocalDateTime.parse(
            dateString,
            DateTimeFormatter.ofPattern(
                "yyyy-MM-dd HH:mm:ss"
            )
        )
    /**
     * Nanoseconds are dropped when formatting, so a round trip keeps only whole seconds.
     */
    @i0_2
    fun toJson(localDateTime: LocalDateTime): String = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
}
