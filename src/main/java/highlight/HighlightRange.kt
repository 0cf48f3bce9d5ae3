/*
 * With start 4, end 10 and step 3, contains accepts 4, 7 and 10 and rejects 5 or 13.
 */
package highlight

/**
 * A range of character offsets [start, end] of the text reader's content that is highlighted
 * while it is read aloud; [step] is the step between offsets the range contains.
 */
data class HighlightRange(val start: Int, val end: Int, val step: Int) {
    fun contains(offset: Int): Boolean =
        offset in start..end && (offset - start) % step == 0
}
