/*
 * Describes an image returned by the API and makes it Parcelable so it can pass between Android
 * components. The layout string, which Gson reads from the imageTypeId key, is what every
 * is-method compares against to classify the image. An image built without a layout counts as a
 * landscape cover. writeToParcel and CREATOR handle the seven fields in the same order, so the two
 * must change together.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApiImage(
    val id: Int = 0,
    val alt: String? = null,
    val size: Int = 0,
    val fullPath: String = "",
    val imageSize: String? = null,
    @SerializedName("imageTypeId")
    val layout: String = "content_landscape_cover",
    val aspectRatio: String? = null
) : Parcelable {

    enum class AspectRatio(val value: String) {
        R_16_9("16:9"),
        R_1_1  ("1:1"),
        R_2_3  ("2:3"),
        R_3_2  ("3:2"),
        R_4_3  ("4:3"),
        R_MOVIE_POSTER ("1:1.441")
    }

    /**
     * Each check is an exact, case-sensitive match on layout, so an unrecognised type makes every
     * one of them false.
     */
    fun isVerticalPlaceholderImage() = layout == "placeholder_vertical"
    fun isHorizontalPlaceholderImage() = layout == "placeholder_horizontal"
    fun isThumbnailPlaceholderImage() = layout == "placeholder_thumbnail"

    fun isLandscape() = layout == "content_landscape_cover"
    fun isPortrait() = layout == "content_portrait_cover"

    fun isEpgImageLarge() = layout == "content_epg_image_large"
    fun isEpgImageSmall() = layout == "content_epg_image"

    fun isLauncherImage() = layout == "content_launcher_image"
    fun isLauncherFocusImage() = layout == "content_focus_launcher_image"

    fun isChannelLogo() = layout == "content_tv_channel_logo"
    fun isMultiplexStreamImage() = layout == "multiplex_stream_image"
    fun isMultiplexLiveStreamMetadataImage() = layout == "content_streaming_source"

    fun isPromotionImage() = layout == "promotion"
    fun isPage16x9Image() = layout == "page_16x9"

    /**
     * The field order here is the format that createFromParcel reads back by position.
     */
    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        writeInt(id)
        writeString(alt)
        writeInt(size)
        writeString(fullPath)
        writeString(imageSize)
        writeString(layout)
        writeString(aspectRatio)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiImage> = object : Parcelable.Creator<ApiImage> {
            // Reads the fields in write order; fullPath and layout are non-null properties, so
            // their strings are asserted non-null.
            override fun createFromParcel(parcel: Parcel): ApiImage = ApiImage(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int): Array<ApiImage?> = arrayOfNulls(size)
        }
    }
}
