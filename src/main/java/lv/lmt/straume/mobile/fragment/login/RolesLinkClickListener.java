/*
 * Handles clicks on the roles link: it keeps the fragment and the footer URL model it was built
 * with, then opens that model's roles URL from the fragment's activity.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.view.View;

import lv.lmt.straume.mobile.uimodel.LoginFooterUrlUiModel;

import util.UrlUtils;

public final class RolesLinkClickListener implements View.OnClickListener {
    public final TemporaryLoginMenuFragment fragment;
    public final LoginFooterUrlUiModel model;

    public RolesLinkClickListener(TemporaryLoginMenuFragment TemporaryLoginMenuFragment, LoginFooterUrlUiModel loginFooterUrlUiModel) {
        this.fragment = TemporaryLoginMenuFragment;
        this.model = loginFooterUrlUiModel;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        UrlUtils.openUrl(this.fragment.requireActivity(), this.model.getRolesUrl());
    }
}
