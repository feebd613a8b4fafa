/*
 * Carries a profile row across a Parcel: writeToParcel flattens the fields in declaration order,
 * and the CREATOR companion rebuilds the constructor arguments in that same order. Booleans travel
 * as ints and the image travels as a nested Parcelable.
 */
package lv.lmt.straume.mobile.uimodel

import android.os.Parcel
import android.os.Parcelable
import lv.lmt.straume.common.api.model.ApiImage

/**
 * A row of the profile list, or a group title when isTitle is set. The default id -1 marks a
 * profile still to be created.
 */
data class ProfileItemUiModel(
    val id: Int = -1,
    val title: String = "",
    val text: String? = null,
    val image: ApiImage? = null,
    val isTitle: Boolean = false,
    val isActive: Boolean = false,
    val isChild: Boolean = false,
    val isSelected: Boolean = false,
    val isDefault: Boolean = false
) : Parcelable {

    /**
     * Adding or reordering a field means changing createFromParcel in step, because the reader has
     * no field names to go by.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeParcelable(image, flags)
        // Each flag takes one int: true writes 1, and the reader turns any nonzero value back into
        // true.
        parcel.writeInt(if (isTitle) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isChild) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    /**
     * This is 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileItemUiModel> {
        /**
         * Reads in exactly the order writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): ProfileItemUiModel {
            // A null title comes back as the empty string, which is also the constructor's
            // default. Text and image may stay null.
            return ProfileItemUiModel(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readParcelable(ApiImage::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
