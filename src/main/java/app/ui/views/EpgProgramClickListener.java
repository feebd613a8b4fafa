/*
 * Handles taps on the record and remind buttons revealed by swiping a ProgramCardView. Both
 * branches first notify the card's listener with the program item, then close the swipe layout and
 * show a short message that fades out through ProgramCardView.fadeOutView. The record and remind
 * messages share space, so each branch hides the other one. The card's isSetToRecord and
 * isSetToRemind flags, read after the listener returns, decide what is shown.
 */
package app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.databinding.EpgItemBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import kotlin.jvm.internal.Intrinsics;

// action 0 handles the record button, any other value the remind button.
public final class EpgProgramClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Card whose listener and state flags are read on each click.
     */
    public final ProgramCardView this$0;
    public final EpgItemUiModel $epgItem;
    /**
     * Binding of the same card's item views; the remind branch also sets the message text through
     * the card's own binding field.
     */
    public final EpgItemBinding $binding;

    public EpgProgramClickListener(ProgramCardView programCardView, EpgItemUiModel epgItemUiModel, EpgItemBinding epgItemBinding, int action) {
        this.action = action;
        this.this$0 = programCardView;
        this.$epgItem = epgItemUiModel;
        this.$binding = epgItemBinding;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                {
                    ProgramCardView card = this.this$0;
                    Intrinsics.checkNotNullParameter(card, "this$0");
                    // The listener is looked up on each click, so one set after this handler was
                    // made is still used; with none set, only the on-card feedback runs.
                    ProgramCardView.ProgramCardListener programCardListener = card.getProgramCardListener();
                    if (programCardListener != null) {
                        programCardListener.onRecordClick(this.$epgItem);
                    }
                    View remindMessage = this.$binding.remindMessageTv;
                    Intrinsics.checkNotNullExpressionValue(remindMessage, "remindMessageTv");
                    remindMessage.setVisibility(View.INVISIBLE);
                    this.$binding.swipeLayout.close();
                    // The record message appears only when the card is not already set to record,
                    // so a cancelling tap shows nothing.
                    if (!card.isSetToRecord) {
                        View recordMessage = this.$binding.recordMessageTv;
                        Intrinsics.checkNotNullExpressionValue(recordMessage, "recordMessageTv");
                        recordMessage.setVisibility(View.VISIBLE);
                        TextView recordMessageText = this.$binding.recordMessageTv;
                        Intrinsics.checkNotNullExpressionValue(recordMessageText, "recordMessageTv");
                        // Mask 6 sets bits 2 and 4, so the zeros are replaced by a 1500 ms delay
                        // and a 250 ms fade.
                        ProgramCardView.fadeOutView(card, recordMessageText, 0L, 0L, 6);
                    }
                    return;
                }
            default:
                {
                    ProgramCardView card = this.this$0;
                    Intrinsics.checkNotNullParameter(card, "this$0");
                    ProgramCardView.ProgramCardListener programCardListener = card.getProgramCardListener();
                    if (programCardListener != null) {
                        programCardListener.onRemindClick(this.$epgItem);
                    }
                    Context context = card.getContext();
                    // When a reminder is already set, the message says it is cancelled; otherwise
                    // it says the reminder is set.
                    String string2 = card.isSetToRemind ? context.getString(R.string.label_remind_is_cancelled) : context.getString(R.string.label_remind_is_set);
                    Intrinsics.checkNotNullExpressionValue(string2, "if (isSetToRemind) {\n   \u2026is_set)\n                }");
                    card.binding.remindMessageTv.setText(string2);
                    View textView = this.$binding.recordMessageTv;
                    Intrinsics.checkNotNullExpressionValue(textView, "recordMessageTv");
                    textView.setVisibility(View.INVISIBLE);
                    View textView2 = this.$binding.remindMessageTv;
                    Intrinsics.checkNotNullExpressionValue(textView2, "remindMessageTv");
                    textView2.setVisibility(View.VISIBLE);
                    this.$binding.swipeLayout.close();
                    TextView textView3 = this.$binding.remindMessageTv;
                    Intrinsics.checkNotNullExpressionValue(textView3, "remindMessageTv");
                    ProgramCardView.fadeOutView(card, textView3, 0L, 0L, 6);
                    return;
                }
        }
    }
}
