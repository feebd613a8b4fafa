/*
 * Extends a shared video details view model for movies. It adds a subscription repository,
 * analytics, progress and watch helpers, plus fields for the text expansion state and a scroll
 * offset. playContent either starts a first load or refreshes. With no details yet and a usable
 * id, it loads recommendations, raises the loading flag and launches loadMovieContent in the view
 * model scope; once details exist, it calls refreshContentData instead. The constructor forwards
 * most arguments to the superclass and keeps five of them in its own fields.
 */
package lv.lmt.straume.mobile.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import content.usecase.GetContentUseCase;
import kotlinx.coroutines.BuildersKt;
import app.data.ContentRepository;
import app.data.PromotionsRepository;
import app.data.SettingsRepository;
import app.data.TvSubscriptionRepository;
import app.viewmodel.coroutines.MovieDetailsLoadContentCoroutineKt;
import app.viewmodel.coroutines.VideoDetailsViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import app.promotion.ContentUiModelHelper;
import app.promotion.PageContentLoader;
import app.promotion.PromotionUiModelHelper;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import ui.AnalyticsTracker;
import ui.ProgressCalculator;
import app.watch.ProfileWatchRepository;
import app.watch.WatchTimeUpdater;

import lv.lmt.straume.mobile.view.ExpandableTextView;

public final class MovieDetailsViewModel extends VideoDetailsViewModel {

    public final TvSubscriptionRepository tvSubscriptionRepository;
    public final AnalyticsTracker settingsHelper;
    public final ProgressCalculator progressCalculator;
    public final ProfileWatchRepository promotionHelper;
    public final GetContentUseCase contentUiHelper;
    public ExpandableTextView.State expandableText;
    public float scrollPosition;

    public final void playContent(int id) {
        // When details are already set, the id is ignored and only refreshContentData runs.
        if (getVideoDetails().getValue() == null) {
            // With no details loaded, an id of -1 does nothing at all, not even raising the
            // loading flag.
            if (id != -1) {
                this.loadRecommendations(id);
                // Set before the launch so the flag is up while loadMovieContent runs; setValue
                // requires the main thread.
                this.loadingState.setValue(true);
                // Runs in the view model scope with the default context, so it is cancelled when
                // the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), getDefaultContext(), CoroutineStart.DEFAULT, (scope, continuation) -> MovieDetailsLoadContentCoroutineKt.loadMovieContent(this, id, continuation));
            }
        } else {
            this.refreshContentData();
        }
    }

    public MovieDetailsViewModel(CoroutineDispatcher dispatcher, ContentRepository contentRepository, TvSubscriptionRepository tvSubscriptionRepository, PageContentLoader pageContentLoader, AnalyticsTracker settingsHelper, SettingsRepository settingsRepository, PromotionsRepository promotionsRepository, ContentUiModelHelper contentUiModelHelper, PromotionUiModelHelper promotionUiModelHelper, ProgressCalculator contentProgressHelper, ProfileWatchRepository promotionHelper, WatchTimeUpdater timeSaver, GetContentUseCase contentUiHelper) {
        super(dispatcher, contentRepository, settingsRepository, settingsHelper, promotionsRepository, contentUiModelHelper, promotionUiModelHelper, pageContentLoader, contentProgressHelper, promotionHelper, timeSaver, contentUiHelper);
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        Intrinsics.checkNotNullParameter(tvSubscriptionRepository, "tvSubscriptionRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(promotionsRepository, "promotionsRepository");
        Intrinsics.checkNotNullParameter(contentUiModelHelper, "contentUiModelHelper");
        Intrinsics.checkNotNullParameter(promotionUiModelHelper, "promotionUiModelHelper");
        Intrinsics.checkNotNullParameter(contentProgressHelper, "contentProgressHelper");
        this.tvSubscriptionRepository = tvSubscriptionRepository;
        this.settingsHelper = settingsHelper;
        this.progressCalculator = contentProgressHelper;
        this.promotionHelper = promotionHelper;
        this.contentUiHelper = contentUiHelper;
    }
}
