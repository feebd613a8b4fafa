/*
 * Wraps a native BandwidthMeter pointer. release deletes it once, and only when owned, then zeroes
 * the pointer; finalize calls release as a fallback.
 */
package com.branovex.abr.gen;

public class BandwidthMeter {
    public transient long nativePtr;
    public transient boolean memOwned;

    public BandwidthMeter(long cPtr, boolean cMemoryOwn) {
        memOwned = cMemoryOwn;
        nativePtr = cPtr;
    }

    @Override
    public void finalize() {
        release();
    }

    public synchronized void release() {
        long ptr = this.nativePtr;
        if (ptr != 0L) {
            if (this.memOwned) {
                // The flag is cleared before the delete, so a repeated or concurrent second
                // release skips it.
                this.memOwned = false;
                abrJNI.delete_BandwidthMeter(ptr);
            }

            this.nativePtr = 0L;
        }
    }
}
