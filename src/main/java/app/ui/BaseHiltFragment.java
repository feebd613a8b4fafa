package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.ComponentHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.Objects;

import app.util4.AppHelpers;
import viewmodelfactory.FactoryEntryPoint;
import viewmodelfactory.FactoryProvider;

/**
 * Base for Hilt fragments. It builds the component once, wraps the context, and injects on the
 * first attach.
 */
public abstract class BaseHiltFragment extends Fragment implements ComponentHolder {
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public ContextWrapper contextWrapper;
	public boolean injected = false;

	public BaseHiltFragment() {
	}

	public BaseHiltFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public ViewModelProvider.Factory o() {
		ViewModelProvider.Factory defaultF = super.o();
		FactoryProvider fac = AppHelpers.findComponent(this, FactoryEntryPoint.class)
				.getFactoryProvider();
		Objects.requireNonNull(fac);
		return fac.create(this, k, defaultF);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking. The field is volatile, so other threads see a fully built
		// manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.e();
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.n(), this);
		}
	}

	public void injectIfNeeded() {
		// The flag is set before injecting, so a second attach never injects again. The cast
		// requires the subclass to be a BaseScreenFragment.
		if (!injected) {
			injected = true;
			SelectionListener listener = (SelectionListener)generatedComponent();
			listener.onSelected((BaseScreenFragment)this);
		}
	}

	@Override
	public LayoutInflater W(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.W(savedInstanceState);
		// Return a wrapped LayoutInflater so inflated views get the Hilt fragment context
		return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Activity activity) {
		boolean z = true;
		I = true;
		Context baseContext = contextWrapper;
		if (baseContext != null) {
			// Unwraps ContextWrapper layers until an Activity or a plain context is reached. That
			// context must be the activity now attaching, or checkState fails.
			for (;baseContext instanceof ContextWrapper && !(baseContext instanceof Activity);) {
				baseContext = ((ContextWrapper)baseContext).getBaseContext();
			}
			if (baseContext != activity) {
				z = false;
			}
		}
		AppHelpers.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public Context n() {
		// Returns null only when neither context exists. Otherwise the wrapper is created on
		// demand.
		if (super.n() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
