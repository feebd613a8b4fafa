/*
 * Holds one image that starts as base64 text, raw bytes or a decoded bitmap, and converts it
 * lazily towards a bitmap. getBytes decodes the text and drops it, and getBitmap decodes the bytes
 * and drops them once decoding succeeds. Before each source is dropped, its hash is cached, so
 * equals can still compare entries by text hash, then by byte hash, and only then by bitmap
 * pixels.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.Arrays;

import app.logging.Logger2;

public final class ImageEntry {

    public String base64Data;
    public byte[] bytes;
    public Bitmap bitmap;

    public boolean hashCached;
    public int hash;
    public boolean dataHashCached;
    public int dataHash;

    public ImageEntry(String base64Data) {
        this.base64Data = base64Data;
        this.bitmap = null;
        this.bytes = null;
        this.hashCached = false;
        this.dataHashCached = false;
    }

    public ImageEntry(byte[] bytes) {
        this.base64Data = null;
        this.bitmap = null;
        this.bytes = bytes;
        this.hashCached = false;
        this.dataHashCached = false;
    }

    public ImageEntry(Bitmap bitmap) {
        this.base64Data = null;
        this.bitmap = bitmap;
        this.bytes = null;
        this.hashCached = false;
        this.dataHashCached = false;
    }

    /**
     * Returns the string hash of the base64 text, or null when there was never any text. Once
     * cached, the value survives getBytes clearing the text.
     */
    public final Integer getHash() {
        if (!hashCached) {
            if (base64Data == null) {
                return null;
            }
            else {
                hashCached = true;
                hash = base64Data.hashCode();
            }
        }

        return hash;
    }

    /**
     * Hash of the decoded bytes, decoding base64 first if needed. It is null for an entry that has
     * neither bytes nor text, such as one built from a bitmap.
     */
    public final Integer getDataHash() {
        if (!dataHashCached) {
            if (bytes == null) {
                getBytes();
                if (bytes == null) {
                    return null;
                }
            }

            dataHash = Arrays.hashCode(getBytes());
            dataHashCached = true;
        }

        return dataHash;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            // For an entry built from text, this decodes the text, and the bytes are then turned
            // into the bitmap here.
            getBytes(); // Construct byte array

            this.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                Logger2.error("ImageEntry", "getBitmap() - Image is null after decode!!");
            }

            getDataHash();  // Force hash caching before we clear out data
            if (bitmap != null) {
                // The bytes are kept when decoding fails, so a later call can retry the decode.
                this.bytes = null;
            }
        }
        return bitmap;
    }

    public byte[] getBytes() {
        if (bytes == null && base64Data != null) {
            bytes = Base64.decode(base64Data, 0);

            getHash();  // Force hash caching before we clear out data
            base64Data = null;
        }
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (ImageEntry.class != o.getClass()) return false;
        ImageEntry other = (ImageEntry)o;

        // Try shortcut first..
        if (getHash() != null && other.getHash() != null) {
            return getHash().equals(other.getHash());
        }
        else if (getDataHash() != null && other.getDataHash() != null) {
            return getDataHash().equals(other.getDataHash());
        }
        else {
            // Reached when at least one side has neither a text hash nor bytes, as for an entry
            // built from a bitmap, so the pixels are compared instead.
            Bitmap mine = getBitmap();
            return mine != null && mine.sameAs(other.getBitmap());
        }
    }

    @Override
    public int hashCode() {
        // Equal entries may hold different forms (text, bytes or bitmap), so no content hash
        // is shared by all of them; a constant keeps the equals/hashCode contract.
        return 0;
    }
}
