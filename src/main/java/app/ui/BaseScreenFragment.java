package app.ui;

/**
 * An empty layer between BaseFragment and BaseHiltFragment that adds no members of its own.
 */
public abstract class BaseScreenFragment extends BaseHiltFragment {
}
