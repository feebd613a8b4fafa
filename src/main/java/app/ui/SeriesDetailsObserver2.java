/*
 * Disables the share button text when the observed Boolean is true and enables it when false; a
 * null value leaves the button unchanged.
 */
package app.ui;

import app.databinding.VideoDetailsBinding;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class SeriesDetailsObserver2<T> implements androidx.lifecycle.Observer {

	public final SeriesDetailsFragment fragment;

	public SeriesDetailsObserver2(SeriesDetailsFragment fragment) {
		this.fragment = fragment;
	}



	// Interface method implemented by lambda
	@Override
	public final void onChanged(Object systemSupportSocialsState) {
		Boolean valueOf;
		if (systemSupportSocialsState != null && (valueOf = (Boolean)systemSupportSocialsState) != null) {
			((VideoDetailsBinding)fragment.getBinding()).shareButtonText.setEnabled(!valueOf.booleanValue());
		}
	}
}
