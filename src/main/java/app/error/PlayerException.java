/*
 * Wraps the cause of a playback failure. It carries an optional numeric error code, which may be
 * null, and fixed string resource ids for showing that code and a message.
 */
package app.error;

import lv.lmt.lmtapplication.R;

public final class PlayerException extends WrappedException {

	public final Integer errorCode;

	public final int errorCodeResId;

	public final int errorMessageResId;

	public PlayerException(Throwable cause, Integer errorCode, int errorCodeResId) {
		super(cause);
		this.errorCode = errorCode;
		this.errorCodeResId = R.string.error_player_error_code;
		this.errorMessageResId = R.string.error_player_error_message;
	}
}
