/*
 * Shows the status of one profile type (EMAIL, GOOGLE or FACEBOOK), chosen by the profileTypeId
 * navigation argument, and lets the user add or remove entries. onViewCreated binds the view
 * model's LiveData to two lists, the toolbar and the add button, prepares the Facebook login
 * button, and then calls addSocialAccount for the first load. Sign-in results come back through
 * onActivityResult: one request code for the Google intent, one for the e-mail screen, and every
 * other code goes to the Facebook callback manager. Removing an entry goes through
 * BackPressedAction, which launches a delete coroutine. Each of these jobs sets isLoading to true
 * and then runs in the view model scope.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;

import app.viewmodel.coroutines.SocialProfileStatusErrorHandler;
import app.viewmodel.coroutines.DeleteLinkCoroutine;
import app.viewmodel.coroutines.LoadProfileContinuation;
import app.viewmodel.coroutines.FacebookLoginCoroutine2;
import app.viewmodel.coroutines.GoogleLoginErrorHandler;
import app.viewmodel.coroutines.PrepareGoogleLogInJob;

import java.util.List;

import ld.Unit;
import kotlin.Pair;
import kotlin.Lazy;

import app.ui.lists.SocialProfileStatusAdapter;
import app.ui.lists.ListItemAdapter;

import lv.lmt.lmtapplication.R;
import app.databinding.LoginScreenBinding;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import app.ui.MergeAccountsNavigator;
import app.ui.SocialProfileStatusFragmentArgs;
import app.ui.ConfirmationDialogFragment;
import app.ui.ProfileStatusAction;
import app.ui.BaseFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;
import app.livedata.DimensionUtils;
import kotlin.jvm.functions.Function0;
import app.function.Function1;

import event.Event;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class SocialProfileStatusFragment extends BaseFragment<LoginScreenBinding> {
   public static final int defaultPosition = 0;
   /**
    * Read both when the Facebook callback is registered in onViewCreated and when unmatched
    * results are forwarded in onActivityResult.
    */
   public final Lazy callbackManager$delegate;
   /**
    * Resolved on first access through getPromotionReferrer, which every other method uses to reach
    * the view model.
    */
   public final Lazy viewModel$delegate;
   /**
    * Parsed from the fragment's argument Bundle on first access; ArgumentsProvider throws if the
    * fragment has no arguments.
    */
   public final NavArgsLazy navArgs$delegate;
   /**
    * Adapter of the secondary list; its content is replaced whenever profileOptions emits.
    */
   public ListItemAdapter accountsAdapter;
   /**
    * Adapter of the main list of status boxes; its item callback receives a box index and starts
    * that box's deletion.
    */
   public SocialProfileStatusAdapter socialBoxAdapter;

   /**
    * Only lazies and adapters are created here, so the view model and arguments are not touched
    * until first use after attachment.
    */
   public SocialProfileStatusFragment() {
      super(SocialProfileStatusFragmentInflater.INSTANCE);
      this.callbackManager$delegate = AppUtils.createLazy(StateFactory.INSTANCE);
      // OwnerProvider returns this fragment, so the view model lives in this fragment's own
      // ViewModelStore rather than the activity's.
      OwnerProvider ownerProvider = new OwnerProvider(this);
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SocialProfileStatusViewModel.class), new ViewModelStoreProvider(ownerProvider), null);
      this.navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SocialProfileStatusFragmentArgs.class), new ArgumentsProvider(this));
      this.accountsAdapter = new ListItemAdapter(null, 1);
      this.socialBoxAdapter = new SocialProfileStatusAdapter(new BackPressedAction());
   }

   /**
    * Static so that AddAccountClick can call it with the fragment. When auth creation is allowed,
    * Google builds a sign-in intent and posts it as an Event; the mutableStartActivityEvent
    * observer then starts it with request code 676. Facebook performs a click on the binding's
    * login button so the Facebook SDK runs its own flow. Any other type does nothing. When
    * creation is not allowed, a confirmation dialog is shown instead, whether the type is Google,
    * Facebook or something else.
    */
   public static final void startSocialSignIn(SocialProfileStatusFragment fragment, String typeId) {
      if (fragment.getPromotionReferrer().authCreationAllowed.get()) {
         if (Intrinsics.areEqual(typeId, "GOOGLE")) {
            SocialProfileStatusViewModel model = fragment.getPromotionReferrer();
            Context context = fragment.requireContext();
            Resources resources = fragment.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The web client id resource is passed along with the context and resources; the
            // repository builds the intent from them.
            Intent intent = model.getUserRepository().getGoogleSignInIntent(context, resources, R.string.default_web_client_id);
            model.mutableStartActivityEvent.setValue(new Event<>(intent));
         } else if (Intrinsics.areEqual(typeId, "FACEBOOK")) {
            fragment.getBinding().loginButton.performClick();
         }
      } else {
         ConfirmationDialogUiModel model = new ConfirmationDialogUiModel(R.string.title_auth_creation_restriction,
               R.string.description_auth_creation_restriction,
               Integer.valueOf(R.string.error_popup_understood),
               Integer.valueOf(R.string.error_popup_join), null, null, 48, null);
         MergeAccountsNavigator onAccept = new MergeAccountsNavigator(fragment);
         ConfirmationDialogFragment dialog = new ConfirmationDialogFragment(onAccept);
         // The ui model goes into the arguments Bundle under this key; arguments are kept when the
         // fragment manager recreates the dialog.
         dialog.setArguments(BundleKt.bundleOf(new Pair<>("confirmation_dialog_ui_model", model)));
         dialog.show(fragment.getChildFragmentManager(), null);
      }
   }

   /**
    * NavArgsLazy parses the arguments once, so repeated calls in the observers are cheap.
    */
   public final SocialProfileStatusFragmentArgs getNavArgs() {
      return (SocialProfileStatusFragmentArgs)this.navArgs$delegate.getValue();
   }

   /**
    * Starts loading the profile for the current type. It marks the view model as loading and
    * launches LoadProfileContinuation with the context, the NavController and the type. It is
    * called at the end of onViewCreated, after the e-mail login screen returns, and for each
    * unhandled statusData event.
    */
   public final void addSocialAccount() {
      SocialProfileStatusViewModel model = this.getPromotionReferrer();
      Context context = this.requireContext();
      // findNavController throws if no NavController is found for this fragment, so it must not be
      // called before the fragment is attached to its navigation host.
      NavController controller = NavHostFragment.findNavController(this);
      Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
      String typeId = this.getNavArgs().profileTypeId;
      // skip when a linking job is already running
      if (!model.linkInProgress.get()) {
         // isLoading is set before the launch so the loading state is already on while the job
         // starts.
         model.isLoading().setValue(Boolean.TRUE);
         BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.dispatcher, CoroutineStart.DEFAULT, new LoadProfileContinuation(model, typeId, context, controller, null));
      }
   }

   @Override
   public SocialProfileStatusViewModel getPromotionReferrer() {
      return (SocialProfileStatusViewModel)this.viewModel$delegate.getValue();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The request codes pair with the startActivityForResult calls in this class and its click
      // action: 676 comes from the mutableStartActivityEvent observer and 58008 from
      // AddAccountClick.
      switch(requestCode) {
      // result of the Google sign-in intent
      case 676:
         SocialProfileStatusViewModel model = this.getPromotionReferrer();
         Context context = this.requireContext();
         model.isLoading().setValue(Boolean.TRUE);
         // PrepareGoogleLogInJob receives the raw result Intent; failures thrown in the job go to
         // GoogleLoginErrorHandler through withErrorHandler.
         BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.withErrorHandler(model.dispatcher, new GoogleLoginErrorHandler(model, context)), CoroutineStart.DEFAULT, new PrepareGoogleLogInJob(model, data, null));
         break;
      // result of the e-mail login screen
      case 58008:
         this.addSocialAccount();
         break;
      // All other codes, including the one the Facebook login button uses, go to the callback
      // manager, which delivers them to the FacebookCallback registered in onViewCreated.
      default:
         ((CallbackManager) this.callbackManager$delegate.getValue()).onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.getPromotionReferrer().mutableSocialProfileStatusLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            // A null emission is ignored, leaving the previous screen state in place.
            if (value != null) {
               this.onChanged((SocialProfileStatusUiModel)value);
            }

         }

         // Redraws the screen from one SocialProfileStatusUiModel: visibility rules, footer and
         // add-button texts, button background, click action and the box list.
         public final void onChanged(SocialProfileStatusUiModel model) {
            LoginScreenBinding binding = SocialProfileStatusFragment.this.getBinding();
            // With a maximum of 3, two entries give true and show the plus icon; three entries
            // give false and hide it.
            boolean canAddMore = model.getList().size() < model.getMaxSocialAccounts();
            boolean isSocialType = CollectionsKt.listOf(new String[]{"GOOGLE", "FACEBOOK"})
                  .contains(SocialProfileStatusFragment.this.getNavArgs().profileTypeId);

            // When creation is allowed, the scroll list and the empty-state layout are mutually
            // exclusive and depend only on whether the list is empty. Otherwise the hint and
            // empty-state layout show only for Google and Facebook, the scroll list always shows
            // and the footer is hidden.
            if (SocialProfileStatusFragment.this.getPromotionReferrer().authCreationAllowed.get()) {
               ImageView rightSideDrawable = binding.toolbarBinding.getRightSideDrawable();
               Intrinsics.checkNotNullExpressionValue(rightSideDrawable, "toolbarAbl.rightSideDrawable");
               DimensionUtils.setVisible(rightSideDrawable, canAddMore);
               View couldAddView = binding.subtitleView;
               Intrinsics.checkNotNullExpressionValue(couldAddView, "couldAddButNoVtvSubscriptionTv");
               couldAddView.setVisibility(View.GONE);
               NestedScrollView accountsHolder = binding.scrollView;
               Intrinsics.checkNotNullExpressionValue(accountsHolder, "accountsHolderNsv");
               DimensionUtils.setVisible(accountsHolder, !model.getList().isEmpty());
               ConstraintLayout noAccountsHolder = binding.contentLayout;
               Intrinsics.checkNotNullExpressionValue(noAccountsHolder, "noAccountsHolderCl");
               DimensionUtils.setVisible(noAccountsHolder, model.getList().isEmpty());
            } else {
               TextView couldAddView = binding.subtitleView;
               Intrinsics.checkNotNullExpressionValue(couldAddView, "couldAddButNoVtvSubscriptionTv");
               DimensionUtils.setVisible(couldAddView, isSocialType);
               ConstraintLayout noAccountsHolder = binding.contentLayout;
               Intrinsics.checkNotNullExpressionValue(noAccountsHolder, "noAccountsHolderCl");
               DimensionUtils.setVisible(noAccountsHolder, isSocialType);
               View accountsHolder = binding.scrollView;
               Intrinsics.checkNotNullExpressionValue(accountsHolder, "accountsHolderNsv");
               accountsHolder.setVisibility(View.VISIBLE);
               View noAccountsView = binding.footerView;
               Intrinsics.checkNotNullExpressionValue(noAccountsView, "noAccountsTv");
               noAccountsView.setVisibility(View.GONE);
            }

            SocialProfileStatusFragment fragment = SocialProfileStatusFragment.this;
            TextView textView = binding.footerView;
            String typeId = fragment.getNavArgs().profileTypeId;
            String text;
            // Each hash case is confirmed with equals, so a colliding string and any unknown type
            // get an empty footer text.
            switch(typeId.hashCode()) {
            case 66081660:
               if (typeId.equals("EMAIL")) {
                  text = fragment.getResources().getString(R.string.social_profile_no_email_account);
                  Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st\u2026profile_no_email_account)");
                  break;
               }
               text = "";
               break;
            case 1279756998:
               if (typeId.equals("FACEBOOK")) {
                  text = fragment.getResources().getString(R.string.social_profile_no_facebook_account);
                  Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st\u2026file_no_facebook_account)");
                  break;
               }

               text = "";
               break;
            case 2108052025:
               if (typeId.equals("GOOGLE")) {
                  text = fragment.getResources().getString(R.string.social_profile_no_google_account);
                  Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st\u2026rofile_no_google_account)");
                  break;
               }

               text = "";
               break;
            default:
               text = "";
            }

            textView.setText(text);
            textView = binding.titleView;
            String buttonTypeId = fragment.getNavArgs().profileTypeId;
            // The add-button label follows the same hash-then-equals rule, again empty for unknown
            // types.
            switch(buttonTypeId.hashCode()) {
            case 66081660:
               if (buttonTypeId.equals("EMAIL")) {
                  text = fragment.getResources().getString(R.string.log_with_email);
                  Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.log_with_email)");
               } else {
                  text = "";
               }
               break;
            case 1279756998:
               if (buttonTypeId.equals("FACEBOOK")) {
                  text = fragment.getResources().getString(R.string.log_with_fb);
                  Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.log_with_fb)");
               } else {
                  text = "";
               }
               break;
            case 2108052025:
               if (buttonTypeId.equals("GOOGLE")) {
                  text = fragment.getResources().getString(R.string.log_with_google);
                  Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.log_with_google)");
               } else {
                  text = "";
               }
               break;
            default:
               text = "";
            }

            textView.setText(text);
            textView = binding.titleView;
            Drawable background;
            String backgroundTypeId = fragment.getNavArgs().profileTypeId;
            // Only a confirmed EMAIL or GOOGLE gets its own outline background; every other value,
            // unknown types included, gets the Facebook background.
            switch(backgroundTypeId.hashCode()) {
            case 66081660:
               if (backgroundTypeId.equals("EMAIL")) {
                  background = fragment.requireContext().getDrawable(R.drawable.background_ripple_white_outline);
               } else {
                  background = fragment.requireContext().getDrawable(R.drawable.background_ripple_facebook);
               }
               break;
            case 1279756998:
               background = fragment.requireContext().getDrawable(R.drawable.background_ripple_facebook);
               break;
            case 2108052025:
               if (backgroundTypeId.equals("GOOGLE")) {
                  background = fragment.requireContext().getDrawable(R.drawable.background_ripple_red_outline);
               } else {
                  background = fragment.requireContext().getDrawable(R.drawable.background_ripple_facebook);
               }
               break;
            default:
               background = fragment.requireContext().getDrawable(R.drawable.background_ripple_facebook);
            }

            textView.setBackground(background);
            TextView addAccountView = binding.titleView;
            Intrinsics.checkNotNullExpressionValue(addAccountView, "addAccountTv");
            // A new AddAccountClick replaces the click action on each emission; it reads the type
            // again from the navigation arguments when tapped.
            DimensionUtils.setOnClickAction(addAccountView, new AddAccountClick(SocialProfileStatusFragment.this));
            SocialProfileStatusAdapter adapter = SocialProfileStatusFragment.this.socialBoxAdapter;
            List<SocialProfileStatusBoxUiModel> items = model.getList();
            // The adapter's items field is replaced directly, so notifyDataSetChanged is what
            // makes the RecyclerView redraw.
            adapter.items = items;
            adapter.notifyDataSetChanged();
         }
      });
      this.getPromotionReferrer().profileOptions.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            if (value != null) {
               this.onChanged((List)value);
            }

         }

         public final void onChanged(List model) {
            // Each emitted options list replaces the secondary list's content.
            SocialProfileStatusFragment.this.accountsAdapter.submitList(model);
         }
      });
      this.getPromotionReferrer().mutableStartActivityEvent.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            Event event = (Event)value;
            if (event != null) {
               // When getContentIfNotHandled returns null, nothing is started; otherwise the
               // Intent is started with request 676, which onActivityResult routes to the Google
               // job.
               Object content = event.getContentIfNotHandled();
               if (content != null) {
                  Intent intent = (Intent)content;
                  SocialProfileStatusFragment.this.startActivityForResult(intent, 676);
               }
            }

         }
      });
      this.getPromotionReferrer().statusData.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            Event event = (Event)value;
            if (event != null) {
               Object content = event.getContentIfNotHandled();
               if (content != null) {
                  ((Boolean)content).booleanValue();
                  // Each unhandled statusData event runs addSocialAccount, whatever Boolean it
                  // carries.
                  SocialProfileStatusFragment.this.addSocialAccount();
               }
            }

         }
      });
      this.getPromotionReferrer().closeEvent.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            Event event = (Event)value;
            if (event != null) {
               Object content = event.getContentIfNotHandled();
               if (content != null) {
                  ((Boolean)content).booleanValue();
                  // Each unhandled closeEvent calls retry on the base fragment's app status view
                  // model.
                  SocialProfileStatusFragment.this.getAppStatusViewModel().retry();
               }
            }

         }
      });
      LoginScreenBinding binding = this.getBinding();
      // Giving the binding the view lifecycle owner lets LiveData used in the layout update only
      // while the view exists.
      binding.setLifecycleOwner(this.getViewLifecycleOwner());
      String typeId = this.getNavArgs().profileTypeId;
      String title;
      // The toolbar title follows the type with the same hash-then-equals rule and is empty for
      // unknown types.
      switch(typeId.hashCode()) {
      case 66081660:
         if (typeId.equals("EMAIL")) {
            title = this.getResources().getString(R.string.email);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.email)");
            break;
         }
         title = "";
         break;
      case 1279756998:
         if (typeId.equals("FACEBOOK")) {
            title = this.getResources().getString(R.string.facebook);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.facebook)");
            break;
         }

         title = "";
         break;
      case 2108052025:
         if (typeId.equals("GOOGLE")) {
            title = this.getResources().getString(R.string.google);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.google)");
            break;
         }

         title = "";
         break;
      default:
         title = "";
      }

      ProfileStatusAction endIconAction = new ProfileStatusAction(this);

      Integer actionIcon;
      // Only Google and Facebook get the plus end icon; e-mail and unknown types get a null icon,
      // while ProfileStatusAction is still passed as the end action.
      label58: {
         String iconTypeId = this.getNavArgs().profileTypeId;
          int plusIcon;
          if(!Intrinsics.areEqual(iconTypeId, "GOOGLE") && !Intrinsics.areEqual(iconTypeId,"FACEBOOK")) {
              actionIcon = null;
              break label58;
          }

          plusIcon = R.drawable.ic_plus;

          actionIcon = Integer.valueOf(plusIcon);
      }

      Integer endIcon = actionIcon;

      int navIcon = R.drawable.ic_short_arrow_left;

      // NavigateBackAction handles the navigation icon and ProfileStatusAction handles the end
      // icon.
      binding.setToolbar(new ToolbarUiModel(title, (String)null, navIcon, new NavigateBackAction(), (String)null, endIcon, endIconAction, 0, null, 402, null));

      RecyclerView listView = binding.itemsList;

        // Orientation 1 is vertical and the layout is not reversed; the secondary list below uses
        // the same settings.
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), 1, false));

        listView.setAdapter(this.socialBoxAdapter);

        RecyclerView accountView = binding.secondaryList;
        accountView.setLayoutManager(new LinearLayoutManager(accountView.getContext(), 1, false));

        accountView.setAdapter(this.accountsAdapter);

        // The login button requests the email permission and is tied to this fragment, so its
        // result arrives in this fragment's onActivityResult and reaches the callback manager.
        binding.loginButton.setPermissions("email");
        binding.loginButton.setFragment(this);
        binding.executePendingBindings();
        // Any current Facebook session is logged out first, so a tap on the button starts a new
        // sign-in instead of reusing the cached token.
        LoginManager.getInstance().logOut();
        // The callback goes to the LoginManager singleton with this fragment's callback manager;
        // results forwarded from onActivityResult reach it.
        LoginManager.getInstance().registerCallback((CallbackManager) this.callbackManager$delegate.getValue(), new FacebookCallback<LoginResult>() {

           @Override
           public void onSuccess(LoginResult loginResult) {
              Intrinsics.checkNotNullParameter(loginResult, "loginResult");
              SocialProfileStatusViewModel model = SocialProfileStatusFragment.this.getPromotionReferrer();
              AccessToken token = loginResult.getAccessToken();
              Intrinsics.checkNotNullExpressionValue(token, "loginResult.accessToken");
              model.isLoading().setValue(Boolean.TRUE);
              // A successful login hands the access token to FacebookLoginCoroutine2; cancel and
              // error are only logged and start no job.
              BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.dispatcher, CoroutineStart.DEFAULT, new FacebookLoginCoroutine2(model, token, null));
           }

           @Override
           public void onCancel() {
              Timber.i("Facebook login cancelled");
           }

           @Override
           public void onError(FacebookException exception) {
              Timber.e(exception, "Facebook login error");
           }
        });
        // The first load runs only after every observer and callback is in place, so its results
        // reach the screen.
        this.addSocialAccount();
    }

    /**
     * Toolbar navigation action that forwards to the hosting activity's onBackPressed and does
     * nothing when getActivity returns null because the fragment is detached.
     */
    public final class NavigateBackAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            ComponentActivity activity = SocialProfileStatusFragment.this.getActivity();
            if(activity != null) {
                activity.onBackPressed();
            }

            return Unit.INSTANCE;

        }

         NavigateBackAction() {
            super(0);
         }
    }

    /**
     * Item action of the status box adapter: takes the tapped box index, reads the current list
     * from the status LiveData and launches DeleteLinkCoroutine, with
     * SocialProfileStatusErrorHandler receiving failures.
     */
    public final class BackPressedAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            // The argument arrives as a Number and is narrowed to int; any other type throws
            // ClassCastException.
            int index = ((Number)p1).intValue();
            SocialProfileStatusViewModel model = SocialProfileStatusFragment.this.getPromotionReferrer();
            model.isLoading().setValue(Boolean.TRUE);
            SocialProfileStatusUiModel value = (SocialProfileStatusUiModel)model.mutableSocialProfileStatusLiveData.getValue();
            List<SocialProfileStatusBoxUiModel> list = null;
            // Before any status has been emitted the value is null, so the error handler and the
            // delete job both receive a null list.
            if (value != null) {
               list = value.getList();
            }

            BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.withErrorHandler(model.dispatcher, new SocialProfileStatusErrorHandler(list, model)), CoroutineStart.DEFAULT, new DeleteLinkCoroutine(model, index, list, null));
            return Unit.INSTANCE;
        }

        BackPressedAction() {
            super(1);
        }
    }
}
