/*
 * Gives a fragment a lazily built dependency-injection component, a context wrapper tied to that
 * component, and one-time member injection, and sends default view-model creation through a
 * factory taken from the component's entry point. On attach, the wrapper is created first and
 * injection runs next. getContext and onGetLayoutInflater hand out wrapped contexts, so views and
 * callers see the component-aware context. generatedComponent locks on componentLock, so
 * concurrent callers share one FragmentComponentManager.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.Objects;

import factories.FactoryEntryPoint;
import factories.ViewModelFactoryProvider;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
	/**
	 * Declared volatile so that the unlocked null check in generatedComponent sees a fully
	 * constructed manager.
	 */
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
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The library default factory is not returned directly; it goes to the custom factory's
		// create together with this fragment and its arguments.
		ViewModelProvider.Factory defaultF = super.getDefaultViewModelProviderFactory();
		ViewModelFactoryProvider fac = EntryPoints.get(this, FactoryEntryPoint.class)
				.factoryProvider();
		Objects.requireNonNull(fac);
		return fac.create(this, getArguments(), defaultF);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the outer check skips the lock once the manager exists, and the
		// inner check stops two threads that both saw null from each creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void ensureContextWrapper() {
		// Built once from the base context; later calls reuse the same wrapper.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public void injectIfNeeded() {
		if (!injected) {
			// The flag is set before injecting, so a second onAttach call skips injection.
			injected = true;
			BaseScreenFragmentInjector injector = (BaseScreenFragmentInjector)generatedComponent();
			injector.injectBaseScreenFragment((BaseScreenFragment)this);
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Return a wrapped LayoutInflater so inflated views get the Hilt fragment context
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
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
		super.onAttach(activity);
		// On the first attach contextWrapper is still null, so the check passes; on a later attach
		// the wrapper chain is unwrapped down to its Activity, and the state check throws if that
		// is not the activity now given.
		Context baseContext = contextWrapper;
		if (baseContext != null) {
			for (;baseContext instanceof ContextWrapper && !(baseContext instanceof Activity);) {
				baseContext = ((ContextWrapper)baseContext).getBaseContext();
			}
			if (baseContext != activity) {
				z = false;
			}
		}
		Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public Context getContext() {
		// Returns null only when there is neither a base context nor a wrapper; otherwise the
		// wrapper is created on demand and returned.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
