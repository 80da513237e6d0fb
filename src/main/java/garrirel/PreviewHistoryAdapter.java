/*
 * Shows HistoryEntry items from the ListAdapter's current list as preview cards and reports taps
 * and long presses to a PreviewListener. Each card shows one-line content, type and format icons
 * and a viewed marker. PreviewDiffCallback matches rows by id. Holders are inflated from
 * item_history_entry_preview and attach PreviewClickListener and PreviewLongClickListener to the
 * whole row. Those listeners call the holder's static handlers, which drop events from rows with
 * no position and otherwise fetch the entry at the current position. Every bind also repaints the
 * card with the surface-2 color.
 */
package garrirel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.HistoryEntry;
import app.export.ChipStyleHelper;
import app.export.FormatIconMapper;
import app.util.SurfaceColorProvider;

import com.beltalia.michael.qrtools.R;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewHistoryAdapter extends ListAdapter {

    private final Context appContext;
    private final PreviewListener listener;

    public static final class PreviewDiffCallback extends DiffUtil.ItemCallback<HistoryEntry> {

        @Override
        public boolean areItemsTheSame(HistoryEntry oldItem, HistoryEntry newItem) {
            return isSameId(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(HistoryEntry oldItem, HistoryEntry newItem) {
            return isSameContent(oldItem, newItem);
        }

        public boolean isSameId(HistoryEntry oldItem, HistoryEntry newItem) {
            return oldItem.getId() == newItem.getId();
        }

        public boolean isSameContent(HistoryEntry oldItem, HistoryEntry newItem) {
            // Null-safe comparison of content, type, format, layout index and viewed flag. A
            // change only in other fields, such as the creation date, does not rebind the row.
            return Intrinsics.areEqual(oldItem.getContent(), newItem.getContent()) &&
                    Intrinsics.areEqual(oldItem.getType(), newItem.getType()) &&
                    Intrinsics.areEqual(oldItem.getFormat(), newItem.getFormat()) &&
                    oldItem.getLayoutIndex() == newItem.getLayoutIndex() &&
                    oldItem.isViewed() == newItem.isViewed();
        }
    }

    public interface PreviewListener {
        void onItemClick(HistoryEntry entry);
        /**
         * The long-click callback also receives the row view captured when the holder was built,
         * and the index read from holder.getBindingAdapterPosition() at press time.
         */
        void onItemLongClick(HistoryEntry entry, View view, int position);
    }

    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;
        private final TextView dateView;
        private final ImageView formatIndicator;
        private final ImageView typeIndicator;
        private final View viewedIndicator;
        private final CardView card;

        public PreviewViewHolder(View itemView) {
            super(itemView);

            this.contentView = (TextView) itemView.findViewById(R.id.content);
            this.dateView = (TextView) itemView.findViewById(R.id.date);
            this.formatIndicator = (ImageView) itemView.findViewById(R.id.format_indicator);
            this.typeIndicator = (ImageView) itemView.findViewById(R.id.type_indicator);
            this.viewedIndicator = itemView.findViewById(R.id.viewed_indicator);
            this.card = (CardView) itemView.findViewById(R.id.item_card);

            // Both listeners go on the whole item view, unlike the compact adapter, which attaches
            // them to the card.
            itemView.setOnClickListener(new PreviewClickListener(PreviewHistoryAdapter.this, this));
            itemView.setOnLongClickListener(new PreviewLongClickListener(PreviewHistoryAdapter.this, this, itemView));
        }

        public static final void onClick$lambda$0(PreviewHistoryAdapter adapter, PreviewViewHolder holder, View view) {
            notifyClick(adapter, holder, view);
        }

        private static final void notifyClick(PreviewHistoryAdapter adapter, PreviewViewHolder holder, View view) {
            // A holder with NO_POSITION is not bound to a current item, so the tap is dropped.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            PreviewListener listener = getListener(adapter);
            // The position is read again after the check and indexes the current list.
            HistoryEntry entry = getHistoryEntry(adapter, holder.getBindingAdapterPosition());
            listener.onItemClick(entry);
        }

        public static final boolean onLongClick$lambda$1(PreviewHistoryAdapter adapter, PreviewViewHolder holder, View view, View view2) {
            return performLongClick(adapter, holder, view, view2);
        }

        private static final boolean performLongClick(PreviewHistoryAdapter adapter, PreviewViewHolder holder, View view, View view2) {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                // Returning false leaves the press unhandled, so a click may follow on release;
                // notifyClick drops it the same way.
                return false;
            }
            PreviewListener listener = getListener(adapter);
            HistoryEntry entry = getHistoryEntry(adapter, holder.getBindingAdapterPosition());
            // The position given to the listener is read once more, right after the read used to
            // fetch the entry.
            listener.onItemLongClick(entry, view, holder.getBindingAdapterPosition());
            // Returning true reports the long press as handled, so no click follows on release.
            return true;
        }

        public final void bind(HistoryEntry historyEntry, int position) {
            // trim removes outer whitespace, then platform line separators are removed, so
            // multi-line content shows on one line.
            contentView.setText(historyEntry.getContent().trim()
                    .replace(System.lineSeparator(), ""));

            typeIndicator.setImageResource(ChipStyleHelper.Companion.getTypeIconRes(historyEntry.getType()));
            typeIndicator.setImageTintList(ColorStateList.valueOf(
                    ChipStyleHelper.Companion.getTypeColor(historyEntry.getType(), getContext(PreviewHistoryAdapter.this))));
            typeIndicator.setBackgroundTintList(ColorStateList.valueOf(
                    ChipStyleHelper.Companion.getTypeBackgroundColor(historyEntry.getType(), getContext(PreviewHistoryAdapter.this))));

            formatIndicator.setImageResource(FormatIconMapper.Companion.getIconRes(historyEntry.getFormat()));
            // The card color is worked out again on every bind from the adapter's context.
            int cardColor = new SurfaceColorProvider(getContext(PreviewHistoryAdapter.this)).getSurface2Color();
            card.setCardBackgroundColor(cardColor);
            // Both branches set visibility because a reused holder may still show the previous
            // entry's state.
            if (historyEntry.isViewed()) {
                viewedIndicator.setVisibility(View.VISIBLE);
            } else {
                viewedIndicator.setVisibility(View.GONE);
            }
        }
    }

    public PreviewHistoryAdapter(Context context, PreviewListener listener) {
        super(new PreviewDiffCallback());
        this.appContext = context;
        this.listener = listener;
    }

    public static final Context getContext(PreviewHistoryAdapter previewHistoryAdapter) {
        return previewHistoryAdapter.appContext;
    }

    public static final PreviewListener getListener(PreviewHistoryAdapter previewHistoryAdapter) {
        return previewHistoryAdapter.listener;
    }

    public static final HistoryEntry getHistoryEntry(PreviewHistoryAdapter previewHistoryAdapter, int i) {
        return (HistoryEntry) previewHistoryAdapter.getItem(i);
    }

    public void bindHolder(PreviewViewHolder holder, int position) {
        // Unlike the paging adapter, there is no null check here; the entry comes straight from
        // the current list.
        HistoryEntry historyEntry = (HistoryEntry) getItem(position);
        holder.bind(historyEntry, position);
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context; attachToRoot is false, so RecyclerView adds
        // the row.
        View inflate = LayoutInflater.from(appContext).inflate(
                R.layout.item_history_entry_preview, parent, false);
        return new PreviewViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PreviewViewHolder) holder, position);
    }
}
