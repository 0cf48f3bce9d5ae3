/*
 * Converts LocalDateTime to and from its database text. The other three static methods only
 * forward to the two real conversions, and since everything is static, an instance holds nothing.
 */
package converter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The app's one date-time converter for the database: a LocalDateTime is stored as
 * "yyyy-MM-dd HH:mm:ss" text, which sorts as time and which SQLite's DATETIME() reads. Text in the
 * ISO form with a 'T' and fractional seconds is read as well. Null stays null both ways.
 */
public final class DateTimeConverter {
    private static final DateTimeFormatter DB_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public DateTimeConverter() {
    }

    public static String toDbString(LocalDateTime value) {
        // The pattern has no fractional seconds, so any nanoseconds are dropped and a value read
        // back has none.
        return value == null ? null : value.format(DB_FORMAT);
    }

    public static LocalDateTime toLocalDateTime(String value) {
        // Trimming and turning the space into 'T' puts database text into ISO form for
        // LocalDateTime.parse; text that is still not ISO throws DateTimeParseException.
        return value == null ? null : LocalDateTime.parse(value.trim().replace(' ', 'T'));
    }

    /** Same as {@link #toDbString}. */
    public static String fromDateTime(LocalDateTime value) {
        return toDbString(value);
    }

    /** Same as {@link #toLocalDateTime}. */
    public static LocalDateTime fromDbString(String value) {
        return toLocalDateTime(value);
    }

    /** Same as {@link #toLocalDateTime}. */
    public static LocalDateTime toDateTime(String value) {
        return toLocalDateTime(value);
    }
}
