/*
 * Shows a list of profiles mixed with title rows; tapping a profile row moves the selection
 * highlight to it and reports a Profile built from its ui model. getItemViewType marks title items
 * as -1 and others as 0. onCreateViewHolder inflates a data-bound title for -1 and builds a
 * ProfileItemView for anything else, and onBindViewHolder fills whichever holder it gets.
 * selectedView holds the view last shown as selected and is shared by every row's click listener.
 * ProfileDiffCallback lets DiffUtil match items by id and compare them by equality.
 */
package app.ui.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.TextBinding2;
import app.ui.views.ProfileItemView;
import lv.lmt.straume.common.api.model.ApiImage;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ProfileItemUiModel> items;
    public final Function1<ProfileItemUiModel, Unit> onProfileEdit;
    public final Function1<Profile, Unit> onProfileSelected;
    /**
     * Set when a selected model is bound or a row is tapped; the next tap clears its highlight
     * through setItemSelected(false).
     */
    public ProfileItemView selectedView;

    /**
     * Shared base of the title and profile holders; it adds nothing to RecyclerView.ViewHolder.
     */
    public class BaseProfileViewHolder extends RecyclerView.ViewHolder {
        public BaseProfileViewHolder(View view) {
            super(view);
        }
    }

    public final class ProfileDiffCallback extends DiffUtil.Callback {
        public final List<ProfileItemUiModel> newList;
        public final List<ProfileItemUiModel> oldList;

        public ProfileDiffCallback(List<ProfileItemUiModel> oldList, List<ProfileItemUiModel> newList) {
            super();
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override 
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents are compared with null-safe equality on the whole ui model, so any changed
            // field triggers a rebind.
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }

        @Override 
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same item when their ids match, even if other fields changed.
            return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }
    }

    public final class ProfileViewHolder extends BaseProfileViewHolder {
        /**
         * Matches the 0 that getItemViewType returns for non-title items.
         */
        public static final int VIEW_TYPE_PROFILE = 0;
        public final ProfileItemView view;

        public ProfileViewHolder(ProfileItemView view) {
            super(view);
            this.view = view;
        }
    }

    public final class TitleViewHolder extends BaseProfileViewHolder {
        public final TextBinding2 binding;

        public TitleViewHolder(TextBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
            this.binding = binding;
        }
    }

    @Override 
    public int getItemCount() {
        return this.items.size();
    }

    // Title rows use view type -1, profile rows 0.
    @Override 
    public int getItemViewType(int i) {
        return this.items.get(i).isTitle() ? -1 : 0;
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProfileItemUiModel profileItemUiModel = this.items.get(i);
        if (holder instanceof TitleViewHolder) {
            TextBinding2 textBinding2 = ((TitleViewHolder) holder).binding;
            textBinding2.setText(profileItemUiModel.getTitle());
            // Runs the pending binding now so the title is in place before the row is drawn, not a
            // frame later.
            textBinding2.executePendingBindings();
        } else if (holder instanceof ProfileViewHolder) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            Intrinsics.checkNotNullParameter(profileItemUiModel, "uiModel");
            profileViewHolder.view.setUiModel(profileItemUiModel);
            if (profileItemUiModel.isSelected()) {
                // Only a selected model updates selectedView; binding an unselected one leaves it
                // as it is.
                this.selectedView = profileViewHolder.view;
            }
            // The listener is replaced on every bind.
            profileViewHolder.view.setOnClickListener(v -> {
                // Unlike the player settings list, tapping the already selected profile still
                // reselects it and calls onProfileSelected again.
                ProfileItemView previousView = this.selectedView;
                if (previousView != null) {
                    previousView.setItemSelected(false);
                }
                this.selectedView = profileViewHolder.view;
                profileViewHolder.view.setItemSelected(true);
                Function1<Profile, Unit> function1 = this.onProfileSelected;
                if (function1 != null) {
                    // The image id falls back to 0 when the model has no image, and the other
                    // image fields are fixed values. The child, selected and default flags are
                    // copied from the ui model.
                    Profile profile = new Profile(profileItemUiModel.getId(), profileItemUiModel.getTitle(), new ApiImage(profileItemUiModel.getImage() != null ? Integer.valueOf(profileItemUiModel.getImage().getId()) : 0, null, 0, "", null, "content_landscape_cover", null), profileItemUiModel.isChild(), profileItemUiModel.isSelected(), profileItemUiModel.isDefault(), null, null);
                    function1.invoke(profile);
                }
            });
            profileViewHolder.view.setOnEditAction(this.onProfileEdit);
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only -1 gives a title row; every other view type, 0 included, falls through to a profile
        // row.
        if (i == -1) {
            return new TitleViewHolder((TextBinding2) ItemInflater.inflate(item, R.layout.rv_item_profiles_list_title, item, false, "inflate(LayoutInflater.f…_list_title, item, false)"));
        }
        Context itemContext = item.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "item.context");
        ProfileItemView initProfileItemView = new ProfileItemView(itemContext, null, 0);
        // Full parent width (-1, MATCH_PARENT) and wrapped height (-2, WRAP_CONTENT).
        initProfileItemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        return new ProfileViewHolder(initProfileItemView);
    }

    public ProfileAdapter(Function1<? super Profile, Unit> function1, Function1<? super ProfileItemUiModel, Unit> function12) {
        this.onProfileSelected = (Function1<Profile, Unit>) function1;
        this.onProfileEdit = (Function1<ProfileItemUiModel, Unit>) function12;
        // Starts empty, so no rows show until a caller assigns items.
        this.items = EmptyList.INSTANCE;
    }
}
