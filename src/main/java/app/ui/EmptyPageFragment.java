/*
 * Shows an empty-state page whose content depends on the page_id argument. For "favorites" it
 * shows the subtitle with an inline favorite icon and hides the title. Any other id shows the
 * title and hides the subtitle. The binding comes from EmptyPageBindingInflater through
 * BaseFragment.
 */
package app.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import app.databinding.TextPairBinding;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;
import viewmodel.ReferrerScreen;

public final class EmptyPageFragment extends BaseFragment<TextPairBinding> {
    public EmptyPageFragment() {
        super(EmptyPageBindingInflater.instance);
    }

    @Override
    public ReferrerScreen getPromotionReferrer() {
        // This page reports no promotion referrer.
        return null;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // A missing bundle and a missing page_id both become the empty string, so the page takes
        // the non-favorites branch.
        String pageId = arguments == null ? "" : arguments.getString("page_id");
        if(pageId == null) {
            pageId = "";
        }
        TextPairBinding binding = (TextPairBinding)this.getBinding();
        // Lets any LiveData expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        boolean isFavorites = Intrinsics.areEqual(pageId, "favorites");
        if(isFavorites) {
            TextView emptyProfilePageTv = binding.subtitleView;
            // Clearing the transformation method shows the spannable text as set, not through a
            // transformation.
            emptyProfilePageTv.setTransformationMethod(null);
            SpannableString spannable = SpannableString.valueOf(emptyProfilePageTv.getContext().getString(R.string.empty_profile_page));
            // The "*" placeholder in the text is replaced by the favorite icon
            int starIndex = StringsKt.indexOf(spannable, "*", 0, false);
            // The string resource must contain a "*": the span covers just that character, so an
            // index of 5 gives the span 5 to 6. 0x11 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spannable.setSpan(new ImageSpan(emptyProfilePageTv.getContext(), R.drawable.ic_favorite_content), starIndex, starIndex + 1, 0x11);
            emptyProfilePageTv.setText(spannable);
            binding.titleView.setVisibility(View.GONE);
            binding.subtitleView.setVisibility(View.VISIBLE);
        }
        else if(!isFavorites) {
            // Any page_id other than "favorites", including the empty one, shows only the title.
            binding.titleView.setVisibility(View.VISIBLE);
            binding.subtitleView.setVisibility(View.GONE);
        }
        // Applies the pending binding changes at once instead of on the next frame.
        binding.executePendingBindings();
    }
}
