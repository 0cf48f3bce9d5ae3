/*
 * Provides a Moshi adapter whose reader parses offset date-time strings into instants and whose
 * writer formats them in the device's zone.
 */
package app.date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Builds the server Moshi's adapter for java.util.Date: RFC 3339 text such as
 * "2024-04-01T10:00:00+09:00" both ways; null stays null.
 */
class DateAdapterBuilder {
    fun build(): JsonAdapter<Date> = object : JsonAdapter<Date>() {
        // Text without an offset makes OffsetDateTime.parse throw DateTimeParseException.
        override fun fromJson(reader: JsonReader): Date? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull()
            else Date.from(OffsetDateTime.parse(reader.nextString()).toInstant())

        // Output uses the system zone, so an instant read as 01:00Z is written as 10:00+09:00 on a
        // +09:00 device, the same instant.
        override fun toJson(writer: JsonWriter, value: Date?) {
            if (value == null) writer.nullValue()
            else writer.value(value.toInstant().atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }
}
