/*
 * Holds a native pointer to a BitrateInfo record and reads its isDefault field through a native
 * call. finalize is the only way to free it: it deletes only when memOwned is set, clears that
 * flag first so the delete runs once, and then zeroes the pointer.
 */
package com.branovex.abr.gen;

public class BitrateInfo {
    public transient long nativePtr;
    public transient boolean memOwned;

    @Override
    public void finalize() {
        synchronized(this) {
            long ptr = this.nativePtr;
            if (ptr != 0L) {
                if (this.memOwned) {
                    this.memOwned = false;
                    abrJNI.delete_BitrateInfo(ptr);
                }

                this.nativePtr = 0L;
            }
        }
    }

    public BitrateInfo(long cPtr, boolean cMemoryOwn) {
        this.memOwned = cMemoryOwn;
        this.nativePtr = cPtr;
    }

    public boolean isDefault() {
        return abrJNI.BitrateInfo_isDefault_get(this.nativePtr, this);
    }
}
