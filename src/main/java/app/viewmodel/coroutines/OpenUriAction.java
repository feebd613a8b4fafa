/*
 * Function0 that parses the stored string as a Uri and starts an ACTION_VIEW activity for it from
 * the given context. If no activity can handle the Uri, startActivity throws
 * ActivityNotFoundException to the caller.
 */
package app.viewmodel.coroutines;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OpenUriAction extends Lambda<Unit> implements Function0<Unit> {

    public final String uri;

    public final Context context;

    public OpenUriAction(String uri, Context context) {
        super(0);
        this.uri = uri;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        Uri uri = Uri.parse(this.uri);
        this.context.startActivity(new Intent("android.intent.action.VIEW", uri));
        return Unit.INSTANCE;
    }
}
