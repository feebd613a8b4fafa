/*
 * Lists search terms in a RecyclerView and passes the term text of a tapped row to onTermClick.
 * Each row is inflated from the search-term layout and bound to the model at its position in
 * terms. SearchTermDiffCallback compares two term lists for DiffUtil.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchTermBaseBinding;

import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.SearchTermUiModel;

public final class SearchTermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list. The field is public, so whoever replaces it must also notify the
     * adapter.
     */
    public List<SearchTermUiModel> terms;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onTermClick;

    public SearchTermAdapter(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onTermClick) {
        this.onTermClick = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) onTermClick;
        this.terms = kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SearchTermBaseBinding binding = (SearchTermBaseBinding)
                androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.rv_item_search_term, parent, false);

        return new SearchTermViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        SearchTermUiModel model = terms.get(position);
        SearchTermViewHolder searchTermViewHolder = (SearchTermViewHolder) holder;
        searchTermViewHolder.binding.setSearchTerm(model);
        // The listener captures the model bound here, so a recycled row reports its current term,
        // not the one from an earlier bind.
        searchTermViewHolder.itemView.setOnClickListener(v -> onTermClick.invoke(model.getTerm()));
    }

    public final class SearchTermViewHolder extends RecyclerView.ViewHolder {
        public final SearchTermBaseBinding binding;

        public SearchTermViewHolder(SearchTermBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Rows match by id. Contents match only when the id, the term text and the suggestion flag are
     * all equal. oldList is null-checked; newList is not.
     */
    public final class SearchTermDiffCallback extends DiffUtil.Callback {
        public final List<SearchTermUiModel> oldList;
        public final List<SearchTermUiModel> newList;

        public SearchTermDiffCallback(List<SearchTermUiModel> oldList, List<SearchTermUiModel> newList) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return newList.get(newItemPosition).getId() == oldList.get(oldItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SearchTermUiModel oldTerm = oldList.get(oldItemPosition);
            SearchTermUiModel newTerm = newList.get(newItemPosition);
            return newTerm.getId() == oldTerm.getId()
                    && kotlin.jvm.internal.Intrinsics.areEqual(newTerm.getTerm(), oldTerm.getTerm())
                    && newTerm.isSuggestion() == oldTerm.isSuggestion();
        }
    }

}
