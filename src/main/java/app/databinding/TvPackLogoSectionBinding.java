/*
 * Abstract binding that carries one bindable TvPackLogoSectionUiModel, which a subclass sets
 * through setSection and getSection returns unchanged. The constructor only passes its arguments
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.section.TvPackLogoSectionUiModel;

public abstract class TvPackLogoSectionBinding extends ViewDataBinding {

	@Bindable
	public TvPackLogoSectionUiModel section;

	public TvPackLogoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setSection(@Nullable TvPackLogoSectionUiModel Section);

	public TvPackLogoSectionUiModel getSection() {
		return section;
	}
}
