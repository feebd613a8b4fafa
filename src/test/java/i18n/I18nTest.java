/*
 * Checks that LocaleHolder reads the default locale through its static source, and that
 * SharedPreferencesProvider opens a private preferences file by name.
 */
package i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class I18nTest {

    @Test
    public void defaultLocaleNeedsTheSystemSource() {
        assertEquals(Locale.getDefault(), LocaleHolder.getDefaultLocale());
        // The source is a static field, so it is restored in `finally`; otherwise later tests
        // would run with a null source.
        LocaleSource saved = LocaleHolder.localeSource;
        LocaleHolder.localeSource = null;
        try {
            LocaleHolder.getDefaultLocale();
            fail();
        } catch (NullPointerException expected) {
        } finally {
            LocaleHolder.localeSource = saved;
        }
    }

    @Test
    public void providerOpensThePrivatePreferencesFileByName() {
        Context context = RuntimeEnvironment.getApplication();
        Object prefs = new SharedPreferencesProvider(context).invoke("names");
        // The same instance comes back because Android keeps one SharedPreferences object per file
        // name.
        assertSame(context.getSharedPreferences("names", Context.MODE_PRIVATE), prefs);
    }
}
