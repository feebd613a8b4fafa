package app.ui;

/**
 * An empty layer between BaseFragment and AbstractVideoFragment that adds no members of its own.
 */
public abstract class BaseScreenFragment extends AbstractVideoFragment {
}
