/*
 * Each test shows a dialog in a Robolectric FragmentActivity, reads its view binding, clicks a
 * control and checks the outcome, then checks that the dialog is no longer added.
 * ErrorDialogFragment reports its code through the activity's ErrorDialogViewModel. The
 * acceptances and two-option dialogs run the lambdas handed to them. The last test recreates the
 * activity and checks that no dialog is left behind. Each show and each click is followed by idle
 * so assertions see a settled screen.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;

import lv.lmt.lmtapplication.R;

import lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The generic dialogs show their arguments and report or run what the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsTest {
    /**
     * Rebuilt before each test. The recreation test swaps in the controller's activity so idle
     * works on the right fragment manager.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * show commits its transaction asynchronously, and dismissals and click handlers may post to
     * the main looper. Running pending transactions and then idling the looper settles both.
     */
    private void idle() {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void errorDialogShowsItsDescriptionAndReportsItsCodeOnClose() {
        ErrorDialogFragment dialog = ErrorDialogFragment.companion.newInstance("Server says no", 433);
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();
        assertEquals("Server says no", dialog.binding.subtitleView.getText().toString());
        // The title view holds the button word, not a title.
        assertEquals(activity.getString(R.string.error_popup_understood), dialog.binding.titleView.getText().toString());

        // Clicking the title view closes the dialog and publishes the code.
        dialog.binding.titleView.performClick();
        idle();

        assertFalse(dialog.isAdded());
        // A provider with the activity as owner finds the same ErrorDialogViewModel instance that
        // received the code.
        ErrorDialogViewModel viewModel = new ViewModelProvider(activity).get(ErrorDialogViewModel.class);
        // errorCode holds a wrapper, and getContent returns the 433 inside it.
        assertEquals(Integer.valueOf(433), viewModel.errorCode.getValue().getContent());
    }

    @Test
    public void informativeDialogShowsItsTextsFromResourceIdsAndClosesOnItsButton() {
        InformativeDialogFragment dialog = new InformativeDialogFragment();
        // Both texts are passed as string resource ids under these two keys.
        dialog.setArguments(BundleKt.bundleOf(
                new Pair<>("title_resource_id", R.string.action_not_allowed),
                new Pair<>("description_resource_id", R.string.can_not_delete_default_profile)));
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();
        assertEquals(activity.getString(R.string.action_not_allowed), dialog.binding.titleText.getText().toString());
        assertEquals(activity.getString(R.string.can_not_delete_default_profile),
                dialog.binding.descriptionText.getText().toString());

        dialog.binding.buttonText.performClick();
        idle();

        assertFalse(dialog.isAdded());
    }

    @Test
    public void accessRightsDialogWithoutSubscriptionUrlKeepsItsButtonWordAndClosesOnClose() {
        AccessRightsErrorDialogFragment dialog = new AccessRightsErrorDialogFragment();
        // Only the type is given; there is no subscription URL.
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("type", "SUBSCRIPTION")));
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();
        // Without a URL, the first button keeps the plain understood word.
        assertEquals(activity.getString(R.string.error_popup_understood), dialog.binding.firstText.getText().toString());

        // The second text acts as the close button here.
        testing.Finger.tap(dialog.binding.secondText);
        idle();

        assertFalse(dialog.isAdded());
    }

    @Test
    public void mandatoryAcceptancesDialogOffersNoCancelAndItsAcceptRunsTheCallback() {
        List<String> accepted = new ArrayList<>();
        // The constructor takes a Kotlin function, so the lambda returns Unit.INSTANCE.
        AcceptancesDialogFragment dialog = new AcceptancesDialogFragment(() -> { accepted.add("yes"); return Unit.INSTANCE; });
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("mandatory", true)));
        dialog.show(activity.getSupportFragmentManager(), "acceptancesDialog");
        idle();
        assertFalse(dialog.isCancelable());
        // The cancel button stays hidden; the accept button says where it leads.
        assertEquals(android.view.View.GONE, dialog.binding.descriptionText.getVisibility());
        assertEquals(activity.getString(R.string.to_continue), dialog.binding.titleText.getText().toString());

        // The title text acts as the accept button: one click runs the callback once and dismisses
        // the dialog.
        dialog.binding.titleText.performClick();
        idle();

        assertEquals(List.of("yes"), accepted);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void optionalAcceptancesDialogCanBeCancelledWithoutAccepting() {
        List<String> accepted = new ArrayList<>();
        AcceptancesDialogFragment dialog = new AcceptancesDialogFragment(() -> { accepted.add("yes"); return Unit.INSTANCE; });
        // With mandatory false, the dialog can be cancelled and descriptionText is shown as the
        // cancel button.
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("mandatory", false)));
        dialog.show(activity.getSupportFragmentManager(), "acceptancesDialog");
        idle();
        assertTrue(dialog.isCancelable());
        assertEquals(android.view.View.VISIBLE, dialog.binding.descriptionText.getVisibility());

        // Cancelling closes the dialog without calling the accept callback.
        dialog.binding.descriptionText.performClick();
        idle();

        assertEquals(List.of(), accepted);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void twoOptionDialogRunsOnlyThePickedOptionAndCloses() {
        List<String> picked = new ArrayList<>();
        // The description is empty here and null in the next test, so both blank forms are
        // covered.
        TwoOptionDialogFragment dialog = TwoOptionDialogFragment.Companion.newInstance(
                TwoOptionDialogFragment.INSTANCE, "Continue?", "", "Resume", "Restart",
                () -> { picked.add("first"); return Unit.INSTANCE; },
                () -> { picked.add("second"); return Unit.INSTANCE; },
                0, 0, 192);
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();

        // itemStatusPrimaryTv runs the second option's lambda, so picked gets "second" alone.
        dialog.binding.itemStatusPrimaryTv.performClick();
        idle();

        assertEquals(List.of("second"), picked);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void twoOptionDialogCloseButtonRunsNoOption() {
        List<String> picked = new ArrayList<>();
        TwoOptionDialogFragment dialog = TwoOptionDialogFragment.Companion.newInstance(
                TwoOptionDialogFragment.INSTANCE, "Continue?", null, "Resume", "Restart",
                () -> { picked.add("first"); return Unit.INSTANCE; },
                () -> { picked.add("second"); return Unit.INSTANCE; },
                0, 0, 192);
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();

        // The close button dismisses the dialog without running either option.
        testing.Finger.tap(dialog.binding.closeButton);
        idle();

        assertEquals(List.of(), picked);
        assertFalse(dialog.isAdded());
    }

    /** Dialogs open when the activity is recreated come back without their callbacks, so they close instead of crashing the restore. */
    @Test
    public void confirmationAndTwoOptionDialogsCloseWhenTheActivityIsRecreated() {
        // The controller is kept so the same activity can be recreated below.
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        ConfirmationDialogFragment.newInstance(null, () -> Unit.INSTANCE).show(activity.getSupportFragmentManager(), "confirm");
        TwoOptionDialogFragment.Companion.newInstance(TwoOptionDialogFragment.INSTANCE, "Continue?", null, "Resume", "Restart",
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, 0, 0, 192).show(activity.getSupportFragmentManager(), "options");
        idle();

        // recreate returns the controller holding the new activity. activity is reassigned so idle
        // and the lookups use the new fragment manager.
        activity = controller.recreate().get();
        idle();

        // Looking up the tags given to show proves that neither dialog survived the restore.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("confirm"));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("options"));
    }
}
