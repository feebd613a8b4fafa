package ui;

import java.util.List;

import kotlin.collections.EmptyList;

import lv.lmt.straume.common.api.model.ApiImage;

public final class ImagesHolder {

    /**
     * Shared image list. It starts empty rather than null.
     */
    public static List<ApiImage> images = EmptyList.INSTANCE;

    public static final ImagesHolder INSTANCE = null;

}
