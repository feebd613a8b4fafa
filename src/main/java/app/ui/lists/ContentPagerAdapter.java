/*
 * Supplies ViewPager pages from a fixed list of content models. instantiateItem inflates and binds
 * one page into the container and returns the page's root view as the page key. isViewFromObject
 * compares views against that key, and destroyItem removes the same view. Tapping a page passes
 * its content to the CtaClickListener.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.databinding.ContentItemBinding6;
import app.promotion.CtaClickListener;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class ContentPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final List<ContentUiModel> contents;

    public final CtaClickListener clickListener;

    public ContentPagerAdapter(List<ContentUiModel> contentList, CtaClickListener clickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentList, "contentList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.contents = contentList;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "o");
        // instantiateItem returns the root view itself, so a page and its key are the same object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        ContentItemBinding6 binding = (ContentItemBinding6)
                androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.pager_item_content, container, true, null);
        var content = contents.get(position);

        binding.setContent(content);
        // A tap on the page reports the content at this position.
        // Pager clicks always report the SPECIAL_CONTENT_SLIDER layout, whatever section
        // the pager sits in.
        binding.getRoot().setOnClickListener(v -> clickListener.onContentClicked(content, lv.lmt.straume.common.api.model.section.Section.Layout.SPECIAL_CONTENT_SLIDER));
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f\u2026           root\n        }");
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "obj");
        // obj is the root view returned by instantiateItem, so the cast always matches.
        container.removeView((View) obj);
    }
}
