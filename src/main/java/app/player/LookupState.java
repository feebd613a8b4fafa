/*
 * Models a content lookup as a closed set of states: idle, loading, or success carrying the result
 * that was found. Idle and Loading hold no data and each exposes a shared INSTANCE, while Success
 * compares by its content.
 */
package app.player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.content.ContentLookupResult;

public abstract class LookupState {
	/**
	 * Every subclass calls this with null; it does nothing more than the no-argument constructor.
	 */
	public LookupState(DefaultConstructorMarker marker) {
	}

    public LookupState() {
    }

	public static final class Idle extends LookupState {
    	public static final LookupState.Idle INSTANCE = new LookupState.Idle();

        public Idle() {
			super(null);
        }
    }

	public static final class Loading extends LookupState {
    	public static final LookupState.Loading INSTANCE = new LookupState.Loading();

        public Loading() {
			super(null);
        }
    }

	public static final class Success extends LookupState {
		public final ContentLookupResult content;

        public Success(ContentLookupResult content) {
        	super(null);
            this.content = content;
        }

    	@Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!(Intrinsics.areEqual(this.content, success.content))) {
                return false;
            }
            return true;
        }

    	@Override
        public final int hashCode() {
            // Throws NullPointerException when content is null, whereas equals accepts null
            // because Intrinsics.areEqual compares nulls safely.
            return this.content.hashCode();
        }

    	@Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Success(content=");
            sb.append(this.content);
            sb.append(')');
            return sb.toString();
        }
    }
}
