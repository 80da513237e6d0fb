/*
 * Shows paged stored barcodes as compact cards in a RecyclerView and reports taps to a
 * BarcodeActionListener, with an optional multi-select mode. Each card's holder draws the barcode
 * image through Glide and fills in the name, preview, date, type icon and favourite marker, and
 * tints the card when its position is selected. Taps and long presses reach the holder's static
 * handlers through CardClickListener and CardLongClickListener. While selection mode is on, a tap
 * toggles that position in selectedItems and reports the new count; otherwise taps and long
 * presses go to the listener with the barcode. The owner switches modes with setSelectionMode and
 * reads the result through getSelectedBarcodes or getSelectedCount.
 */
package garrirel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.paging.PagingDataAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.Barcode;
import app.export.GarriRelHelper;
import app.export.ChipStyleHelper;
import app.util.LayoutUtils;
import app.util.SurfaceColorProvider;
import drawing.BarcodeRenderer;

import com.beltalia.michael.qrtools.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.SurfaceColors;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeListAdapter extends PagingDataAdapter<Barcode, BarcodeListAdapter.BarcodeViewHolder> {

    /**
     * Used for preferences, colours, strings and Glide requests in every holder.
     */
    private final Context context;
    private final BarcodeActionListener listener;
    /**
     * Read once at construction, so a later change to this preference only reaches a newly built
     * adapter.
     */
    private final boolean showFormat;
    /**
     * False until setSelectionMode(true). While false, taps open items and stored selections are
     * not drawn.
     */
    private boolean selectionMode;
    /**
     * Keys are adapter positions, not barcode ids, and a key is present only while selected
     * because setSelected deletes on deselect, so size() is the selected count.
     */
    private SparseBooleanArray selectedItems;

    /**
     * onItemClick receives the card's barcode image, whose transition name is set in bind.
     * onItemLongClick receives the card's root view.
     */
    public interface BarcodeActionListener {
        void onItemClick(Barcode barcode, int position, View anchorView);
        void onItemLongClick(Barcode barcode, View anchorView);
        void onSelectionChanged(int selectedCount);
    }

    public BarcodeListAdapter(Context context, BarcodeActionListener listener) {
        // the dispatchers are left at their defaults
        super(diffCallback);
        // These checks throw at construction for null arguments rather than failing later on the
        // first bind or click.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "mListener");
        this.context = context;
        this.listener = listener;
        this.selectedItems = new SparseBooleanArray();
        this.showFormat = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_barcode_database_show_format", false);
    }

    /**
     * Storing only true entries keeps size() equal to the count. For example, with {2, 5}
     * selected, deselecting 5 deletes it and the listener gets 1. The row is rebound first so bind
     * redraws its overlay.
     */
    private void setSelected(int position, boolean selected) {
        if (selected) {
            selectedItems.put(position, true);
        } else {
            selectedItems.delete(position);
        }
        notifyItemChanged(position);
        listener.onSelectionChanged(getSelectedCount());
    }

    private void toggleSelection(int position) {
        // get returns false for an absent key, so an unselected position flips to true.
        boolean isSelected = !selectedItems.get(position);
        setSelected(position, isSelected);
    }

    public final void clearSelection() {
        selectedItems.clear();
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Barcodes come back in ascending position order because SparseBooleanArray keeps its keys
     * sorted. If getItem returns null for a selected position, checkNotNull throws a
     * NullPointerException.
     */
    public final List<Barcode> getSelectedBarcodes() {
        List<Barcode> selected = new ArrayList<>();
        int size = selectedItems.size();
        for (int i = 0; i < size; i++) {
            Barcode barcode = getItem(selectedItems.keyAt(i));
            Intrinsics.checkNotNull(barcode);
            selected.add(barcode);
        }
        return selected;
    }

    public final int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live array, not a copy, so a caller's edits change the adapter's selection
     * state.
     */
    public final SparseBooleanArray getSelectedArray() {
        return selectedItems;
    }

    public void bindBarcode(BarcodeViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null item is a paging placeholder that is not loaded yet. In that case bind is skipped
        // and the holder keeps whatever it last showed.
        Barcode barcode = getItem(position);
        if (barcode != null) {
            viewHolder.bind(barcode);
        }
    }

    @Override
    public BarcodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_stored_barcode_compact, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new BarcodeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BarcodeViewHolder viewHolder, int position) {
        bindBarcode(viewHolder, position);
    }

    /**
     * No rows are rebound here, so visible cards keep their current overlay until they are next
     * bound.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public final class BarcodeViewHolder extends RecyclerView.ViewHolder {

        private final CardView cardView;
        private final FrameLayout selectionLayer;
        private final TextView nameView;
        private final TextView descriptionView;
        private final TextView dateView;
        private final ImageView barcodeImage;
        private final ImageView selectedIndicator;
        private final ImageView favoriteButton;
        private final ImageView typeIndicator;
        /**
         * Computed once per holder and restored by setSelectedState when the row is not selected.
         */
        private final int cardColor;

        public BarcodeViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            cardView = view.findViewById(R.id.item_card);
            View selectionFrame = view.findViewById(R.id.selection_layer);
            Intrinsics.checkNotNullExpressionValue(selectionFrame, "findViewById(...)");
            selectionLayer = (FrameLayout) selectionFrame;

            View nameTextView = view.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
            nameView = (TextView) nameTextView;

            View descTextView = view.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(descTextView, "findViewById(...)");
            descriptionView = (TextView) descTextView;

            View dateTextView = view.findViewById(R.id.date);
            Intrinsics.checkNotNullExpressionValue(dateTextView, "findViewById(...)");
            dateView = (TextView) dateTextView;

            View imgView = view.findViewById(R.id.barcode_image);
            Intrinsics.checkNotNullExpressionValue(imgView, "findViewById(...)");
            barcodeImage = (ImageView) imgView;

            View selIndicator = view.findViewById(R.id.selected_indicator);
            Intrinsics.checkNotNullExpressionValue(selIndicator, "findViewById(...)");
            selectedIndicator = (ImageView) selIndicator;

            View favView = view.findViewById(R.id.button_favorite);
            Intrinsics.checkNotNullExpressionValue(favView, "findViewById(...)");
            favoriteButton = (ImageView) favView;

            typeIndicator = view.findViewById(R.id.type_indicator);
            cardColor = new SurfaceColorProvider(context).getSurface2Color();
            cardView.setCardBackgroundColor(cardColor);

            // Both listeners keep this holder and read its position only when the event fires, so
            // a recycled holder acts on the item it currently shows.
            itemView.setOnClickListener(new CardClickListener(BarcodeListAdapter.this, this));
            itemView.setOnLongClickListener(new CardLongClickListener(BarcodeListAdapter.this, this, view));
        }

        public final void bind(Barcode barcode) {
            Intrinsics.checkNotNullParameter(barcode, "barcode");

            BarcodeRenderer renderer = BarcodeRenderer.INSTANCE;
            // size argument left at its default
            Drawable sourceDrawable = renderer.createBarcodeDrawable(context, barcode);
            // Glide shows this small placeholder until the rendered barcode drawable is loaded
            // into the image view.
            Drawable placeholder = BarcodeRenderer.INSTANCE.getPlaceholder(context, BarcodeRenderer.ImageSize.SMALL);

            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(sourceDrawable)
                    .placeholder(placeholder))
                    .into(barcodeImage);

            nameView.setText(barcode.getName());
            descriptionView.setText(barcode.getContentPreview());

            // The icon, tint, background tint and tooltip all come from ChipStyleHelper, keyed by
            // the barcode's type.
            typeIndicator.setImageResource(ChipStyleHelper.Companion.getTypeIconRes(barcode.getType()));
            typeIndicator.setImageTintList(ColorStateList.valueOf(ChipStyleHelper.Companion.getTypeColor(barcode.getType(), context)));
            typeIndicator.setBackgroundTintList(ColorStateList.valueOf(ChipStyleHelper.Companion.getTypeBackgroundColor(barcode.getType(), context)));
            typeIndicator.setTooltipText(ChipStyleHelper.Companion.getTypeLabel(barcode.getType(), context));

            GarriRelHelper.companion.showDate(dateView, barcode.getDateCreated());
            setFavorite(barcode.isFavorite());

            // A stored selection counts only in selection mode, so leftover entries stay hidden
            // while the mode is off.
            boolean isSelected = BarcodeListAdapter.this.selectionMode &&
                    BarcodeListAdapter.this.getSelectedArray().get(getBindingAdapterPosition());
            setSelectedState(isSelected);

            // Makes transition names unique per row: position 3 gets the resource text followed by
            // "_3".
            barcodeImage.setTransitionName(context.getString(R.string.transition_shared_image_to_details) + "_" + getBindingAdapterPosition());
        }

        /**
         * When selected, the overlay shows, the card takes SURFACE_5, and the indicator is tinted
         * with colorPrimaryContainer in a dark theme or colorPrimary otherwise (0 if the attribute
         * is missing). The early return skips the reset to the unselected look below.
         */
        private void setSelectedState(boolean isSelected) {
            if (isSelected) {
                selectionLayer.setVisibility(View.VISIBLE);
                cardView.setCardBackgroundColor(SurfaceColors.SURFACE_5.getColor(context));
                if (LayoutUtils.INSTANCE.isDarkTheme(context)) {
                    selectedIndicator.setImageTintList(ColorStateList.valueOf(MaterialColors.getColor(context, R.attr.colorPrimaryContainer, 0)));
                } else {
                    selectedIndicator.setImageTintList(ColorStateList.valueOf(MaterialColors.getColor(context, R.attr.colorPrimary, 0)));
                }
                return;
            }
            selectionLayer.setVisibility(View.GONE);
            cardView.setCardBackgroundColor(cardColor);
        }

        private void setFavorite(boolean isFavorite) {
            if (isFavorite) {
                favoriteButton.setVisibility(View.VISIBLE);
            } else {
                favoriteButton.setVisibility(View.GONE);
            }
        }

        /**
         * Static entry points called by the listener classes, which hold both the adapter and the
         * holder.
         */
        public static void onClick(BarcodeListAdapter adapter, BarcodeViewHolder holder, View view) {
            performClick(adapter, holder, view);
        }

        public static boolean onLongClick(BarcodeListAdapter adapter, BarcodeViewHolder holder, View anchorView, View view) {
            return handleLongClick(adapter, holder, anchorView, view);
        }

        /**
         * NO_POSITION means the holder is no longer tied to an adapter item, so the event is
         * dropped rather than reading a wrong item. In selection mode the tap toggles the
         * position; otherwise the listener gets the barcode, its position and the image view.
         */
        private static void performClick(BarcodeListAdapter adapter, BarcodeViewHolder holder, View view) {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (adapter.selectionMode) {
                adapter.toggleSelection(holder.getBindingAdapterPosition());
            } else {
                BarcodeActionListener listener = adapter.listener;
                Barcode barcode = adapter.getItem(holder.getBindingAdapterPosition());
                Intrinsics.checkNotNull(barcode);
                listener.onItemClick(barcode, holder.getBindingAdapterPosition(), holder.barcodeImage);
            }
        }

        /**
         * In selection mode, or without a position, it returns false, so the long press is not
         * consumed and the item does not report it.
         */
        private static boolean handleLongClick(BarcodeListAdapter adapter, BarcodeViewHolder holder, View anchorView, View view) {
            if (adapter.selectionMode || holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            BarcodeActionListener listener = adapter.listener;
            Barcode barcode = adapter.getItem(holder.getBindingAdapterPosition());
            Intrinsics.checkNotNull(barcode);
            listener.onItemLongClick(barcode, anchorView);
            // Returning true consumes the long press, so releasing the press does not also run the
            // click listener.
            return true;
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Items are matched by id. Contents also compare the shown name, favourite flag, content
     * preview and type, so an edited barcode with the same id is rebound.
     */
    private static final DiffUtil.ItemCallback<Barcode> diffCallback = new DiffUtil.ItemCallback<Barcode>() {
        @Override
        public boolean areItemsTheSame(Barcode oldItem, Barcode newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the id alone, so a barcode whose fields changed is still treated as the
            // same row.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(Barcode oldItem, Barcode newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId()
                    && Intrinsics.areEqual(oldItem.getName(), newItem.getName())
                    && oldItem.isFavorite() == newItem.isFavorite()
                    && Intrinsics.areEqual(oldItem.getContentPreview(), newItem.getContentPreview())
                    && Intrinsics.areEqual(oldItem.getType(), newItem.getType());
        }
    };
}
