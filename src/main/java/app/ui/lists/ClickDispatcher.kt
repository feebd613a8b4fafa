package app.ui.lists

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import app.ui.views.ProgramCardView
import app.viewmodel.coroutines.RegistrationErrorHandler
import app.viewmodel.coroutines.RegistrationFailureHandler
import app.viewmodel.coroutines.LoginErrorHandler
import app.viewmodel.coroutines.ForgotPasswordErrorHandler
import app.viewmodel.coroutines.PasswordUpdateErrorHandler
import app.support.ApiExceptionHandler
import app.support.LoggingExceptionHandler
import app.databinding.TextInputFormBinding
import app.databinding.FormBinding
import app.databinding.ToolbarBinding
import app.databinding.LoginBindingBase
import app.databinding.PinEntryBinding
import app.databinding.InputBinding
import app.databinding.InputDialogBinding
import app.databinding.ExpandableTextViewHolder
import app.ui.UnlinkTvDialogFragment
import app.ui.AccessRightsErrorDialogFragment
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.fragment.EmailUpdateConfirmationFragment
import lv.lmt.straume.mobile.fragment.EmailUpdateFragment
import lv.lmt.straume.mobile.fragment.MergeAccountsFragment
import lv.lmt.straume.mobile.fragment.PasswordUpdateCurrentPasswordFragment
import lv.lmt.straume.mobile.fragment.login.ConfirmUserPasswordFragment
import lv.lmt.straume.mobile.fragment.login.ForgotPasswordFragment
import lv.lmt.straume.mobile.fragment.login.LoginMenuFragment
import lv.lmt.straume.mobile.fragment.login.LoginPasswordFragment
import lv.lmt.straume.mobile.fragment.login.RegisterUserEmailFragment
import lv.lmt.straume.mobile.fragment.login.RegisterUserPasswordFragment
import lv.lmt.straume.mobile.uimodel.AcceptancesListItemUiModel
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel
import lv.lmt.straume.mobile.uimodel.InterestUiModel
import lv.lmt.straume.mobile.uimodel.MenuItemUiModel
import lv.lmt.straume.mobile.uimodel.NotificationUiModel
import lv.lmt.straume.mobile.uimodel.SearchTermUiModel
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel
import lv.lmt.straume.mobile.view.ExpandableTextView

/**
 * Shared click listener; [kind] selects which owner/payload pair the click is handled for.
 */
