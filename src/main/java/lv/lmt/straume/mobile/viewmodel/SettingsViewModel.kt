/*
 * Builds the rows of the profile settings screen and publishes them through LiveData. loadSettings
 * runs in a coroutine and asks TvClientChecker whether the app is a TV client. For a full client
 * it first raises the loading flag and fetches the user and the subscribed TV packs. It then hands
 * everything to buildSettingsItems. That companion method works out the password badge and the
 * subscriptions click action from the user data, then posts one list in which rows wrapped in
 * takeIf drop out for the other client type. Click behaviour lives in action objects that receive
 * the view model and the NavController.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import app.viewmodel.coroutines.LogInAction
import app.viewmodel.coroutines.NavigateToEmailAction
import app.viewmodel.coroutines.NavigateToInterestsAction
import app.viewmodel.coroutines.NavigateToProfileInfoAction
import app.viewmodel.coroutines.NavigateToRecordsAction
import app.viewmodel.coroutines.NavigateToRemindersAction
import app.viewmodel.coroutines.OpenAcceptancesAction
import app.viewmodel.coroutines.OpenFaqAction
import app.viewmodel.coroutines.OpenSubscriptionsAction
import app.viewmodel.coroutines.OpenSubscriptionsScreenAction
import app.viewmodel.coroutines.OpenTechSupportAction
import app.viewmodel.coroutines.OpenUriAction
import app.viewmodel.coroutines.RefreshSettingsAction
import app.viewmodel.coroutines.shouldShowAppUpdateButton
import app.viewmodel.coroutines.ShowFlagAction
import app.viewmodel.coroutines.TvSubscriptionNavAction

import app.support.DispatcherProvider

import event.Event

import kotlinx.coroutines.launch

import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.ExternalAuthLinkNetwork
import lv.lmt.straume.common.api.model.GetUserResponse
import lv.lmt.straume.common.api.model.KtnSubscription
import lv.lmt.straume.mobile.uimodel.ListItemUiModel

import app.data.AppVersionRepository
import app.data.ProfileRepository
import app.data.SessionRepository

import session.TvClientChecker

import app.data.SettingsRepository

import usecase.profile.LogoutUseCase
import usecase.profile.UserDeletionSource

import viewmodel.ContentLoadingViewModel

//region Settings ViewModel
internal class SettingsViewModel(
   var profileRepository: ProfileRepository,
   var sessionRepository: SessionRepository,
   var applicationStatusRepository: AppVersionRepository,
   val statusProvider: LogoutUseCase,
   val settingsProvider: UserDeletionSource,
   val networkMonitor: TvClientChecker,
   val tokenProvider: SettingsRepository,
   val dispatcherProvider: DispatcherProvider
) : ContentLoadingViewModel() {

   /**
    * Only buildSettingsItems writes this list; outside code reads it through items, which exposes
    * it as read-only LiveData.
    */
   private val itemsData = MutableLiveData<List<ListItemUiModel>>()
   @JvmField
   val items: LiveData<List<ListItemUiModel>> = itemsData
   /**
    * Unlike itemsData, the loading, error and message sources are public and mutable, so other
    * code in the module can post to them; each is paired with a read-only view.
    */
   val loadingData = MutableLiveData<Event<Boolean>>()
   @JvmField
   val loading: LiveData<Event<Boolean>> = loadingData
   val loadError = MutableLiveData<Event<Boolean>>()
   @JvmField
   val error: LiveData<Event<Boolean>> = loadError
   val messageData = MutableLiveData<Event<Int>>()
   @JvmField
   val message: LiveData<Event<Int>> = messageData

   /**
    * The context is used for string lookups, and both the context and the NavController are
    * captured by the row click actions, so the posted rows keep references to them.
    */
   fun loadSettings(context: Context, navController: NavController) {
      // The dispatcher is force-unwrapped, so a provider that returns null throws here before any
      // work starts.
      viewModelScope.launch(dispatcherProvider.dispatcher!! + ioContext) {
         // This is launched on viewModelScope rather than as a child of the enclosing coroutine,
         // so the update-button check runs alongside the rest and the list is built without
         // waiting for it.
         viewModelScope.launch(ioContext) { shouldShowAppUpdateButton() }

         // fullClient is the inverse of the TV-client check and drives every takeIf gate in
         // buildSettingsItems.
         val clientType = networkMonitor.isTvClient()
         val fullClient = !clientType

         // Read before branching because the About row opens this URL for both client types.
         val term = tokenProvider.getAboutVtvUrl()

         // In the TV-client path there are no user or subscription lookups, so the builder gets
         // nulls, the loading flag is never raised and the subscriptions action stays a no-op.
         if (!fullClient) {
            buildSettingsItems(
               viewModel = this@SettingsViewModel,
               context = context,
               navController = navController,
               isFullClient = fullClient,
               clientJson = null,
               tvSubscriptions = null,
               term = term
            )
         } else {
            // postValue is used because LiveData accepts it from any thread, and this coroutine
            // may not run on the main one.
            isLoading.postValue(true)
            // The user and the subscribed packs are fetched one after the other, and both must
            // finish before the list is built.
            val user = sessionRepository.getUser()
            val tvSubscriptions = profileRepository.getUserTvPacksSubscribed()

            buildSettingsItems(
               viewModel = this@SettingsViewModel,
               context = context,
               navController = navController,
               isFullClient = fullClient,
               clientJson = user,
               tvSubscriptions = tvSubscriptions,
               term = term
            )
            // The flag is cleared only after the item list has been posted, so the loading state
            // covers both fetches and the rebuild.
            isLoading.postValue(false)
         }
      }
   }

   /**
    * Returns the connected label for true and null for false, so an unset state shows no badge
    * text at all.
    */
   private fun getConnectionLabel(context: Context, isConnected: Boolean) = when (isConnected) {
      true -> {
         context.resources.getString(R.string.profile_settings_label_connected)
      }

      false -> null
   }

   companion object {
      /**
       * It lives in the companion but still reaches the private itemsData and getConnectionLabel
       * of the passed view model, which Kotlin allows because the companion is nested in the
       * class.
       */
      private fun buildSettingsItems(
         viewModel: SettingsViewModel,
         context: Context,
         navController: NavController,
         isFullClient: Boolean,
         clientJson: GetUserResponse?,
         tvSubscriptions: List<KtnSubscription>?,
         term: String
      ) {
         // These start as not subscribed with a click that does nothing, and change only when user
         // data is present.
         var isSubscribedTv = false
         var onSubscriptionsClicked: () -> Unit = {}

         val isPassword: Boolean
         // With no user there is no password sign-in, so the email row gets no badge text and the
         // white badge colour.
         if (clientJson == null) {
            isPassword = false
         } else {
            isPassword = clientJson.isPasswordInUse

            val isFacebook: Boolean =
               clientJson.externalAuthLinks.any { it.network == ExternalAuthLinkNetwork.FACEBOOK }

            val isGoogle: Boolean =
               clientJson.externalAuthLinks.any { it.network == ExternalAuthLinkNetwork.GOOGLE }

            // True only for a non-null, non-empty subscription list.
            isSubscribedTv = !tvSubscriptions.isNullOrEmpty()

            // Picks the subscriptions click by count. A list of exactly 1 pack uses
            // TvSubscriptionNavAction for that pack. A list of 3, or any size above 1, uses
            // OpenSubscriptionsAction. An empty list uses OpenSubscriptionsScreenAction. A null
            // list keeps the no-op.
            if (tvSubscriptions != null) {
               onSubscriptionsClicked = when (isSubscribedTv) {
                  true -> when (tvSubscriptions.size) {
                     1 -> TvSubscriptionNavAction(tvSubscriptions, navController, context)

                     else -> OpenSubscriptionsAction(navController)
                  }

                  false -> OpenSubscriptionsScreenAction(navController)
               }
            }
         }

         // listOfNotNull drops every row whose takeIf fails. A full client gets 16 rows, leaving
         // out Log on. A TV client gets 12, leaving out email, subscriptions, the other-settings
         // title, log out and delete account. Section headings are rows too, marked with isTitle.
         viewModel.itemsData.postValue(
            listOfNotNull(
               ListItemUiModel(
                  isTitle = true,
                  title = context.resources.getString(R.string.profile_settings_title_profile_options),
                  titleColorId = R.color.textGrey
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_interests),
                  onClickListener = NavigateToInterestsAction(
                     isFullClient = isFullClient,
                     navController = navController,
                     viewModel = viewModel
                  ),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_reminders),
                  onClickListener = NavigateToRemindersAction(
                     isFullClient = isFullClient,
                     navController = navController,
                     viewModel = viewModel
                  ),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  title = context.getString(R.string.title_records),
                  onClickListener = NavigateToRecordsAction(
                     isFullClient = isFullClient,
                     isSubscribedTv = isSubscribedTv,
                     navController = navController,
                     viewModel = viewModel
                  ),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  isTitle = true,
                  title = context.resources.getString(R.string.profile_settings_title_profile_information),
                  titleColorId = R.color.textGrey,
                  onClickListener = NavigateToProfileInfoAction(isFullClient, viewModel),
                  iconResource = if (!isFullClient) R.drawable.short_arrow_right else null
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_email),
                  onClickListener = NavigateToEmailAction(viewModel, navController),
                  badgeText = viewModel.getConnectionLabel(context, isPassword),
                  badgeTextColorId = when (isPassword) {
                     // The badge colour follows the same flag as the label: grey with the
                     // connected text, white when no label is shown.
                     true -> R.color.colorBadgeGreyText
                     false -> R.color.cl_white
                  },
                  iconResource = R.drawable.short_arrow_right
               ).takeIf { isFullClient },
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_tv_subscriptions),
                  onClickListener = onSubscriptionsClicked,
                  badgeText = viewModel.getConnectionLabel(context, isSubscribedTv),
                  badgeTextColorId = when (isSubscribedTv) {
                     // The subscriptions row uses the same pairing: grey with the connected label
                     // when any pack is subscribed, white otherwise.
                     true -> R.color.colorBadgeGreyText
                     false -> R.color.cl_white
                  },
                  iconResource = R.drawable.short_arrow_right
               ).takeIf { isFullClient },
               ListItemUiModel(
                  title = context.resources.getString(R.string.log_on),
                  onClickListener = LogInAction(viewModel),
                  iconResource = R.drawable.ic_login
               ).takeIf { !isFullClient },
               ListItemUiModel(
                  isTitle = true,
                  title = context.resources.getString(R.string.profile_settings_title_information_and_help),
                  titleColorId = R.color.textGrey
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_about),
                  onClickListener = OpenUriAction(term, context),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_acceptances),
                  onClickListener = OpenAcceptancesAction(navController),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_faq),
                  onClickListener = OpenFaqAction(navController, context),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_technical_help),
                  onClickListener = OpenTechSupportAction(navController),
                  iconResource = R.drawable.short_arrow_right
               ),
               ListItemUiModel(
                  isTitle = true,
                  title = context.resources.getString(R.string.profile_settings_title_other_settings),
                  titleColorId = R.color.textGrey
               ).takeIf { isFullClient },
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_log_out),
                  onClickListener = RefreshSettingsAction(viewModel),
                  iconResource = R.drawable.ic_login
               ).takeIf { isFullClient },
               ListItemUiModel(
                  title = context.resources.getString(R.string.profile_settings_item_delete_account),
                  onClickListener = ShowFlagAction(isFullClient, viewModel, isSubscribedTv),
                  titleColorId = R.color.textGrey,
                  iconResource = R.drawable.ic_cross
               ).takeIf { isFullClient },
               ListItemUiModel(
                  title = context.resources.getString(R.string.version, "3.0.3 ", 99),
                  titleColorId = R.color.textGrey
               )
            )
         )
      }
   }

   //endregion
}
