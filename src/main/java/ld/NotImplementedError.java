package ld;

import kotlin.jvm.internal.Intrinsics;

public final class NotImplementedError extends Error {
    /**
     * Bit 0 of i selects the default message; otherwise str is used.
     */
    public NotImplementedError(String str, int i) {
        super(checkMessage((i & 1) != 0 ? "An operation is not implemented." : str));
    }

    private static String checkMessage(String checkMessage) {
        Intrinsics.checkNotNullParameter(checkMessage, "message");
        return checkMessage;
    }
}
