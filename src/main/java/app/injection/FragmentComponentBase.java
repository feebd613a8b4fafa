package app.injection;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import factories.FactoryEntryPoint;

/**
 * The fragment component as Hilt generates it (FragmentC): a fragment's default view model factory
 * comes from its activity's, both through Hilt's FragmentEntryPoint and through the
 * FactoryEntryPoint BaseHiltFragment asks for.
 */
public abstract class FragmentComponentBase
    implements FragmentComponent,
        GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        FactoryEntryPoint,
        app.ui.BaseScreenFragmentInjector {
}
