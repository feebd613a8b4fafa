/*
 * Abstract binding that can carry a WebView: the four-argument constructor stores it in the
 * webView field, which is typed Object, while the three-argument constructor leaves that field
 * null.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {
    public Object webView;

    public WebViewBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public WebViewBinding2(Object bindingComponent, View root, int localFieldCount, WebView wv) {
        super(bindingComponent, root, localFieldCount);
        this.webView = wv;
    }
}
