/*
 * Reacts to each footer URL model emitted to it by attaching listeners to the FAQ and roles text
 * views that open that model's URLs, then making both views visible.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.LoginBinding3;

import lv.lmt.straume.mobile.uimodel.LoginFooterUrlUiModel;

import app.livedata.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FooterUrlObserver<T> implements Observer {
    public final LoginBinding3 $this_with;
    public final TemporaryLoginMenuFragment this$0;

    public FooterUrlObserver(LoginBinding3 loginBinding, TemporaryLoginMenuFragment TemporaryLoginMenuFragment) {
        this.$this_with = loginBinding;
        this.this$0 = TemporaryLoginMenuFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null emission is ignored, so the listeners and visibility stay as the last non-null
        // model left them.
        if (value != null) {
            LoginFooterUrlUiModel loginFooterUrlUiModel = (LoginFooterUrlUiModel) value;
            // New listeners are built for each non-null model, so a click uses the URLs of the
            // latest emitted model.
            this.$this_with.toFaqTv.setOnClickListener(new FaqLinkClickListener(this.this$0, loginFooterUrlUiModel));
            this.$this_with.toRolesTv.setOnClickListener(new RolesLinkClickListener(this.this$0, loginFooterUrlUiModel));
            TextView textView = this.$this_with.toFaqTv;
            Intrinsics.checkNotNullExpressionValue(textView, "toFaqTv");
            // Each view is shown only after both listeners are set.
            DimensionUtils.show(textView);
            TextView textView2 = this.$this_with.toRolesTv;
            Intrinsics.checkNotNullExpressionValue(textView2, "toRolesTv");
            DimensionUtils.show(textView2);
        }
    }
}
