/*
 * Carries a calendar id, a date and an optional list of live dates, and passes them through an
 * Android Parcel by storing each DateTime as its epoch milliseconds.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class PageCalendar(
        var id: Int,
        var date: DateTime,
        var liveDates: List<DateTime>? = emptyList()
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: int, long, long array. A null array becomes an
     * empty list. Only millis are stored, so the restored dates use the default time zone.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            DateTime(parcel.readLong()),
            parcel.createLongArray()?.map{ DateTime(it) } ?: emptyList<DateTime>()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(date.millis)
        // A null liveDates writes a null array.
        parcel.writeLongArray(liveDates?.map { it.millis }?.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageCalendar> {
        override fun createFromParcel(parcel: Parcel): PageCalendar {
            return PageCalendar(parcel)
        }

        override fun newArray(size: Int): Array<PageCalendar?> {
            return arrayOfNulls(size)
        }
    }


}
