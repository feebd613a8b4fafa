/*
 * Publishes the given profile boxes with the current social account limit as one status model;
 * postValue lets this run off the main thread.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel

internal suspend fun SocialProfileStatusViewModel.deleteLink(items: List<SocialProfileStatusBoxUiModel>) {
    mutableSocialProfileStatusLiveData.postValue(
        SocialProfileStatusUiModel(items, maxSocialAccounts = maxSocialAuthLimitUseCase()))
}
