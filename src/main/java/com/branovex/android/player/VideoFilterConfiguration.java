/*
 * The Builder defaults give no size limit, byDisplay on and size filtering off, and the copy
 * Builder lets a caller change some fields of an existing configuration. writeToParcel and the
 * Parcel constructor keep the four fields in one fixed order, and equals and hashCode cover all
 * four.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which video tracks the player keeps: a maximum width and height, whether the size is taken
 * from the display (byDisplay), and whether formats larger than the smallest one that still
 * fills the viewport are dropped (maxVideoSizeFiltering). Built through Builder and carried
 * across a Parcel inside a PlayerConfig.
 */
public final class VideoFilterConfiguration implements Parcelable {

    public static final class Builder {
        /**
         * Integer.MAX_VALUE for width and height means no limit unless a caller sets one.
         */
        public int maxWidth = Integer.MAX_VALUE;
        public int maxHeight = Integer.MAX_VALUE;
        public boolean byDisplay = true;
        public boolean maxVideoSizeFiltering = false;

        public Builder() {
        }

        public Builder(VideoFilterConfiguration parent) {
            maxWidth = parent.maxWidth;
            maxHeight = parent.maxHeight;
            byDisplay = parent.byDisplay;
            maxVideoSizeFiltering = parent.maxVideoSizeFiltering;
        }

        public VideoFilterConfiguration build() {
            return new VideoFilterConfiguration(this);
        }
    }

    public final int maxWidth;
    public final int maxHeight;
    public final boolean byDisplay;
    public final boolean maxVideoSizeFiltering;

    private VideoFilterConfiguration(Builder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.byDisplay = builder.byDisplay;
        this.maxVideoSizeFiltering = builder.maxVideoSizeFiltering;
    }

    /**
     * Reads in the order writeToParcel writes: width, height, byDisplay, then
     * maxVideoSizeFiltering; the booleans travel as 1 or 0, and any non-zero int reads back as
     * true.
     */
    public VideoFilterConfiguration(Parcel in) {
        maxWidth = in.readInt();
        maxHeight = in.readInt();
        byDisplay = in.readInt() != 0;
        maxVideoSizeFiltering = in.readInt() != 0;
    }

    public static final Creator<VideoFilterConfiguration> CREATOR = new Creator<VideoFilterConfiguration>() {
        @Override
        public VideoFilterConfiguration createFromParcel(Parcel in) {
            return new VideoFilterConfiguration(in);
        }

        @Override
        public VideoFilterConfiguration[] newArray(int size) {
            return new VideoFilterConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
        dest.writeInt(byDisplay ? 1 : 0);
        dest.writeInt(maxVideoSizeFiltering ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so equality only holds between two
        // VideoFilterConfiguration objects.
        if (o == null || VideoFilterConfiguration.class != o.getClass()) return false;
        VideoFilterConfiguration that = (VideoFilterConfiguration) o;
        return maxWidth == that.maxWidth
                && maxHeight == that.maxHeight
                && byDisplay == that.byDisplay
                && maxVideoSizeFiltering == that.maxVideoSizeFiltering;
    }

    @Override
    public int hashCode() {
        // For 1920, 1080, true, false: 1920*31+1080 = 60600, then 60600*31+1 = 1878601, then
        // 1878601*31+0 = 58236631; with the default MAX_VALUE sizes the int arithmetic simply
        // wraps.
        int result = maxWidth;
        result = 31 * result + maxHeight;
        result = 31 * result + (byDisplay ? 1 : 0);
        return 31 * result + (maxVideoSizeFiltering ? 1 : 0);
    }
}
