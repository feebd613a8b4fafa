package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The merge screen's TV code argument is optional: without it the code is empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergeAccountsFragmentArgsTest {

    @Test
    public void anAbsentTveCodeIsEmpty() {
        Bundle bundle = new Bundle();
        assertEquals("", MergeAccountsFragmentArgs.fromBundle(bundle).tveCode);
        bundle.putString("tveCode", "ab12");
        assertEquals("ab12", MergeAccountsFragmentArgs.fromBundle(bundle).tveCode);
    }
}
