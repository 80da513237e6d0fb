/*
 * Pages HistoryEntry records into compact cards and forwards taps and long presses on a card to a
 * HistoryListener. Each card shows one-line content, the creation date, a viewed marker and icons
 * for type and format. Items arrive through PagingDataAdapter, and DIFF_CALLBACK matches rows by
 * id. Each CompactViewHolder paints its card once and attaches HistoryItemClickListener and
 * HistoryItemLongClickListener, which route back into the holder's static handlers. Those handlers
 * resolve the entry from the holder's current position when the event fires. PagingDataAdapter's
 * getItem can return null for a slot whose page is not loaded, so both binding and the handlers
 * skip null entries.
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
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.HistoryEntry;
import app.export.GarriRelHelper;
import app.export.ChipStyleHelper;
import app.export.FormatIconMapper;
import app.util.SurfaceColorProvider;

import com.beltalia.michael.qrtools.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompactHistoryAdapter extends PagingDataAdapter<HistoryEntry, RecyclerView.ViewHolder> {

    private final Context appContext;
    private final HistoryListener mListener;

    public static final Companion companion = new Companion(null);

    /**
     * One static callback shared by every instance of this adapter and passed to the
     * PagingDataAdapter constructor.
     */
    private static final DiffUtil.ItemCallback<HistoryEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<HistoryEntry>() {

        @Override
        public boolean areContentsTheSame(HistoryEntry oldItem, HistoryEntry newItem) {
            return isSameContent(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(HistoryEntry oldItem, HistoryEntry newItem) {
            return isSameId(oldItem, newItem);
        }

        public boolean isSameContent(HistoryEntry oldItem, HistoryEntry newItem) {
            // Null-safe equality over seven fields: content, date, type, format, position, layout
            // index and viewed flag. A difference in any one of them makes the row rebind.
            return Intrinsics.areEqual(oldItem.getContent(), newItem.getContent()) && Intrinsics.areEqual(oldItem.getDateCreated(), newItem.getDateCreated()) && Intrinsics.areEqual(oldItem.getType(), newItem.getType()) && Intrinsics.areEqual(oldItem.getFormat(), newItem.getFormat()) && oldItem.getPosition() == newItem.getPosition() && oldItem.getLayoutIndex() == newItem.getLayoutIndex() && oldItem.isViewed() == newItem.isViewed();
        }

        public boolean isSameId(HistoryEntry oldItem, HistoryEntry newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    public interface HistoryListener {
        void onEntryClick(HistoryEntry entry);
        void onEntryLongClick(HistoryEntry entry);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public void bindHolder(CompactViewHolder holder, int position) {
        // A null entry is a slot whose page is not loaded yet; binding is skipped, so a reused
        // holder keeps whatever it last showed.
        HistoryEntry entry = (HistoryEntry) getItem(position);
        if (entry != null) {
            holder.bindEntry(entry);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CompactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, while colors and icons use the adapter's stored
        // context.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_entry_compact, viewGroup, false);
        // Throws NullPointerException at once if inflation returned null, instead of failing later
        // inside the holder.
        Intrinsics.checkNotNull(view);
        return new CompactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CompactViewHolder) holder, position);
    }

    public final class CompactViewHolder extends RecyclerView.ViewHolder {
        private final CardView card;
        private final TextView contentView;
        private final TextView dateView;
        private final View viewedIndicator;
        private final ImageView typeIndicator;
        private final ImageView formatIndicator;
        /**
         * Card color is computed once per holder from the adapter's context and kept for the
         * holder's lifetime.
         */
        private final int cardColor;

        public CompactViewHolder(View view) {
            super(view);

            // Initialize views
            this.card = (CardView) view.findViewById(R.id.item_card);
            this.contentView = (TextView) view.findViewById(R.id.content);
            this.dateView = (TextView) view.findViewById(R.id.date);
            this.viewedIndicator = view.findViewById(R.id.viewed_indicator);
            this.typeIndicator = (ImageView) view.findViewById(R.id.type_indicator);
            this.formatIndicator = (ImageView) view.findViewById(R.id.format_indicator);

            // Set card background color
            this.cardColor = new SurfaceColorProvider(getContext(CompactHistoryAdapter.this)).getSurface2Color();
            card.setCardBackgroundColor(cardColor);

            // Set click listeners
            card.setOnClickListener(new HistoryItemClickListener(CompactHistoryAdapter.this, this));
            card.setOnLongClickListener(new HistoryItemLongClickListener(CompactHistoryAdapter.this, this));
        }

        public static final boolean onLongClick$lambda$0(CompactHistoryAdapter adapter, CompactViewHolder holder, View view) {
            return performLongClick(adapter, holder, view);
        }

        public static final void onClick$lambda$1(CompactHistoryAdapter adapter, CompactViewHolder holder, View view) {
            notifyClick(adapter, holder, view);
        }

        private static final void notifyClick(CompactHistoryAdapter adapter, CompactViewHolder holder, View view) {
            HistoryListener listener = getListener(adapter);
            // The entry is fetched when the click happens, through getBindingAdapterPosition(), not stored at bind
            // time. A click on a row with no position or no loaded entry is ignored.
            int position = holder.getBindingAdapterPosition();
            HistoryEntry entry = position == RecyclerView.NO_POSITION ? null : getHistoryEntry(adapter, position);
            if (entry == null) {
                return;
            }
            listener.onEntryClick(entry);
        }

        private static final boolean performLongClick(CompactHistoryAdapter adapter, CompactViewHolder holder, View view) {
            HistoryListener listener = getListener(adapter);
            // Same lookup as notifyClick: no position or an unloaded slot gives a null entry.
            int position = holder.getBindingAdapterPosition();
            HistoryEntry entry = position == RecyclerView.NO_POSITION ? null : getHistoryEntry(adapter, position);
            if (entry == null) {
                // Returning false leaves the press unhandled, so a click can follow on release;
                // notifyClick then ignores it for the same reason.
                return false;
            }
            listener.onEntryLongClick(entry);
            // True marks the long press as consumed, so no click follows on release.
            return true;
        }

        public final void bindEntry(HistoryEntry historyEntry) {
            // Set content text
            contentView.setText(historyEntry.getContent().trim()
                    .replace(System.lineSeparator(), ""));

            // Show/hide viewed indicator
            viewedIndicator.setVisibility(historyEntry.isViewed() ? View.VISIBLE : View.GONE);

            // Show date
            GarriRelHelper.companion.showDate(dateView, historyEntry.getDateCreated());

            // Set format indicator
            formatIndicator.setImageResource(FormatIconMapper.Companion.getIconRes(historyEntry.getFormat()));

            // Set type indicator
            typeIndicator.setImageResource(ChipStyleHelper.Companion.getTypeIconRes(historyEntry.getType()));
            // Icon, tint and background all come from the entry's type, so they change together
            // when the type changes.
            typeIndicator.setImageTintList(ColorStateList.valueOf(
                    ChipStyleHelper.Companion.getTypeColor(historyEntry.getType(), getContext(CompactHistoryAdapter.this))));
            typeIndicator.setBackgroundTintList(ColorStateList.valueOf(
                    ChipStyleHelper.Companion.getTypeBackgroundColor(historyEntry.getType(), getContext(CompactHistoryAdapter.this))));
        }
    }

    public CompactHistoryAdapter(Context context, HistoryListener mListener) {
        super(DIFF_CALLBACK);
        this.appContext = context;
        this.mListener = mListener;
    }

    public static final Context getContext(CompactHistoryAdapter compactHistoryAdapter) {
        return compactHistoryAdapter.appContext;
    }

    public static final HistoryListener getListener(CompactHistoryAdapter compactHistoryAdapter) {
        return compactHistoryAdapter.mListener;
    }

    public static final HistoryEntry getHistoryEntry(CompactHistoryAdapter compactHistoryAdapter, int i) {
        // Can return null for a placeholder slot; the click handlers check for it before calling
        // the listener.
        return (HistoryEntry) compactHistoryAdapter.getItem(i);
    }
}
