/*
 * Shows the available actions for one piece of content and reacts to the events those actions
 * raise. onResume does one of two things: with arguments it launches a coroutine that loads the
 * content named by "content_id" and "content_type"; with none it just reloads the actions.
 * onViewCreated observes three view-model streams. Action lists rebuild the container's child
 * views, confirm-dialog events open a delete confirmation, and share intents disable the actions
 * and open a chooser. onActivityResult uses the request code to reload actions after a delete or
 * to re-enable them after sharing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import java.util.Objects;

import app.databinding.RootLayoutBinding;
import app.support.LoggingExceptionHandler;
import app.ui.views.ContentActionView;
import app.viewmodel.coroutines.LoadContentCoroutine;
import app.viewmodel.coroutines.LoadContentJob;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

public final class ContentActionFragment extends BaseFragment<RootLayoutBinding> {
    public static final int NO_VALUE = 0;

    /**
     * These request codes tell onActivityResult which started activity is returning. Any other
     * code is passed to the superclass.
     */
    private static final int ACTION_DELETE_REQUEST_CODE = 58008;
    private static final int ACTION_SHARE_REQUEST_CODE = 58009;

    /**
     * Returns the instance of view model associated to this fragment.
     *
     * @return instance of {@link ContentActionViewModel}
     */
    @Override
    public ContentActionViewModel getPromotionReferrer() {
        // The first call creates or fetches the view model through the lazy holder; later calls
        // return that same instance.
        return viewModelHolder.getValue();
    }

    /**
     * A lazy provider of {@link ContentActionViewModel} which is scoped to this fragment's own view model store.
     */
    public final Lazy<ContentActionViewModel> viewModelHolder =
            FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentActionViewModel.class),
                    new ViewModelStoreProvider(new HostActivityProvider(this)), null);

    public ContentActionFragment() {
        // Passing the shared inflater lets the base class build the RootLayoutBinding that
        // getBinding() returns.
        super(ContentActionBindingInflater.INSTANCE);
    }

    public final void setContent(Content content) {
        // The content is stored on the view model first, and then the action list is reloaded
        // straight away.
        ContentActionViewModel model = getPromotionReferrer();
        Objects.requireNonNull(model);
        model.setCurrentContent(content);
        model.loadActions();
    }

    @Override
    public void onResume() {
        super.onResume();

        // id stays null only when the fragment has no arguments at all; that case is handled by
        // the direct reload below.
        Integer id = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "content_id" still
            // give id 0 and take the coroutine path.
            id = bundle.getInt("content_id");
            Bundle arguments = getArguments();
            String type = arguments == null ? null : arguments.getString("content_type");
            // Arguments without "content_type" fail fast, and the exception is thrown out of
            // onResume.
            if (type == null) {
                throw new IllegalArgumentException("Content TYPE cannot be null!");
            }
            ContentActionViewModel model = getPromotionReferrer();
            Objects.requireNonNull(model);
            // The load runs in the view model's scope with its default context, so it is tied to
            // the view model's life rather than this view's.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadContentJob(new LoadContentCoroutine(type, model, id)));
        }

        if (id == null) {
            getPromotionReferrer().loadActions();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each non-null list replaces every old child with one ContentActionView per model, in
        // list order. A null list leaves the current views in place.
        getPromotionReferrer().getActions().observe(getViewLifecycleOwner(), actions -> {
            if (actions != null) {
                getBinding().rootLayout.removeAllViews();

                for (ContentActionUiModel action : actions) {
                    ContentActionView contentActionView = new ContentActionView(requireContext(), null, 0, 6);
                    contentActionView.setContentActionUiModel(action);

                    Bundle bundle = getArguments();
                    // The white-ripple flag counts as false when the arguments or the key are
                    // missing.
                    boolean hasWhiteRipple = bundle != null && bundle.getBoolean("has_white_ripple");
                    if (hasWhiteRipple) {
                        Context context = requireContext();
                        contentActionView.setBackground(context.getDrawable(R.drawable.background_ripple_white_unbounded));
                    }

                    getBinding().rootLayout.addView(contentActionView);
                }
            }
        });

        getPromotionReferrer().getEvents().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                // A null result from getContentIfNotHandled is skipped, so an event the wrapper no
                // longer hands out does not reopen the dialog.
                ContentActionViewModel.UiEvent content = event.getContentIfNotHandled();
                if (content != null) {
                    // Only confirm-dialog events are handled here; other UiEvent subtypes are
                    // ignored.
                    if (content instanceof ContentActionViewModel.UiEvent.ConfirmDialogEvent) {
                        int title = R.string.delete_recording;
                        int description = R.string.delete_recording_confirmation_description;
                        int noText = R.string.no;
                        int yesText = R.string.yes_delete;

                        ConfirmationDialogUiModel model = new ConfirmationDialogUiModel(title,
                                description,
                                noText,
                                yesText, null, null);
                        // The dialog gets a ConfirmDeleteAction that runs the event's own action.
                        // It is shown in the child fragment manager with no tag.
                        ConfirmationDialogFragment.newInstance(model, new ConfirmDeleteAction(content))
                                .show(getChildFragmentManager(), null);
                    }
                }
            }
        });

        getPromotionReferrer().getShareIntents().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                Intent content = event.getContentIfNotHandled();
                if (content != null) {
                    // All action views are disabled before the chooser opens. onActivityResult
                    // with the share code enables them again, so they cannot be tapped while the
                    // chooser is up.
                    setActionsEnabled(false);
                    startActivityForResult(Intent.createChooser(content, getString(R.string.share_activity_title)),
                            ACTION_SHARE_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Only the container's current children are changed. Views added later by the actions observer
     * keep the default enabled state.
     */
    public final void setActionsEnabled(boolean enabled) {
        ViewGroup actionsContainer = getBinding().rootLayout;
        int actionsCount = actionsContainer.getChildCount();
        for (int i = 0; i < actionsCount; i++) {
            actionsContainer.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTION_DELETE_REQUEST_CODE:
                // After a delete result the actions are reloaded in this fragment's lifecycle
                // scope, whatever resultCode is. Failures go to the logging handler with its
                // message.
                kotlinx.coroutines.BuildersKt.launch(
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this),
                        new LoggingExceptionHandler("Error updating content action statuses", null, 2),
                        kotlinx.coroutines.CoroutineStart.DEFAULT, new ContentActionRefresher(this, null)
                );
                break;

            case ACTION_SHARE_REQUEST_CODE:
                // The actions are re-enabled whether or not the user shared anything, since
                // resultCode is not checked.
                setActionsEnabled(true);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
