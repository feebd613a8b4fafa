package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.MergeAccountsViewModel

suspend fun MergeAccountsViewModel.postTveCode(tveCode: String) {
    // A throw here skips the sync, loading reset and Success state.
    accountMerger.invoke(tveCode);
    profileRepository.syncProfiles();
    isLoading.postValue(false);
    mutableState.postValue(MergeAccountsViewModel.MergeState.Success);
}
