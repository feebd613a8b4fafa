package app.provider;

public class ProviderKey extends a9.m_2 {
	/**
	 * Carries only a detail message, passed unchanged to the superclass.
	 */
	public ProviderKey(String detailMessage) {
		super(detailMessage);
	}
}
