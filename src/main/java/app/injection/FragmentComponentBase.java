package app.injection;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component as Hilt generates it (FragmentC): a fragment's default view model factory
 * comes from its activity's.
 */
public abstract class FragmentComponentBase
    implements FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
}
