/*
 * Owns a native configuration object allocated in the constructor, whose pointer
 * DefaultBandwidthMeter hands to its native constructor. Only finalize frees it, deleting once and
 * then zeroing the pointer.
 */
package com.branovex.abr.gen;

public class Configuration {
    public transient long nativePtr;
    public transient boolean memOwned;

    @Override
    public void finalize() {
        synchronized(this) {
            long ptr = this.nativePtr;
            if (ptr != 0L) {
                if (this.memOwned) {
                    this.memOwned = false;
                    abrJNI.delete_Configuration(ptr);
                }

                this.nativePtr = 0L;
            }
        }
    }

    public Configuration() {
        this.nativePtr = abrJNI.new_Configuration();
        this.memOwned = true;
    }
}
