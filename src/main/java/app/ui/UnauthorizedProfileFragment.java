/*
 * Profile screen for signed-out users, with a toolbar that has a title, a bell icon that starts
 * the login activity and a cog icon that opens settings, plus an authorize button that also starts
 * login. The bell and the authorize button start login with one request code, so either result
 * arrives with the same code.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.Objects;

import app.databinding.UnauthorizedBinding;
import kotlin.jvm.functions.Function0;
import app.livedata.DimensionUtils;
import kotlin.jvm.internal.Lambda;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.LoginActivity;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import kotlin.Unit;
import viewmodel.ReferrerScreen;

public final class UnauthorizedProfileFragment extends BaseFragment<UnauthorizedBinding> {
	public static final int PLACEHOLDER_ZERO;

	static {
		PLACEHOLDER_ZERO = 0;
	}

	public UnauthorizedProfileFragment() {
		super(UnauthorizedProfileInflater.INSTANCE);
	}




	@Override
	public ReferrerScreen getPromotionReferrer() {
		// No referrer screen is supplied for this fragment.
		return null;
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		UnauthorizedBinding binding = getBinding();

		String text = requireContext().getString(R.string.title_your_account);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.title_your_account)");
		Integer bellIcon = R.drawable.ic_bell;
		final class LoginAction extends Lambda implements Function0 {

			public LoginAction() {
				super(0);
			}



			// Interface method implemented by lambda
			@Override
			public final Object invoke() {
				Fragment fragment = UnauthorizedProfileFragment.this;
				int placeholderZero = PLACEHOLDER_ZERO;
				Objects.requireNonNull(fragment);
				// Same request code as the authorize action below.
				fragment.startActivityForResult(new Intent(fragment.requireContext(), LoginActivity.class), 58008);
				return Unit.INSTANCE;
			}
		}
		LoginAction loginAction = new LoginAction();
		Integer cogIcon = R.drawable.ic_cog;
		final class SettingsAction extends Lambda implements Function0 {

			public SettingsAction() {
				super(0);
			}



			// Interface method implemented by lambda
			@Override
			public final Object invoke() {
				Fragment fragment = UnauthorizedProfileFragment.this;
				int placeholderZero = PLACEHOLDER_ZERO;
				// The controller comes from the activity's main_nav_fragment host rather than from
				// this fragment, so settings opens in that outer graph.
				NavController navController = Navigation.findNavController(fragment.requireActivity(), R.id.main_nav_fragment);
				navController.navigate(R.id.action_bottomNavFragment_to_settingsFragment, null, null);
				return Unit.INSTANCE;
			}
		}
		SettingsAction onRightIcon2Click = new SettingsAction();
		binding.setToolbarModel(new ToolbarUiModel(text, null, bellIcon, loginAction, null, cogIcon, onRightIcon2Click, 0, null, 402, null));

		FrameLayout frameLayout = binding.unauthorizedAuthorizeBtn;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "unauthorizedAuthorizeBtn");

		final class AuthorizeAction extends Lambda implements Function0 {

			public AuthorizeAction() {
				super(0);
			}



			// Interface method implemented by lambda
			@Override
			public final Object invoke() {
				Fragment fragment = UnauthorizedProfileFragment.this;
				int placeholderZero = PLACEHOLDER_ZERO;
				Objects.requireNonNull(fragment);
				fragment.startActivityForResult(new Intent(fragment.requireContext(), LoginActivity.class), 58008);
				return Unit.INSTANCE;
			}
		}
		// The authorize button runs the same login start as the bell icon.
		DimensionUtils.onClickCallback(frameLayout, new AuthorizeAction());

		// Applies the toolbar model at once instead of waiting for the next frame.
		binding.executePendingBindings();
	}

}
