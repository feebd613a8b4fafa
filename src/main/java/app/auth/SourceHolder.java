/*
 * Wraps a single ProfileSource in a final field, and the kind argument has no effect on what is
 * stored.
 */
package app.auth;

import profile.ProfileSource;

public final class SourceHolder {
	public final ProfileSource source;

	// Every variant stores the same source.
	public SourceHolder(ProfileSource source, int kind) {
		if (kind != 1) {
			if (kind != 2) {
				this.source = source;
				return;
			}
			this.source = source;
			return;
		}
		this.source = source;
	}
}
