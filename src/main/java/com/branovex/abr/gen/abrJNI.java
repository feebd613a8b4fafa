/*
 * Declares the native entry points that the wrapper classes call. Methods named new_ return a raw
 * pointer for a wrapper to store, and delete_ methods free one. Each accessor takes that pointer
 * together with the Java wrapper it belongs to. These methods have no Java bodies, so no
 * zero-pointer check happens on the Java side.
 */
package com.branovex.abr.gen;

public class abrJNI {

    /**
     * configPtr is 0 when DefaultBandwidthMeter is given a null Configuration.
     */
    public final static native long new_DefaultBandwidthMeter(long configPtr, Configuration config);

    public final static native void delete_DefaultBandwidthMeter(long defaultPtr);

    /**
     * Returns a raw pointer rather than a BitrateInfo; whoever wraps it chooses that wrapper's
     * memOwned flag.
     */
    public final static native long DefaultBandwidthMeter_getEstimateBitrateInfo(long nativePtr, DefaultBandwidthMeter bandwidthMeter);

    public final static native void DefaultBandwidthMeter_push(long nativePtr, DefaultBandwidthMeter bandwidthMeter, long bitrate, long downloadTime, boolean flag);

    public final static native void delete_BandwidthMeter(long nativePtr);

    /**
     * Each Format setter writes one field of the native object that nativePtr addresses.
     */
    public final static native void Format_width_set(long nativePtr, Format format, long width);

    public final static native void Format_height_set(long nativePtr, Format format, long height);

    public final static native void Format_bitrate_set(long nativePtr, Format format, long bitrate);

    public final static native void delete_Format(long nativePtr);

    /**
     * Each State_ accessor reads or writes one field of the native State that nativePtr addresses.
     */
    public final static native int State_currentBitrateIdx_get(long nativePtr, State state);

    public final static native void State_currentBitrateIdx_set(long nativePtr, State state, int idx);

    public final static native void State_previousBitrateIdx_set(long nativePtr, State state, int idx);

    /**
     * The Format is passed both as a raw pointer and as its wrapper.
     */
    public final static native void State_addFormat(long nativePtr, State state, long ptr, Format format);

    public final static native int State_qualitySwitchCount_get(long nativePtr, State state);

    public final static native void State_qualitySwitchCount_set(long nativePtr, State state, int count);

    public final static native void State_playheadMs_set(long nativePtr, State state, long playhead);

    public final static native void State_safeBufferSizeMs_set(long nativePtr, State state, long safeBufferSize);

    public final static native void State_abortedDownloadCount_set(long nativePtr, State state, int abortedDownloadCount);

    public final static native void State_currentBufferSizeMs_set(long nativePtr, State state, long currentBufferSize);

    public final static native long State_currentBufferSizeMs_get(long nativePtr, State state);

    public final static native void State_lastBufferSizeMs_set(long nativePtr, State state, long previousBufferSize);

    public final static native void State_lastSegmentDownloadMs_set(long nativePtr, State state, long previousDownloadTime);

    public final static native void State_isPlaying_set(long nativePtr, State state, boolean playing);

    public final static native void State_evaluationCounter_set(long nativePtr, State state, long val);

    public final static native void State_isSeeking_set(long nativePtr, State state, boolean val);

    public final static native void State_downloadTimeFactor_set(long nativePtr, State state, double val);

    public final static native void State_chunkLengthMs_set(long nativePtr, State state, long val);

    public final static native void State_playbackSpeed_set(long nativePtr, State state, double val);

    public final static native void State_maxBufferSizeMs_set(long nativePtr, State state, long val);

    public final static native void State_nowMs_set(long nativePtr, State state, long val);

    public final static native void State_seekRangeEndMs_set(long nativePtr, State state, long val);

    public final static native String State_triggerReason_get(long nativePtr, State state);

    public final static native void delete_State(long nativePtr);

    public final static native long new_CommonAbr();

    /**
     * Takes a name, plus a Configuration both as a pointer and as a wrapper, and returns a
     * boolean.
     */
    public final static native boolean CommonAbr_create(long nativePtr, CommonAbr abr, String name, long ptr, Configuration config);

    /**
     * meterPtr should be the BandwidthMeter base pointer; for a DefaultBandwidthMeter that is
     * nativePtr (the upcast value), not defaultPtr.
     */
    public final static native long CommonAbr_evaluate(long nativePtr, CommonAbr abr, long statePtr, State state, long meterPtr, BandwidthMeter bandwidthMeter);

    /**
     * Takes the same inputs as CommonAbr_evaluate, plus three extra long arguments.
     */
    public final static native long CommonAbr_abortDownload(long nativePtr, CommonAbr abr, long statePtr, State state, long meterPtr, BandwidthMeter bandwidthMeter, long a, long b, long c);

    public final static native void delete_CommonAbr(long nativePtr);

    public final static native void Configuration_put(long nativePtr, Configuration configuration, String key, String value);

    public final static native void delete_Configuration(long nativePtr);

    public final static native boolean BitrateInfo_isDefault_get(long nativePtr, BitrateInfo info);

    public final static native long BitrateInfo_bitrate_get(long nativePtr, BitrateInfo info);

    public final static native void delete_BitrateInfo(long nativePtr);

    public final static native long new_Configuration();

    public final static native long new_State();

    public final static native long new_Format();

    /**
     * Expects the derived pointer, which is the defaultPtr that DefaultBandwidthMeter passes.
     */
    public final static native long DefaultBandwidthMeter_getEstimateBps(long nativePtr, DefaultBandwidthMeter bandwidthMeter);

    /**
     * Turns a derived DefaultBandwidthMeter pointer into the base pointer that the BandwidthMeter
     * superclass stores as nativePtr.
     */
    public final static native long DefaultBandwidthMeter_SWIGUpcast(long cPtr);
}
