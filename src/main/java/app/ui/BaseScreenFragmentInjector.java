package app.ui;

/**
 * The fragment component's injector for BaseScreenFragment; BaseHiltFragment casts its generated
 * component to it on the first attach.
 */
public interface BaseScreenFragmentInjector {
    void injectBaseScreenFragment(BaseScreenFragment fragment);
}
