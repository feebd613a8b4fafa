package app.binding.adapters;

import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewBindingsTest {

    // The previous image is cleared before the new one loads; without a URL the view stays empty.
    @Test
    public void sectionImageClearsThePreviousImage() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        imageView.setImageDrawable(new ColorDrawable(0xFF00FF00));
        ViewBindings.bindSectionImage(imageView, null, null, null, null);
        assertNull(imageView.getDrawable());
    }
}
