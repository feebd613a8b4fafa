/*
 * ViewPager adapter that builds one page for each StartupSlider, showing the slider's image loaded
 * through SectionImageLoader and its text. The page view itself serves as the key object:
 * instantiateItem adds it to the container and returns it, destroyItem removes it, and
 * isViewFromObject matches by identity. The slider list is kept as given, so getCount follows that
 * list's size.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.databinding.LogoInfoBinding;
import app.promotion.SectionImageLoader;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.StartupSlider;
import lv.lmt.straume.common.api.model.section.Section;

public final class StartupSliderPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
	public final List<StartupSlider> sliders;

	@Override
	public final int getCount() {
		return this.sliders.size();
	}

	public StartupSliderPagerAdapter(List<StartupSlider> startupSliders) {
		this.sliders = startupSliders;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int i) {
		LayoutInflater from = LayoutInflater.from(container.getContext());
		// attachToRoot is true, so the page is added to container here, as PagerAdapter expects of
		// instantiateItem.
		LogoInfoBinding binding = (LogoInfoBinding) DataBindingUtil.inflate(from, R.layout.pager_item, container, true);
		StartupSlider startupSlider = this.sliders.get(i);
		ImageView imageView = binding.logoImage;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
		// The layout and the two FALSE flags are passed on to SectionImageLoader unchanged; their
		// effect is decided there.
		SectionImageLoader.load(imageView, (startupSlider.getImageUrl()), Boolean.FALSE, Section.Layout.VERTICAL, Boolean.FALSE);
		binding.infoText.setText((startupSlider.getText()));
		View root = binding.getRoot();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…           root\n        }");
		return root;
	}

	@Override
	public final void destroyItem(ViewGroup container, int i, Object any) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(any, "obj");
		View view = (View) any;
		// The object PagerAdapter hands back is the page returned by instantiateItem, so the cast
		// to View holds.
		container.removeView(view);
	}

	@Override
	public final boolean isViewFromObject(View view, Object o) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "o");
		// Identity works because instantiateItem returns the page view itself as the key.
		return view == o;
	}
}
