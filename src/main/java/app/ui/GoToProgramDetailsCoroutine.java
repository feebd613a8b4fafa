/*
 * Suspend lambda that opens the program details destination with the given arguments. Its
 * NavOptions pop back to and including the existing programDetailsFragment entry, so a new details
 * screen replaces the current one instead of stacking on it. invoke and create both build a fresh
 * instance around the supplied continuation; invoke then runs invokeSuspend at once.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.ProgramDetailsFragment$goToProgramDetailsFragment$1", f = "ProgramDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class GoToProgramDetailsCoroutine extends SuspendLambda implements Function1<Object, Object> {
	public final ProgramDetailsFragment fragment;
	public final Bundle arguments;


	public GoToProgramDetailsCoroutine(ProgramDetailsFragment programDetailsFragment, Bundle bundle, Continuation<? super GoToProgramDetailsCoroutine> continuation) {
		super(1, (Continuation)continuation);
		this.fragment = programDetailsFragment;
		this.arguments = bundle;
	}



	// Interface method implemented by lambda
	@Override
	public Object invoke(Object p1) {
		Continuation continuation = (Continuation)p1;
		GoToProgramDetailsCoroutine coroutine = new GoToProgramDetailsCoroutine(this.fragment, this.arguments, continuation);
		Unit unit = Unit.INSTANCE;
		// invokeSuspend runs synchronously here, and Unit is returned whatever navigation does.
		coroutine.invokeSuspend(unit);
		return unit;
	}



	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows when resumed with a failure result, so navigation never runs after an error.
		kotlin.ResultKt.throwOnFailure(obj);
		NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.programDetailsFragment, true).build();
		NavController findNavController = NavHostFragment.findNavController(this.fragment);
		findNavController.navigate(R.id.programDetailsFragment, this.arguments, navOptions);
		return Unit.INSTANCE;
	}



	@Override
	public final Continuation<Unit> create(Continuation<?> continuation) {
		// A new instance per start, so coroutine state is never shared between runs.
		return (Continuation<Unit>)(Continuation)new GoToProgramDetailsCoroutine(this.fragment, this.arguments, (Continuation)continuation);
	}
}
