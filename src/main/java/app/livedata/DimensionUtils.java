package app.livedata;

import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** View helpers: visibility, a dimension read once on first use, a click action. */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shown when true, gone when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The dimension in pixels, read from the view's resources when first asked for. */
    public static Lazy<Integer> lazyPixelSize(View view, int dimenRes) {
        return LazyKt.lazy(() -> view.getResources().getDimensionPixelSize(dimenRes));
    }

    public static Lazy<Integer> getDimensionPixelSize(View view, int dimenRes) {
        return lazyPixelSize(view, dimenRes);
    }

    public static Lazy<Integer> createDimensionLazy(View view, int dimenRes) {
        return lazyPixelSize(view, dimenRes);
    }

    public static void setOnClickAction(View view, Function0<Unit> action) {
        view.setOnClickListener(v -> action.invoke());
    }

    public static void setClickAction(View view, Function0<Unit> action) {
        setOnClickAction(view, action);
    }

    public static void onClickCallback(View view, Function0<Unit> action) {
        setOnClickAction(view, action);
    }

    /** Whether the screen point (x, y), as MotionEvent.getRawX/getRawY give it, falls on the view. */
    public static boolean isInside(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
