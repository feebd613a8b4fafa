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
    constructor(owner: AcceptancesAdapter, payload: AcceptancesListItemUiModel) : this(0, owner, payload)
    constructor(owner: ChannelAdapter, payload: ContentUiModel) : this(1, owner, payload)
    constructor(owner: HeaderAdapter, payload: HeaderItemUiModel) : this(2, owner, payload)
    constructor(owner: ContentGridAdapter, payload: ContentUiModel) : this(3, owner, payload)
    constructor(owner: ContentPagerAdapter, payload: ContentUiModel) : this(4, owner, payload)
    constructor(owner: ContentWithDescriptionAdapter, payload: ContentUiModel) : this(5, owner, payload)
    constructor(owner: ImageSelectionAdapter, payload: ApiImage) : this(6, owner, payload)
    constructor(owner: InterestAdapter, payload: InterestUiModel) : this(7, owner, payload)
    constructor(owner: MenuAdapter, payload: MenuItemUiModel) : this(8, owner, payload)
    constructor(owner: NotificationAdapter, payload: NotificationUiModel) : this(9, owner, payload)
    constructor(owner: ContentAdapter, payload: ContentUiModel) : this(10, owner, payload)
    constructor(owner: SearchTermAdapter, payload: SearchTermUiModel) : this(11, owner, payload)
    constructor(owner: SectionAdapter, payload: AlgorithmSectionUiModel) : this(12, owner, payload)
    constructor(owner: SocialProfileStatusAdapter, payload: SocialProfileStatusBoxUiModel) : this(13, owner, payload)
    constructor(owner: WideContentAdapter, payload: ContentUiModel) : this(14, owner, payload)
    constructor(owner: ToolbarBinding, payload: EmailUpdateConfirmationFragment) : this(15, owner, payload)
    constructor(owner: TextInputLayout, payload: EmailUpdateFragment) : this(16, owner, payload)
    constructor(owner: PinEntryBinding, payload: MergeAccountsFragment) : this(17, owner, payload)
    constructor(owner: AccessRightsErrorDialogFragment, payload: String) : this(18, owner, payload)
    constructor(owner: TextInputFormBinding, payload: PasswordUpdateCurrentPasswordFragment) : this(19, owner, payload)
    constructor(owner: UnlinkTvDialogFragment, payload: FormBinding) : this(20, owner, payload)
    constructor(owner: TextInputLayout, payload: ConfirmUserPasswordFragment) : this(21, owner, payload)
    constructor(owner: InputBinding, payload: ForgotPasswordFragment) : this(22, owner, payload)
    constructor(owner: LoginMenuFragment, payload: LoginBindingBase) : this(23, owner, payload)
    constructor(owner: TextInputLayout, payload: LoginPasswordFragment) : this(24, owner, payload)
    constructor(owner: RegisterUserEmailFragment, payload: EditText) : this(25, owner, payload)
    constructor(owner: InputDialogBinding, payload: RegisterUserEmailFragment) : this(26, owner, payload)
    constructor(owner: TextInputLayout, payload: RegisterUserPasswordFragment) : this(27, owner, payload)
    constructor(owner: ExpandableTextViewHolder, payload: ExpandableTextView) : this(28, owner, payload)
    constructor(owner: ProgramCardView, payload: EpgItemUiModel) : this(29, owner, payload)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val owner = owner as AcceptancesAdapter
                val payload = payload as AcceptancesListItemUiModel
                // Reads the checkbox state as the view reports it at click time. The listener must
                // be set on an AppCompatCheckBox, or this cast fails.
                owner.onItemClick.invoke(payload, (v as AppCompatCheckBox).isChecked)
            }
            1 -> {
                val owner = owner as ChannelAdapter
                val payload = payload as ContentUiModel
                owner.onChannelClick.invoke(payload.id)
            }
            2 -> {
                val owner = owner as HeaderAdapter
                val payload = payload as HeaderItemUiModel
                owner.onHeaderSelected(payload.id)
            }
            3 -> {
                val owner = owner as ContentGridAdapter
                val payload = payload as ContentUiModel
                owner.onItemClick(payload)
            }
            4 -> {
                val owner = owner as ContentPagerAdapter
                val payload = payload as ContentUiModel
                // Pager clicks always report the SPECIAL_CONTENT_SLIDER layout, whatever section
                // the pager sits in.
                owner.clickListener.onContentClick(payload, Section.Layout.SPECIAL_CONTENT_SLIDER)
            }
            5 -> {
                val owner = owner as ContentWithDescriptionAdapter
                val payload = payload as ContentUiModel
                owner.onContentClick.onContentSelected(payload)
            }
            6 -> {
                val owner = owner as ImageSelectionAdapter
                val payload = payload as ApiImage
                owner.onImageClick.invoke(payload.id)
            }
            7 -> {
                val owner = owner as InterestAdapter
                val payload = payload as InterestUiModel
                owner.onItemClick.invoke(payload)
            }
            8 -> {
                val owner = owner as MenuAdapter
                val payload = payload as MenuItemUiModel
                // With no menu listener set, the click does nothing.
                owner.onMenuItemClick?.invoke(payload.pageId, payload.title)
            }
            9 -> {
                val owner = owner as NotificationAdapter
                val payload = payload as NotificationUiModel
                owner.onItemClick.invoke(payload)
            }
            10 -> {
                val owner = owner as ContentAdapter
                val payload = payload as ContentUiModel
                owner.onReminderClick.invoke(payload)
            }
            11 -> {
                val owner = owner as SearchTermAdapter
                val payload = payload as SearchTermUiModel
                owner.onTermClick(payload.term)
            }
            12 -> {
                val owner = owner as SectionAdapter
                val payload = payload as AlgorithmSectionUiModel
                // A null section title is passed on as an empty string.
                owner.ctaClickListener.onCtaClick(payload.id, payload.title ?: "", payload.layout)
            }
            13 -> {
                val owner = owner as SocialProfileStatusAdapter
                val payload = payload as SocialProfileStatusBoxUiModel
                owner.onClick.invoke(payload.id)
            }
            14 -> {
                val owner = owner as WideContentAdapter
                val payload = payload as ContentUiModel
                owner.onItemClick.invoke(payload)
            }
            15 -> {
                val owner = owner as ToolbarBinding
                val payload = payload as EmailUpdateConfirmationFragment
                // If the layout has no EditText, text.toString() on null yields the string "null".
                // That is not empty, so it fails the address pattern instead of showing the
                // "required" error.
                val email = owner.inputLayout.editText?.text.toString()
                // The typed value is stored before validation, so the view model holds it even
                // when an error is shown below.
                payload.viewModel.confirmationEmail.j(email)
                // Checks run in order and only the first failure is shown. An empty field reports
                // "required", not "invalid", and the match against newEmail runs only for a
                // well-formed address.
                when {
                    email.isEmpty() -> owner.inputLayout.error = payload.resources.getString(R.string.email_required)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> owner.inputLayout.error = payload.resources.getString(R.string.email_make_accuracy_sure)
                    payload.args.newEmail != email -> owner.inputLayout.error = payload.resources.getString(R.string.emails_dont_match)
                    else -> {
                        owner.inputLayout.error = null
                        val viewModel = payload.viewModel
                        val currentEmail = payload.args.currentEmail
                        val newEmail = payload.args.newEmail
                        // The loading flag is set before launch, so the indicator shows before the
                        // request starts.
                        viewModel.isLoading.j(true)
                        viewModel.viewModelScope.launch(viewModel.baseContext) {
                            viewModel.updateEmail(currentEmail, newEmail, email)
                        }
                    }
                }
            }
            16 -> {
                val owner = owner as TextInputLayout
                val payload = payload as EmailUpdateFragment
                val email = owner.editText?.text.toString()
                payload.viewModel.newEmail.j(email)
                when {
                    email.isEmpty() -> owner.error = owner.resources.getString(R.string.email_required)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> owner.error = owner.resources.getString(R.string.email_make_accuracy_sure)
                    else -> {
                        owner.error = null
                        val action = payload.args.currentEmail
                        // These bundle keys must match the argument names of the confirmation
                        // destination, which reads them back as args.currentEmail and
                        // args.newEmail.
                        NavHostFragment.findNavController(payload).navigate(R.id.toEmailUpdateConfirmationFragment, bundleOf("current_email" to action, "new_email" to email))
                    }
                }
            }
            17 -> {
                val owner = owner as PinEntryBinding
                val payload = payload as MergeAccountsFragment
                // An empty PIN is ignored silently, with no error shown and no loading state set.
                if (owner.input.text.isNullOrEmpty()) return

                val viewModel = payload.viewModel
                val mergeToken = owner.input.text.toString()
                viewModel.isLoading.l(true)
                viewModel.viewModelScope.launch(viewModel.baseContext) {
                    viewModel.mergeAccounts(mergeToken)
                }
            }
            18 -> {
                val owner = owner as AccessRightsErrorDialogFragment
                val payload = payload as String
                // The dialog is dismissed first, then the payload is parsed as a URI and opened
                // with ACTION_VIEW.
                owner.dismiss()
                owner.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payload)))
            }
            19 -> {
                val owner = owner as TextInputFormBinding
                val payload = payload as PasswordUpdateCurrentPasswordFragment
                // The new password comes from thirdInput and the confirmation from secondInput. No
                // local validation runs, so every rejection comes back through
                // PasswordUpdateErrorHandler.
                val currentPassword = owner.firstInput.text.toString()
                val newPassword = owner.thirdInput.text.toString()
                val passwordConfirmation = owner.secondInput.text.toString()

                payload.viewModel.isLoading.j(true)
                payload.viewModel.viewModelScope.launch(payload.viewModel.withHandler(payload.viewModel.baseContext, PasswordUpdateErrorHandler(payload.viewModel))) {
                    payload.viewModel.updatePassword(currentPassword, newPassword, passwordConfirmation)
                }
            }
            20 -> {
                val owner = owner as UnlinkTvDialogFragment
                val payload = payload as FormBinding
                val viewModel = owner.viewModel
                val subId = payload.inputLayout.editText?.text.toString()
                viewModel.isLoading.l(true)
                // The coroutine runs in the view model's scope, so dismissing the dialog right
                // after launch does not cancel the unlink.
                viewModel.viewModelScope.launch(viewModel.baseContext) {
                    viewModel.unlinkTv(subId)
                }
                owner.dismiss()
            }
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
            else -> {
                val owner = owner as ProgramCardView
                val payload = payload as EpgItemUiModel
                // With no card listener set, the reminder click does nothing.
                owner.programCardListener?.onRemindClick(payload.id)
            }
        }
    }
}
