/*
 * Builds the social profile status screen's state from the stored user, branching on the login
 * method. LoadProfileContinuation wraps the extension as a suspend lambda that ignores its
 * CoroutineScope and forwards its stored arguments. The extension reads the user once, then fills
 * one list of status boxes. Each branch sets isLoading, then the status LiveData, then
 * profileOptions, in that order.
 */
package app.viewmodel.coroutines

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.ExternalAuthLinkNetwork
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel
import app.format.DateFormatter
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The screen's profile load as a coroutine body: [loadProfileContinuation] for the login method. */
class LoadProfileContinuation(
    private val viewModel: SocialProfileStatusViewModel,
    private val loginMethod: String,
    private val context: Context,
    private val navController: NavController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument goes unused; every call reruns the whole load with the constructor's
     * values.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadProfileContinuation(loginMethod, context, navController)
}

suspend fun SocialProfileStatusViewModel.loadProfileContinuation(
    loginMethod: String,
    context: Context,
    navController: NavController
) {
    // With no user it returns before any LiveData is set, so isLoading keeps its previous value.
    val user = userRepository.getUser() ?: return
    
    if (loginMethod != "EMAIL") {
        // An unknown login method matches no linked network
        val network = when (loginMethod) {
            "FACEBOOK" -> ExternalAuthLinkNetwork.FACEBOOK
            "GOOGLE" -> ExternalAuthLinkNetwork.GOOGLE
            else -> ""
        }
        // Only links whose network equals the mapped value survive, and each one becomes a box.
        val filteredList = user.externalAuthLinks.filter {
            it.network == network
        }.map {
            // iconResource counts all links, not the filtered ones: one Google and one Facebook
            // link give size 2, so each box gets ic_login, while a single link overall gives null.
            SocialProfileStatusBoxUiModel(
                id = it.id,
                title = it.name,
                linkCreatedAt = it.createdAt?.let { DateFormatter.formatDate(it) },
                iconResource = if (user.externalAuthLinks.size <= 1) null else R.drawable.ic_login,
                background = getSocialIcon(loginMethod)
            )
        }
        
        isLoading.setValue(false)
        // The list and the limit from maxSocialAuthLimitUseCase are published together in one
        // model.
        mutableSocialProfileStatusLiveData.setValue(SocialProfileStatusUiModel(filteredList, maxSocialAuthLimitUseCase.invoke()))
        // Non-email logins get no option rows at all.
        profileOptions.setValue(emptyList())
    } else {
        val list = mutableListOf<SocialProfileStatusBoxUiModel>()
        // The email box is added only when emailVerifiedAt is non-null; otherwise an empty list is
        // still published.
        user.emailVerifiedAt?.let {
            val email = user.email
            // Here one or more external links is enough for ic_login; a null or empty link list
            // leaves the icon null.
            val icon = user.externalAuthLinks?.takeIf {
                it.isNotEmpty()
            } ?.let {
                R.drawable.ic_login
            }
            
            list.add(SocialProfileStatusBoxUiModel(
                title = email,
                linkCreatedAt = user.createdAt?.let { DateFormatter.formatDate(it) },
                iconResource = icon,
                background = getSocialIcon(loginMethod)
            ))
        }
        
        isLoading.setValue(false)
        mutableSocialProfileStatusLiveData.setValue(SocialProfileStatusUiModel(list, maxSocialAuthLimitUseCase.invoke()))
        // The rows come in a fixed order: the uppercase header, then edit email, then edit
        // password.
        profileOptions.setValue(mutableListOf<ListItemUiModel>().apply {
            add(ListItemUiModel(
        isTitle = true,
        title = context.getString(R.string.social_profile_options).uppercase(Locale.getDefault()),
        titleColorId = R.color.textGrey
    ))
            // The email is read from the captured user when the row is clicked and passed under
            // "current_email".
            add(ListItemUiModel(
        onClickListener = {
            val email = user.email
                navController.navigate(R.id.toEmailUpdateFragment, bundleOf("current_email" to email), null)
        },
        title = context.getString(R.string.social_profile_options_edit_email),
        iconResource = R.drawable.short_arrow_right
    ))
            add(ListItemUiModel(
        onClickListener = {
            navController.navigate(R.id.toPasswordUpdateCurrentPasswordFragment, Bundle(), null)
        },
        title = context.getString(R.string.social_profile_options_edit_password),
        iconResource = R.drawable.short_arrow_right
    ))
        })
    }
}
