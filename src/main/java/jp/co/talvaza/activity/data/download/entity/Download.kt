/*
 * Stores one download's record as a Room entity and lets it pass between Android components as a
 * Parcelable. In the database the state enum is saved as its string value through Converters, but
 * in a parcel it is written by enum name. writeToParcel and createFromParcel must therefore keep
 * the same field order and the same presence flag. The derived flags read only downloadState and
 * downloadedFilePath.
 */
package jp.co.talvaza.activity.data.download.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters

@Entity
data class Download(
    @PrimaryKey val id: String,
    val downloadedFilePath: String? = null,
    @TypeConverters(DownloadState.Converters::class) val downloadState: DownloadState? = null,
    val downloadedAt: String? = null,
    var lastPage: Int = 0,
    var totalPage: Int = 0
) : Parcelable {
    enum class DownloadState(val value: String) {
        PENDING("pending"),
        IN_PROGRESS("in_progress"),
        COMPLETED("completed"),
        ERROR("error");

        class Converters {
            @TypeConverter
            fun toState(value: String?): DownloadState? {
                // A stored string that matches no value, or null, yields null rather than
                // throwing.
                return values().firstOrNull { it.value == value }
            }

            @TypeConverter
            fun toString(state: DownloadState?): String? {
                return state?.value
            }
        }
    }

    val isDownloadCompleted: Boolean
        get() = downloadState == DownloadState.COMPLETED

    val isDownloadPending: Boolean
        get() = downloadState == DownloadState.PENDING

    /**
     * True only once a file path has been set; e.g. IN_PROGRESS with a blank path gives false.
     */
    val isDownloading: Boolean
        get() = downloadState == DownloadState.IN_PROGRESS && !downloadedFilePath.isNullOrBlank()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(downloadedFilePath)
            when (downloadState) {
                // An int flag comes before the name so the reader knows whether a string follows;
                // a null state writes only 0.
                null -> writeInt(0) // no data
                else -> {
                    writeInt(1)
                    writeString(downloadState.name)
                }
            }
            writeString(downloadedAt)
            writeInt(lastPage)
            writeInt(totalPage)
        }
    }

    class Creator : Parcelable.Creator<Download> {
        override fun newArray(size: Int): Array<Download?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Download {
            return Download(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadState.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Download> = Download.Creator()
    }
}
