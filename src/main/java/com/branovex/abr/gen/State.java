/*
 * Owns a native State object allocated in the constructor and exposes three of its fields through
 * getters, each of which is a native read through nativePtr. finalize deletes the object once and
 * zeroes nativePtr; any getter called after that passes 0.
 */
package com.branovex.abr.gen;

public class State {
    public transient long nativePtr;
    public transient boolean memOwned;

    @Override
    public void finalize() {
        synchronized(this) {
            long ptr = this.nativePtr;
            if (ptr != 0L) {
                if (this.memOwned) {
                    this.memOwned = false;
                    abrJNI.delete_State(ptr);
                }

                this.nativePtr = 0L;
            }
        }
    }

    public State() {
        this.nativePtr = abrJNI.new_State();
        this.memOwned = true;
    }

    public int getCurrentBitrateIdx() {
        return abrJNI.State_currentBitrateIdx_get(this.nativePtr, this);
    }

    public long getCurrentBufferSizeMs() {
        return abrJNI.State_currentBufferSizeMs_get(this.nativePtr, this);
    }

    public String getTriggerReason() {
        return abrJNI.State_triggerReason_get(this.nativePtr, this);
    }
}
