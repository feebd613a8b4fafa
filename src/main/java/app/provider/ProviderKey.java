/*
 * Dependency exception that only forwards a detail message to Firebase's DependencyException.
 */
package app.provider;

import com.google.firebase.components.DependencyException;

public class ProviderKey extends DependencyException {
	public ProviderKey(String detailMessage) {
		super(detailMessage);
	}
}
