/*
 * Holds one content action's icon and text resources, its selection state, whether it hides when
 * deselected, and a click function typed to take the model. The selection and the progress
 * callback can change after construction through their setters. The nested callback interface
 * reports start, success and error, and DefaultImpls gives each of them an empty body.
 */
package lv.lmt.straume.mobile.uimodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ContentActionUiModel {
    /**
     * Null until setContentActionCallback is called, so readers of the getter must handle null.
     */
    private ContentActionCallback contentActionCallback;
    private final int iconResource;
    /**
     * Typed to take a ContentActionUiModel; the constructor accepts a wider ? super type and
     * narrows it with an unchecked cast.
     */
    private final Function1<ContentActionUiModel, Unit> onClick;
    private final boolean shouldHideOnDeselected;
    private final int textResource;
    private boolean isSelected;

    public ContentActionUiModel(int iconResource, int textResource, boolean isSelected, boolean shouldHideOnDeselected, Function1<? super ContentActionUiModel, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.iconResource = iconResource;
        this.textResource = textResource;
        this.isSelected = isSelected;
        this.shouldHideOnDeselected = shouldHideOnDeselected;
        this.onClick = (Function1<ContentActionUiModel, Unit>) onClick;
    }

    public final ContentActionCallback getContentActionCallback() {
        return this.contentActionCallback;
    }

    public final int getIconResource() {
        return this.iconResource;
    }

    public final Function1<ContentActionUiModel, Unit> getOnClick() {
        return this.onClick;
    }

    public final boolean getShouldHideOnDeselected() {
        return this.shouldHideOnDeselected;
    }

    public final int getTextResource() {
        return this.textResource;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setContentActionCallback(ContentActionCallback contentActionCallback) {
        this.contentActionCallback = contentActionCallback;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    // bit 8 of the mask selects the default for shouldHideOnDeselected
    public ContentActionUiModel(int iconResource, int textResource, boolean isSelected, boolean shouldHideOnDeselected, Function1 onClick, int mask, DefaultConstructorMarker marker) {
        // Only the value 8 in the mask is tested: when it is set, false replaces the given
        // shouldHideOnDeselected, whatever was passed. The marker argument only keeps this
        // overload distinct.
        this(iconResource, textResource, isSelected, (mask & 8) != 0 ? false : shouldHideOnDeselected, onClick);
    }

    public interface ContentActionCallback {

        /**
         * Static empty bodies for the three callback methods that implementers can forward to;
         * each one only checks its receiver for null.
         */
        public static final class DefaultImpls {
            public static void onError(ContentActionCallback contentActionCallback) {
                Intrinsics.checkNotNullParameter(contentActionCallback, "this");
            }

            public static void onStart(ContentActionCallback contentActionCallback) {
                Intrinsics.checkNotNullParameter(contentActionCallback, "this");
            }

            public static void onSuccess(ContentActionCallback contentActionCallback) {
                Intrinsics.checkNotNullParameter(contentActionCallback, "this");
            }
        }

        void onError();

        void onStart();

        void onSuccess();
    }
}
