/*
 * Owns a native CommonAbr object allocated in the constructor. There is no explicit release, so
 * finalize frees it: it deletes once, clearing memOwned first, and then zeroes the pointer.
 */
package com.branovex.abr.gen;

public class CommonAbr {
    public transient long nativePtr;
    public transient boolean memOwned;

    @Override
    public void finalize() {
        synchronized(this) {
            long ptr = this.nativePtr;
            if (ptr != 0L) {
                if (this.memOwned) {
                    this.memOwned = false;
                    abrJNI.delete_CommonAbr(ptr);
                }

                this.nativePtr = 0L;
            }
        }
    }

    public CommonAbr() {
        this.nativePtr = abrJNI.new_CommonAbr();
        this.memOwned = true;
    }
}