class ClickDispatcher private constructor(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {
    /**
     * Each constructor pins one kind number to one owner/payload type pair, and onClick casts by
     * that number, so the casts hold only while the numbers here and the branches in onClick stay
     * in step. A new pair needs an unused number and its own branch.
     */
    constructor(owner: TextInputLayout, payload: ConfirmUserPasswordFragment) : this(21, owner, payload)
    constructor(owner: InputBinding, payload: ForgotPasswordFragment) : this(22, owner, payload)
    constructor(owner: LoginMenuFragment, payload: LoginBindingBase) : this(23, owner, payload)
    constructor(owner: TextInputLayout, payload: LoginPasswordFragment) : this(24, owner, payload)
    constructor(owner: RegisterUserEmailFragment, payload: EditText) : this(25, owner, payload)
    constructor(owner: InputDialogBinding, payload: RegisterUserEmailFragment) : this(26, owner, payload)
    constructor(owner: TextInputLayout, payload: RegisterUserPasswordFragment) : this(27, owner, payload)
    constructor(owner: ExpandableTextViewHolder, payload: ExpandableTextView) : this(28, owner, payload)

    override fun onClick(v: View) {
        when (kind) {
            21 -> {
                val owner = owner as TextInputLayout
                val payload = payload as ConfirmUserPasswordFragment
                val passwordConfirmation = owner.editText?.text.toString()
                // The comparison is an exact string match, case and whitespace included. Once it
                // passes, the confirmation equals args.password, so registering with it sends the
                // same value.
                if (payload.args.password == passwordConfirmation) {
                    owner.error = null
                    val viewModel = payload.viewModel
                    val email = payload.args.email
                    viewModel.isLoading.j(true)
                    // Failures here go through RegistrationFailureHandler, wrapped in
                    // LoggingExceptionHandler. This launch does not pass the view model's
                    // baseContext.
                    viewModel.viewModelScope.launch(LoggingExceptionHandler(onError = RegistrationFailureHandler(viewModel))) {
                        viewModel.register(email, passwordConfirmation)
                    }
                } else owner.error = owner.resources.getString(R.string.passwords_dont_match)
            }
            22 -> {
                val owner = owner as InputBinding
                val payload = payload as ForgotPasswordFragment
                val email = owner.inputLayout.editText?.text.toString()
                when {
                    email.isEmpty() -> owner.inputLayout.error = payload.getString(R.string.email_required)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> owner.inputLayout.error = payload.getString(R.string.email_make_accuracy_sure)
                    else -> {
                        owner.inputLayout.error = null
                        val viewModel = payload.viewModel
                        viewModel.isLoading.j(true)
                        // ApiExceptionHandler routes failures of sendReset to
                        // ForgotPasswordErrorHandler. The loading flag is set just before, so that
                        // path has to clear it.
                        viewModel.viewModelScope.launch(ApiExceptionHandler(ForgotPasswordErrorHandler(viewModel))) {
                            viewModel.sendReset(email)
                        }
                    }
                }
            }
            23 -> {
                val owner = owner as LoginMenuFragment
                val payload = payload as LoginBindingBase
                // The logging-in flag is set before performClick, so it is already on when the
                // button's own click handling starts.
                owner.loginViewModel.setLoggingIn(true)
                payload.fbLoginButton.performClick()
            }
            24 -> {
                val owner = owner as TextInputLayout
                val payload = payload as LoginPasswordFragment
                val password = owner.editText?.text.toString()
                when {
                    // Only emptiness is checked here. Wrong credentials come back through
                    // LoginErrorHandler.
                    password.isNotEmpty() -> {
                        owner.error = null
                        val viewModel = payload.viewModel
                        val email = payload.args.email
                        viewModel.isLoading.j(true)
                        viewModel.viewModelScope.launch(ApiExceptionHandler(LoginErrorHandler(viewModel))) {
                            viewModel.login(email, password)
                        }
                    }
                    else -> owner.error = owner.resources.getString(R.string.password_empty)
                }
            }
            25 -> {
                val owner = owner as RegisterUserEmailFragment
                val payload = payload as EditText
                // The field text is passed on as typed, with no validation at this step.
                NavHostFragment.findNavController(owner).navigate(R.id.toLoginPasswordFragment, bundleOf("email" to payload.text.toString()))
            }
            26 -> {
                val owner = owner as InputDialogBinding
                val payload = payload as RegisterUserEmailFragment
                val email = owner.secondInput.editText?.text.toString()
                when {
                    email.isEmpty() -> owner.secondInput.error = payload.resources.getString(R.string.email_required)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> owner.secondInput.error = payload.resources.getString(R.string.email_make_accuracy_sure)
                    else -> {
                        // Unlike the other email forms, the address is stored in the view model
                        // only after it passes validation.
                        payload.viewModel.email.j(email)
                        owner.secondInput.error = null
                        val viewModel = payload.viewModel
                        viewModel.isLoading.j(true)
                        viewModel.viewModelScope.launch(ApiExceptionHandler(RegistrationErrorHandler(viewModel))) {
                            viewModel.checkEmail(email)
                        }
                    }
                }
            }
            27 -> {
                val owner = owner as TextInputLayout
                val payload = payload as RegisterUserPasswordFragment
                val password = owner.editText?.text.toString()
                when {
                    // Only the first failing rule is shown. "abcdefgh" passes the length check but
                    // fails the uppercase check, and "Abcdefgh" then fails the digit check. Length
                    // counts UTF-16 chars, and isUpperCase and isDigit accept non-ASCII letters
                    // and digits.
                    password.length < 8 -> owner.error = owner.resources.getString(R.string.password_validation_min_8_symbols)
                    password.find { it.isUpperCase() } == null -> owner.error = owner.resources.getString(R.string.password_validation_1_char_uppercase)
                    password.find { it.isDigit() } == null -> owner.error = owner.resources.getString(R.string.password_validation_1_char_numeric)
                    else -> {
                        owner.error = null
                        val action = payload.args.email
                        NavHostFragment.findNavController(payload)
                            .navigate(R.id.toPasswordConfirmationFragment, bundleOf("email" to action, "password" to password))
                    }
                }
            }
            28 -> {
                val owner = owner as ExpandableTextViewHolder
                val payload = payload as ExpandableTextView
                // Hiding the toggle makes expansion one-way from this view. Setting maxLines to
                // Integer.MAX_VALUE removes the line limit.
                owner.expandToggleLl.visibility = View.GONE
                owner.maxLinesView.maxLines = Integer.MAX_VALUE
                // The callback is optional, and when it is null only the layout changes.
                payload.contentDescriptionCallback?.onExpanded()
            }
        }
    }
}
