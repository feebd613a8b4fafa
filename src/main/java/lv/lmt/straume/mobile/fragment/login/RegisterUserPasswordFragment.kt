/*
 * Checks a new password against three rules in order and, once all hold, passes it with the
 * address from the arguments to the confirmation step; no request is made here. The view model is
 * obtained from the same providers as the other registration steps.
 */
package lv.lmt.straume.mobile.fragment.login

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import app.databinding.PasswordBinding
import app.ui.BaseFragment
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel

/** Second registration step: a password for the address from the arguments, checked on screen before its confirmation. */
class RegisterUserPasswordFragment : BaseFragment<PasswordBinding>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_register_password, parent, attach)
}) {

    @Suppress("UNCHECKED_CAST")
    val viewModel: RegistrationViewModel by createViewModelLazy(RegistrationViewModel::class,
        RegistrationStoreOwnerProvider(this) as () -> ViewModelStore, RegistrationFactoryProvider(this) as () -> ViewModelProvider.Factory)

    // Read on every access; a missing argument throws.
    val email: String
        get() = requireArguments().getString("email")!!

    override fun getPromotionReferrer(): RegistrationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbarUiModel(ToolbarUiModel(email, null, R.drawable.ic_short_arrow_left, { requireActivity().onBackPressed() }))
            executePendingBindings()
            actionButton.setOnClickListener {
                val password = inputLayout.editText?.text.toString()
                when {
                    // Only the first failing rule shows: "password1" has nine characters but no
                    // uppercase letter, so it gets the uppercase message; "Password" passes length
                    // and case but lacks a digit.
                    password.length < 8 -> inputLayout.error = resources.getString(R.string.password_validation_min_8_symbols)
                    // isUpperCase and isDigit test Unicode categories, so letters and digits
                    // beyond ASCII also count.
                    password.find { it.isUpperCase() } == null -> inputLayout.error = resources.getString(R.string.password_validation_1_char_uppercase)
                    password.find { it.isDigit() } == null -> inputLayout.error = resources.getString(R.string.password_validation_1_char_numeric)
                    else -> {
                        inputLayout.error = null
                        // Both values travel as arguments, which the confirmation screen reads
                        // back as email and password.
                        NavHostFragment.findNavController(this@RegisterUserPasswordFragment)
                            .navigate(R.id.toPasswordConfirmationFragment, bundleOf("email" to email, "password" to password))
                    }
                }
            }
        }
    }
}
