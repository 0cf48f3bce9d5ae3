/*
 * Moshi adapter that converts a LocalDateTime to and from text in the pattern
 * "yyyy-MM-dd'T'HH:mm:ss", with a T separator, second precision and no zone.
 */
package jp.co.talvaza.activity.data.base

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.squareup.moshi.ToJson as i0_2
import com.squareup.moshi.FromJson as o_2

class LocalDateTimePersistenceAppAdapter {
    /**
     * Parsing demands an exact match, so text with fractional seconds, a zone offset or a space
     * separator throws DateTimeParseException.
     */
    @o_2
    fun fromJson(dateString: String) : LocalDateTime =
        LocalDateTime.parse(
            dateString,
            DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd'T'HH:mm:ss"
            )
        )
    /**
     * Nanoseconds are dropped when formatting, so a round trip loses sub-second precision.
     */
    @i0_2
    fun toJson(localDateTime: LocalDateTime): String = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
}
