package jp.co.talvaza.activity.data.base

import com.google.android.gms.internal.measurement.v3_2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import q7.i0_2
import q7.o_2

class LocalDateTimePersistenceAppAdapter {
    /**
     * Stored values parse as "2024-01-31T09:05:00", with a literal T and no fractional seconds or
     * offset; any other shape makes parse throw.
     */
    @o_2
    fun fromJson(dateString: String) : LocalDateTime =
        LocalDateTime.parse(
            dateString,
            DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd'T'HH:mm:ss"
            )
        )
    @i0_2
    fun toJson(localDateTime: LocalDateTime): String = v3_2.q(localDateTime)
}
