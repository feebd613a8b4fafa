package testing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Finds a screen of the running app in a fragment manager's tree. */
public final class Fragments {
    private Fragments() {
    }

    /** The first resumed fragment of the type, searching the children of added fragments too. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T resumed(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return (T) fragment;
            T inner = fragment.isAdded() ? resumed(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first fragment of the type, in whatever state, searching the children of added fragments too. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
