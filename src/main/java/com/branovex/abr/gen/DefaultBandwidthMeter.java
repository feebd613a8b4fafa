/*
 * Extends BandwidthMeter with defaultPtr, a pointer to the derived native object, while the
 * superclass keeps the upcast base pointer. release frees the derived object and then clears both
 * pointers.
 */
package com.branovex.abr.gen;

public class DefaultBandwidthMeter extends BandwidthMeter {
    public transient long defaultPtr;

    public DefaultBandwidthMeter(Configuration configuration) {
        // A null configuration reaches native code as pointer 0.
        this(abrJNI.new_DefaultBandwidthMeter(configuration == null?0L:configuration.nativePtr, configuration));
    }

    protected DefaultBandwidthMeter(long cPtr) {
        // Ownership is always true here, so this wrapper must free the object.
        super(abrJNI.DefaultBandwidthMeter_SWIGUpcast(cPtr), true);
        this.defaultPtr = cPtr;
    }

    @Override
    public void finalize() {
        release();
    }

    @Override
    public synchronized void release() {
        long ptr = defaultPtr;
        if (ptr != 0L) {
            if (memOwned) {
                memOwned = false;
                abrJNI.delete_DefaultBandwidthMeter(defaultPtr);
            }
            defaultPtr = 0L;
        }
        // memOwned is already false at this point, so super.release only zeroes nativePtr and does
        // not delete the same object a second time.
        super.release();
    }

    public long getEstimateBps() {
        return abrJNI.DefaultBandwidthMeter_getEstimateBps(this.defaultPtr, this);
    }
}
