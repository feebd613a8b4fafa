/*
 * Swipeable TV program card. The constructor inflates the item layout into itself, gives the
 * content and swipe layouts matching rounded outlines, and sets the swipe layout to reveal the
 * body layout when dragged from the right. setEpgItemUiModel binds the item, applies its record
 * and remind states and attaches click handlers. Record and remind taps go to
 * EpgProgramClickListener, which reads the flags kept by setRecordState and setRemindState and
 * reports through ProgramCardListener.
 */
package app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.daimajia.swipe.SwipeLayout;

import app.databinding.EpgItemBinding;
import app.livedata.DimensionUtils;
import app.util.AppUtils;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramCardView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final EpgItemBinding binding;
    /**
     * Radius in pixels, supplied by CardCornerRadiusFunction and shared by both outline providers.
     */
    public final Lazy cardCornerRadiusLazy;
    public EpgItemUiModel epgItemUiModel;
    /**
     * Holds the last value passed to setRecordState; EpgProgramClickListener reads it to choose
     * the message.
     */
    public boolean isSetToRecord;
    public boolean isSetToRemind;
    public final Lazy programCardOutlineProviderLazy;
    public ProgramCardListener programCardListener;
    public final Lazy swipeLayoutOutlineProviderLazy;

    /**
     * Callbacks for the host; this class calls onProgramClick directly, and onRecordClick and
     * onRemindClick through EpgProgramClickListener.
     */
    public interface ProgramCardListener {
        void onProgramClick(EpgItemUiModel epgItemUiModel);

        void onIndexSelected(int i);

        void onRecordClick(EpgItemUiModel epgItemUiModel);

        void onRemindClick(EpgItemUiModel epgItemUiModel);
    }

    // The attribute set is forwarded; bit 4 of defaultsMask selects the default style attribute.
    public ProgramCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.binding = (EpgItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rv_item_tv_program, this, true);
        this.cardCornerRadiusLazy = AppUtils.createLazy(new CardCornerRadiusFunction(context));
        this.swipeLayoutOutlineProviderLazy = AppUtils.createLazy(new SwipeLayoutOutlineFactory(this));
        this.programCardOutlineProviderLazy = AppUtils.createLazy(new ProgramCardOutlineFactory(this));
        // Each layout clips to its own outline: the swipe layout rounds only its right corners and
        // the content layout only its left.
        this.binding.swipeLayout.setOutlineProvider(getSwipeLayoutOutlineProvider());
        this.binding.swipeLayout.setClipToOutline(true);
        this.binding.contentLayout.setOutlineProvider(getProgramCardOutlineProvider());
        this.binding.contentLayout.setClipToOutline(true);
        // LayDown keeps the revealed body in place under the content as the content slides,
        // instead of pulling the body along.
        this.binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Dragging from the right edge reveals bodyLayout.
        this.binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, this.binding.bodyLayout);
    }

    // Bits 2 and 4 of mask select the default delay and duration.
    public static void fadeOutView(ProgramCardView programCardView, View view, long delay, long duration, int mask) {
        if ((mask & 2) != 0) {
            delay = 1500;
        }
        if ((mask & 4) != 0) {
            duration = 250;
        }
        // Any legacy Animation on the view is cancelled and alpha is reset to 1, so the fade
        // always starts from fully visible.
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        view.setAlpha(1.0f);
        // After the fade, the view becomes INVISIBLE and keeps its space in the layout.
        view.animate().setStartDelay(delay).alpha(0.0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.INVISIBLE));
    }

    /**
     * Static accessor through which the outline providers read the private radius.
     */
    public static final int access$getCardCornerRadius(ProgramCardView programCardView) {
        return programCardView.getCardCornerRadius();
    }

    private final int getCardCornerRadius() {
        return ((Number) this.cardCornerRadiusLazy.getValue()).intValue();
    }

    private final ProgramCardOutlineProvider getProgramCardOutlineProvider() {
        return (ProgramCardOutlineProvider) this.programCardOutlineProviderLazy.getValue();
    }

    private final SwipeLayoutOutlineProvider getSwipeLayoutOutlineProvider() {
        return (SwipeLayoutOutlineProvider) this.swipeLayoutOutlineProviderLazy.getValue();
    }

    public final void setRecordState(boolean isSetToRecord2, boolean canRecord) {
        this.isSetToRecord = isSetToRecord2;
        EpgItemBinding $this$with = this.binding;
        // canRecord decides whether the record button shows at all; the record state shows the
        // icon and switches the label to the cancel text.
        LinearLayout linearLayout = $this$with.buttonRecord;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "buttonRecord");
        DimensionUtils.setVisible(linearLayout, canRecord);
        ImageView imageView = $this$with.recordIconIv;
        Intrinsics.checkNotNullExpressionValue(imageView, "recordIconIv");
        DimensionUtils.setVisible(imageView, isSetToRecord2);
        Context context = getContext();
        String string = isSetToRecord2 ? context.getString(R.string.action_confirmation_cancel) : context.getString(R.string.action_record);
        Intrinsics.checkNotNullExpressionValue(string, "if (isSetToRecord) {\n   \u2026ion_record)\n            }");
        $this$with.titleView.setText(string);
    }

    public final void setRemindState(boolean isSetToRemind2, boolean canRemind) {
        this.isSetToRemind = isSetToRemind2;
        EpgItemBinding $this$with = this.binding;
        // canRemind decides whether the remind button shows at all; the remind state shows the
        // icon and switches the label to the cancel text.
        LinearLayout linearLayout = $this$with.buttonRemind;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "buttonRemind");
        DimensionUtils.setVisible(linearLayout, canRemind);
        ImageView imageView = $this$with.remindIconIv;
        Intrinsics.checkNotNullExpressionValue(imageView, "remindIconIv");
        DimensionUtils.setVisible(imageView, isSetToRemind2);
        Context context = getContext();
        String string = isSetToRemind2 ? context.getString(R.string.action_confirmation_cancel) : context.getString(R.string.action_remind);
        Intrinsics.checkNotNullExpressionValue(string, "if (isSetToRemind) {\n   \u2026ion_remind)\n            }");
        $this$with.descriptionView.setText(string);
    }

    public final EpgItemUiModel getEpgItemUiModel() {
        return this.epgItemUiModel;
    }

    public final ProgramCardListener getProgramCardListener() {
        return this.programCardListener;
    }

    /**
     * A null model is stored, but the previous binding and click handlers stay in place.
     */
    public final void setEpgItemUiModel(EpgItemUiModel value) {
        this.epgItemUiModel = value;
        EpgItemUiModel epgItem = this.epgItemUiModel;
        if (epgItem != null) {
            EpgItemBinding $this$with = this.binding;
            $this$with.setModel(getEpgItemUiModel());
            // The flags are taken from the item, so they match the new program before any tap.
            setRecordState(epgItem.isSetToRecord(), epgItem.getCanRecord());
            setRemindState(epgItem.isSetToRemind(), epgItem.getCanRemind());
            // The handler keeps this item and reads the listener field when tapped, not when it is
            // attached.
            $this$with.contentLayout.setOnClickListener(v -> {
                // With no card listener set, the click does nothing.
                if (programCardListener != null) {
                    programCardListener.onProgramClick(epgItem);
                }
            });
            // Codes 0 and 1 select the record and remind branches of EpgProgramClickListener.
            $this$with.buttonRecord.setOnClickListener(new EpgProgramClickListener(this, epgItem, $this$with, 0));
            $this$with.buttonRemind.setOnClickListener(new EpgProgramClickListener(this, epgItem, $this$with, 1));
        }
    }

    /**
     * Can be set before or after the model, because the handlers read this field on each click.
     */
    public final void setProgramCardListener(ProgramCardListener programCardListener2) {
        this.programCardListener = programCardListener2;
    }
}
