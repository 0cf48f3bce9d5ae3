/*
 * Holds a book together with the positions jumped to in it, and exposes them newest first. The
 * backing list keeps its construction order, which is also the order written to and read back from
 * a parcel; only jumpList reorders the entries.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable

data class JumpHistory (
    val book: Book,
    private val _jumpList: List<JumpPosition> = emptyList()
) : Parcelable {
    /**
     * Each read sorts a new copy by jumpedAt, newest first, so the backing list is never
     * reordered.
     */
    val jumpList: List<JumpPosition>
        get() = _jumpList.sortedByDescending { it.jumpedAt }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the unsorted backing list, so no sort is done.
     */
    fun isEmpty(): Boolean {
        return _jumpList.isEmpty()
    }

    /**
     * Writes the book, then the entry count, then each entry; CREATOR reads them back in that
     * order and uses the count to know how many entries follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.book.writeToParcel(parcel, flags)

        parcel.writeInt(this._jumpList.size)
        for (jumpPosition in this._jumpList) {
            jumpPosition.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val MaxHistory = 10

        @JvmField
        val CREATOR = object : Parcelable.Creator<JumpHistory> {
            override fun createFromParcel(source: Parcel): JumpHistory {
                val book = Book.CREATOR.createFromParcel(source)

                val bookmarkListSize = source.readInt()
                val jumpList = mutableListOf<JumpPosition>()
                for (i in 0 until bookmarkListSize) {
                    jumpList.add(JumpPosition.CREATOR.createFromParcel(source))
                }

                return JumpHistory(book, jumpList)
            }

            override fun newArray(size: Int): Array<out JumpHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
