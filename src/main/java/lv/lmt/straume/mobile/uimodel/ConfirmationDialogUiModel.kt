/*
 * Describes a confirmation dialog through string resource ids, with optional button labels and one
 * format argument each for the title and the description. It can travel through a Parcel.
 * writeToParcel and createFromParcel must keep the same order: two ints, then for each optional
 * button a presence int followed by the value when that int is 1, then two strings. The getters
 * resolve the texts against a Context and fall back to default button labels.
 */
package lv.lmt.straume.mobile.uimodel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import lv.lmt.lmtapplication.R

data class ConfirmationDialogUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val negativeBtnStringRes: Int? = null,
    @StringRes val positiveBtnStringRes: Int? = null,
    val titleArgs: String? = null,
    val descriptionArgs: String? = null
) : Parcelable {

    /**
     * The default-argument call as Java callers write it: each set bit of [mask] (bit 2 for the
     * third argument, up to bit 5 for the last) leaves that argument at its default.
     */
    constructor(
        titleRes: Int,
        descriptionRes: Int,
        negativeBtnStringRes: Int?,
        positiveBtnStringRes: Int?,
        titleArgs: String?,
        descriptionArgs: String?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        titleRes,
        descriptionRes,
        if (mask and 4 != 0) null else negativeBtnStringRes,
        if (mask and 8 != 0) null else positiveBtnStringRes,
        if (mask and 16 != 0) null else titleArgs,
        if (mask and 32 != 0) null else descriptionArgs
    )

    /** The profile list's call: [cancelText] only closes, [confirmText] runs the dialog's action. */
    constructor(
        title: Int,
        description: Int,
        cancelText: Int?,
        confirmText: Int?
    ) : this(title, description, cancelText, confirmText, null, null)

    /**
     * Example: negative null and positive set to id P writes titleRes, descriptionRes, 0, 1, P,
     * titleArgs, descriptionArgs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleRes)
        parcel.writeInt(descriptionRes)
        if (negativeBtnStringRes != null) {
            parcel.writeInt(1)
            parcel.writeInt(negativeBtnStringRes)
        } else {
            parcel.writeInt(0)
        }
        if (positiveBtnStringRes != null) {
            parcel.writeInt(1)
            parcel.writeInt(positiveBtnStringRes)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(titleArgs)
        parcel.writeString(descriptionArgs)
    }

    /**
     * Zero means the content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * titleArgs is passed as the single format argument. A resource with no specifiers ignores it,
     * while one with %s shows "null" when titleArgs is null.
     */
    fun getTitleText(context: Context): String {
        return context.getString(titleRes, titleArgs)
    }

    /**
     * Formats the description the same way with descriptionArgs.
     */
    fun getDescriptionText(context: Context): String {
        return context.getString(descriptionRes, descriptionArgs)
    }

    fun getNegativeBtnText(context: Context): String {
        // With no label set, the default negative text is used.
        return context.getString(negativeBtnStringRes ?: R.string.confirm_dialog_button_negative)
    }

    fun getPositiveBtnText(context: Context): String {
        // With no label set, the default OK text is used.
        return context.getString(positiveBtnStringRes ?: R.string.confirm_dialog_button_ok)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationDialogUiModel> {
        /**
         * Reads fields in write order. A presence int of 0 gives null without reading further, and
         * any other value reads the next int as the resource id.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmationDialogUiModel {
            return ConfirmationDialogUiModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used by Parcel when it rebuilds arrays of this type.
         */
        override fun newArray(size: Int): Array<ConfirmationDialogUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
