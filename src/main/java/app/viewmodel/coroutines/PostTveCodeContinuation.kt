package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.MergeAccountsViewModel

suspend fun MergeAccountsViewModel.postTveCode(tveCode: String) {
    // A throw here skips the sync, loading reset and Completed state.
    accountMerger.invoke(tveCode);
    profileRepository.repository.loadUserAccessRights();
    loadingState.postValue(false);
    mutableState.postValue(MergeAccountsViewModel.MergeState.Completed.INSTANCE);
}
