package lv.lmt.straume.mobile.uimodel;

import ld.m_2;

import app.function.l_2;

import app.util3.f_2;

import x.e_2;

/**
 * isSelected and contentActionCallback are the only mutable fields. The callback is null until
 * setContentActionCallback is called, so readers must allow for null.
 */
public final class ContentActionUiModel {
    private ContentActionCallback contentActionCallback;
    private final int iconResource;
    private final l_2<ContentActionUiModel, m_2> onClick;
    private final boolean shouldHideOnDeselected;
    private final int textResource;
    private boolean isSelected;

    public ContentActionUiModel(int iconResource, int textResource, boolean isSelected, boolean shouldHideOnDeselected, l_2<? super ContentActionUiModel, m_2> onClick) {
        e_2.g(onClick, "onClick");
        this.iconResource = iconResource;
        this.textResource = textResource;
        this.isSelected = isSelected;
        this.shouldHideOnDeselected = shouldHideOnDeselected;
        this.onClick = (l_2<ContentActionUiModel, m_2>) onClick;
    }

    public final ContentActionCallback getContentActionCallback() {
        return this.contentActionCallback;
    }

    public final int getIconResource() {
        return this.iconResource;
    }

    public final l_2<ContentActionUiModel, m_2> getOnClick() {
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
    public ContentActionUiModel(int iconResource, int textResource, boolean isSelected, boolean shouldHideOnDeselected, l_2 onClick, int mask, f_2 marker) {
        this(iconResource, textResource, isSelected, (mask & 8) != 0 ? false : shouldHideOnDeselected, onClick);
    }

    public interface ContentActionCallback {

        /**
         * No-op defaults that only check that the receiver is non-null. Implementers can delegate
         * to them for events they don't need.
         */
        public static final class DefaultImpls {
            public static void onError(ContentActionCallback contentActionCallback) {
                e_2.g(contentActionCallback, "this");
            }

            public static void onStart(ContentActionCallback contentActionCallback) {
                e_2.g(contentActionCallback, "this");
            }

            public static void onSuccess(ContentActionCallback contentActionCallback) {
                e_2.g(contentActionCallback, "this");
            }
        }

        void onError();

        void onStart();

        void onSuccess();
    }
}
