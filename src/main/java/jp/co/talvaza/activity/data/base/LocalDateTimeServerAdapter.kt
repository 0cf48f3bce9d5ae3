package jp.co.talvaza.activity.data.base

import com.google.android.gms.internal.measurement.v3_2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import q7.i0_2
import q7.o_2

class LocalDateTimeServerAdapter {
    /**
     * Server values parse as "2024-01-31 09:05:00", separated by a space rather than T; this is
     * the only difference from the persistence adapter.
     */
    @o_2
    fun fromJson(dateString: String) : LocalDateTime =
        LocalDateTime.parse(
            dateString,
            DateTimeFormatter.ofPattern(
                "yyyy-MM-dd HH:mm:ss"
            )
        )
    @i0_2
    fun toJson(localDateTime: LocalDateTime): String = v3_2.r(localDateTime)
}
