/*
 * Supplies a fixed fragment as a no-argument Kotlin function, so ReminderListFragment's view model
 * lazy can fetch its store owner.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReminderListFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public ReminderListFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
