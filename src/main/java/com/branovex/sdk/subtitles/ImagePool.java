package com.branovex.sdk.subtitles;

import android.graphics.Canvas;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The subtitle images a renderer can draw, keyed by their source (an image URL for downloaded
 * images), and the canvas they are drawn on for the current frame.
 */
public class ImagePool {

    public final Map<String, ImageEntry> images = new ConcurrentHashMap<>();
    public Canvas canvas;

    /**
     * A second image under the same key replaces the first.
     */
    public void addImage(String key, ImageEntry image) {
        images.put(key, image);
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }
}
