/*
 * Owns a native Format object allocated in the constructor. finalize is its only release path: it
 * deletes the object once when owned and then zeroes the pointer.
 */
package com.branovex.abr.gen;

public class Format {
    public transient long nativePtr;
    public transient boolean memOwned;

    @Override
    public void finalize() {
        synchronized(this) {
            long ptr = this.nativePtr;
            if (ptr != 0L) {
                if (this.memOwned) {
                    this.memOwned = false;
                    abrJNI.delete_Format(ptr);
                }

                this.nativePtr = 0L;
            }
        }
    }

    public Format() {
        this.nativePtr = abrJNI.new_Format();
        this.memOwned = true;
    }
}
