/*
 * Outcome of an HTTP call, with exactly two shapes. Success holds the parsed body plus header
 * data. Failure holds the error that ended the call. Both compare and hash by their fields, so two
 * results with equal contents are equal. The constructor that takes a DefaultConstructorMarker
 * just calls the no-argument one; the nested types pass null to reach it.
 */
package app.call;

import lv.lmt.straume.common.model.HeaderData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CallResult<T> {

    public CallResult() {
        super();
    }

    public CallResult(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Success<T> extends CallResult<T> {

        public final T data;
        public final HeaderData headerData;

        public Success(T data, HeaderData headerData) {
            super(null);
            this.data = data;
            this.headerData = headerData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CallResult.Success)) {
                return false;
            }
            CallResult.Success that = (CallResult.Success) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(data, that.data)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(headerData, that.headerData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = data == null ? 0 : data.hashCode();
            // data may be null and then hashes as 0, but headerData is dereferenced, so it must
            // not be null. For example, data hash 5 and headerData hash 7 give 5*31+7 = 162.
            result = result * 31 + headerData.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("Success(data=").append(data).append(", headerData=").append(headerData).append(')').toString();
        }
    }

    /**
     * Failure extends the raw CallResult, so it fits any CallResult<T> without a type argument of
     * its own.
     */
    public static final class Failure<E extends Throwable> extends CallResult {

        public final E error;

        public Failure(E error) {
            super(null);
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CallResult.Failure)) {
                return false;
            }
            CallResult.Failure that = (CallResult.Failure) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(error, that.error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // error is dereferenced here, so a Failure is expected to hold a non-null error.
            return error.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Failure(error=").append(error).append(')').toString();
        }
    }
}
