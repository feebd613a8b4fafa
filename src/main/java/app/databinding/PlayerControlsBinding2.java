/*
 * Binds a player-controls model and a playback-progress model to the player overlay. The bound
 * state is: playerControlLayout's visibility, the pause or stop icon on fullscreenButton, whether
 * the progress bar takes touches, the subtitle text and the bottom container's layout weight.
 * setControls marks 0x1, setProgress marks 0x2 and invalidateAll sets 0x4, and each requests a
 * rebind. executeBindings takes and clears the bits and runs only the blocks whose mask matches:
 * controls work on 0x5, the weight on 0x6 and insets on 0x4.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;
import lv.lmt.straume.mobile.view.player.PlayerProgressView;
import player.ui.NoOpTouchListener;
import player.ui.PlayerProgressTouchListener;

public class PlayerControlsBinding2 extends PlayerControlsBinding {
    /**
     * Maps layout ids to slots 6 to 39 of the 40-slot array from mapBindings; slots 0 to 5 are not
     * listed in this table.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    /**
     * The view from slot 4, kept in this class rather than the base. It receives insets on a full
     * pass, and its visibility follows willBeAvailableInArchive.
     */
    public final ConstraintLayout playerControlLayout;

    static {
        PlayerControlsBinding2.viewIdToIndex.put(R.id.player_control, 6);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.back_button, 7);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.prevContentBtn, 8);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.play_pause_container_fl, 9);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.play_btn, 10);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.end_restart_btn, 11);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.stream_ended_tv, 12);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.nextContentBtn, 13);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.settings_button, 14);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.progress_restart_btn, 15);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.switch_to_live_btn, 16);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.icon_archive_iv, 17);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.available_in_archive_tv, 18);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.content_actions_container_fl, 19);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.player_next_content, 20);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.next_video_tv, 21);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.next_video_title_tv, 22);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.play_next_content_btn, 23);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.progress_ll, 24);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.cancel_next_content_button, 25);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.recommendations_scroll_view, 26);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.recommendations_scroll_wrapper, 27);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.recommendations_scroll_dummy_view, 28);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.recommendations_down_chevron, 29);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.recommendations_rv, 30);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.settings_layout_rl, 31);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.setting_rv, 32);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.settings_button_container_ll, 33);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.settings_audio_btn_ll, 34);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.label_audio_tv, 35);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.settings_subtitles_btn_ll, 36);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.label_subtitles_tv, 37);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.settings_quality_btn_ll, 38);
        PlayerControlsBinding2.viewIdToIndex.put(R.id.label_quality_tv, 39);
    }

    public PlayerControlsBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 40, (IncludedLayouts) null, PlayerControlsBinding2.viewIdToIndex));
    }

    private PlayerControlsBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] q) {
        // The base constructor takes views by position, so each slot index must fit its parameter.
        // A wrong index fails with ClassCastException only when the types differ; two views of the
        // same type just bind silently to the wrong field.
        super(dataBindingComponent, view, 0, (TextView)q[18], (ImageView)q[7], (Button)q[25], (FrameLayout)q[19], (ImageView)q[11], (ImageView)q[17], (TextView)q[35], (TextView)q[39], (TextView)q[37], (ImageView)q[13], (TextView)q[22], (TextView)q[21], (ImageView)q[1], (ImageView)q[10], (ImageView)q[23], (FrameLayout)q[9], (ConstraintLayout)q[6], (FrameLayout)q[5], (ConstraintLayout)q[20], (ConstraintLayout)q[0], (ImageView)q[8], (LinearLayout)q[24], (LinearLayout)q[15], (PlayerProgressView)q[2], (LinearLayout)q[29], (RecyclerView)q[30], (View)q[28], (ScrollView)q[26], (ConstraintLayout)q[27], (RecyclerView)q[32], (LinearLayout)q[34], (ImageView)q[14], (LinearLayout)q[33], (RelativeLayout)q[31], (LinearLayout)q[38], (LinearLayout)q[36], (TextView)q[12], (LinearLayout)q[16], (TextView)q[3]);
        this.dirtyFlags = -1L;
        this.playerControlLayout = (ConstraintLayout)q[4];
        this.playerControlLayout.setTag((Object)null);
        this.fullscreenButton.setTag((Object)null);
        this.bottomContainer.setTag((Object)null);
        this.bottomControls.setTag((Object)null);
        this.progressView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Found by id on the root view rather than through the mapped array, so findViewById gives
        // null when the layout has no such view.
        this.scrolledHeader = view.findViewById(R.id.scrolled_header);
        // Overwrites the -1 above with 0x4, so the first pass applies insets and all controls
        // state.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerControlUiModel playerControlUiModel = this.controlsModel;
        final PlayerProgressUiModel progressUiModel = this.progressModel;
        // 0x1 marks changed controls, 0x2 changed progress, 0x4 a full invalidation
        final long controlsDirty = dirtyFlags & 0x5L;
        boolean willBeAvailableInArchive;
        String title;
        boolean allowInteraction;
        // With no controls model, interaction is off, the archive flag is false and the title is
        // null. This hides the track button and playerControlLayout and picks the stop icon.
        if (controlsDirty != 0L) {
            if (playerControlUiModel != null) {
                willBeAvailableInArchive = playerControlUiModel.getWillBeAvailableInArchive();
                title = playerControlUiModel.getTitle();
                allowInteraction = playerControlUiModel.getAllowInteraction();
            }
            else {
                allowInteraction = false;
                willBeAvailableInArchive = false;
                title = null;
            }
            if (controlsDirty != 0L) {
                dirtyFlags |= allowInteraction ? 0x10L : 0x8L;
            }
        }
        else {
            // These values never reach the views, because every block that reads them is gated by
            // the same 0x5 mask.
            allowInteraction = false;
            willBeAvailableInArchive = false;
            title = null;
        }
        // Read when the progress model changed (0x2) or on a full pass (0x4); a null progress
        // model gives 0.
        final int nextContentTimerPercent = (dirtyFlags & 0x6L) != 0L && progressUiModel != null ? progressUiModel.getNextContentTimerPercent() : 0;
        final long drawableDirty = dirtyFlags & 0x5L;
        Drawable drawable;
        if (drawableDirty != 0L) {
            // Pause whenever interaction is allowed or the stream will be archived, and stop
            // otherwise. Example: allowInteraction false with willBeAvailableInArchive true still
            // picks ic_pause.
            final boolean showPause = allowInteraction || willBeAvailableInArchive;
            if (drawableDirty != 0L) {
                dirtyFlags |= showPause ? 0x40L : 0x20L;
            }
            // AppCompatResources resolves the drawable with the button's context, so vector
            // drawables also load on older platform versions.
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fullscreenButton.getContext(), showPause ? R.drawable.ic_pause : R.drawable.ic_stop);
        }
        else {
            drawable = null;
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewBindingAdapter.setApplyInsets(this.playerControlLayout, true);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ViewBindingAdapter.setVisible(this.playerControlLayout, willBeAvailableInArchive);
            this.fullscreenButton.setImageDrawable(drawable);
            final PlayerProgressView progressView = this.progressView;
            final PlayerProgressBinding binding = progressView.binding;
            // Touch handling is set up again on each controls pass. With interaction allowed, two
            // new PlayerProgressTouchListener instances are attached, one on the progress view and
            // one on its inner touch view.
            if (allowInteraction) {
                progressView.setOnTouchListener(new PlayerProgressTouchListener(binding, progressView));
                binding.progressTouchView.setOnTouchListener(new PlayerProgressTouchListener(progressView, binding));
                final View progressTrackBtnFl = binding.progressTrackBtnFl;
                progressTrackBtnFl.setVisibility(View.VISIBLE);
            }
            else {
                // With interaction off, the track button is GONE and the inner touch view gets the
                // shared NoOpTouchListener.INSTANCE.
                final View progressTrackBtnFl2 = binding.progressTrackBtnFl;
                progressTrackBtnFl2.setVisibility(View.GONE);
                binding.progressTouchView.setOnTouchListener(NoOpTouchListener.INSTANCE);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            final View bottomContainer = this.bottomContainer;
            // The percent becomes the weight unchanged. Example: 40 gives a weight of 40.0f.
            final float weight = nextContentTimerPercent;
            final ViewGroup.LayoutParams layoutParams = bottomContainer.getLayoutParams();
            final LinearLayout.LayoutParams params;
            // Only LinearLayout parameters carry a weight; under any other parent type this step
            // is skipped without error.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                params = (LinearLayout.LayoutParams) layoutParams;
            }
            else {
                params = null;
            }
            if (params != null) {
                params.weight = weight;
                bottomContainer.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setControls(final PlayerControlUiModel controlsModel) {
        this.controlsModel = controlsModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public void setProgress(final PlayerProgressUiModel progressModel) {
        this.progressModel = progressModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone passes the 0x5, 0x6 and 0x4 masks, so a
            // full pass runs every block.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed; the constructor passes a local field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 19 selects the controls model and 20 the progress model; other ids return false.
        if (19 == variableId) {
            setControls((PlayerControlUiModel) variable);
        } else if (20 == variableId) {
            setProgress((PlayerProgressUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
