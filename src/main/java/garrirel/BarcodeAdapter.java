/*
 * Shows a list of Barcode objects, each row with a rendered barcode image, type and format chips
 * and the content text, and tells a BarcodeListener which barcode was tapped along with its row
 * view. Items come from the ListAdapter's current list and are diffed by BarcodeDiffCallback. Each
 * holder is inflated from item_image_scanner_barcode, tinted with surface level 4 and given a
 * BarcodeClickListener. That listener calls back into the holder's static click path, which reads
 * the listener and the item at the current position through the adapter's static getters. On bind,
 * the rendered drawable is loaded into the image through Glide with a small placeholder.
 */
package garrirel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.Barcode;
import app.export.GarriRelHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.chip.Chip;
import com.google.android.material.elevation.SurfaceColors;
import com.beltalia.michael.qrtools.R;

import drawing.BarcodeRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeAdapter extends ListAdapter {
    private final Context appContext;
    private final BarcodeListener mListener;

    public BarcodeAdapter(Context context, BarcodeListener mListener) {
        super(new BarcodeDiffCallback());
        this.appContext = context;
        this.mListener = mListener;
    }

    /**
     * Static getters give the holder's static click code and bind access to the adapter's context,
     * listener and items.
     */
    public static final Context getContext(BarcodeAdapter barcodeAdapter) {
        return barcodeAdapter.appContext;
    }

    public static final Barcode getBarcode(BarcodeAdapter barcodeAdapter, int i) {
        // getItem reads the ListAdapter's current list; the cast is needed because the adapter is
        // declared without type arguments.
        return (Barcode) barcodeAdapter.getItem(i);
    }

    public static final BarcodeListener getListener(BarcodeAdapter barcodeAdapter) {
        return barcodeAdapter.mListener;
    }

    /**
     * Rows count as the same item when their ids match. Such a row is rebound only when
     * getContent() differs, compared with null-safe equality, so a change in any other field alone
     * does not rebind it.
     */
    public static final class BarcodeDiffCallback extends DiffUtil.ItemCallback<Barcode> {
        @Override
        public boolean areItemsTheSame(Barcode oldItem, Barcode newItem) {
            return isSameId(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Barcode oldItem, Barcode newItem) {
            return isSameContent(oldItem, newItem);
        }

        public boolean isSameContent(Barcode oldItem, Barcode newItem) {
            return Intrinsics.areEqual(oldItem.getContent(), newItem.getContent());
        }

        public boolean isSameId(Barcode oldItem, Barcode newItem) {
            return oldItem.getId() == newItem.getId();
        }
    }

    public interface BarcodeListener {
        void onItemClick(Barcode barcode, View view);
    }

    public final class BarcodeViewHolder extends RecyclerView.ViewHolder {
        private final Chip formatChip;
        private final ImageView barcodeImage;
        private final Chip typeChip;
        private final TextView contentView;

        public BarcodeViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.barcode_image);
            this.barcodeImage = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.chip_barcode_type);
            this.typeChip = (Chip) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.chip_barcode_format);
            this.formatChip = (Chip) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.content_preview);
            this.contentView = (TextView) findViewById4;

            // The listener keeps the adapter, this holder and the row view, so the barcode is
            // looked up when the click happens rather than fixed at bind time.
            itemView.setOnClickListener(new BarcodeClickListener(BarcodeAdapter.this, this, itemView));

            // Tint is taken once per holder from the adapter's context, at surface level 4.
            itemView.setBackgroundTintList(ColorStateList.valueOf(SurfaceColors.SURFACE_4.getColor(getContext(BarcodeAdapter.this))));
        }

        public static final void onClick$lambda$0(BarcodeAdapter adapter, BarcodeViewHolder holder, View itemView, View view) {
            notifyClick(adapter, holder, itemView, view);
        }

        private static final void notifyClick(BarcodeAdapter adapter, BarcodeViewHolder holder, View itemView, View view) {
            // NO_POSITION means the holder is not bound to an adapter item at this moment, for
            // example while its row is being removed, so the click is dropped.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BarcodeListener listener = getListener(adapter);
            // The position is read again after the check and indexes the current list to find the
            // barcode handed to the listener.
            Barcode barcode = getBarcode(adapter, holder.getBindingAdapterPosition());
            listener.onItemClick(barcode, itemView);
        }

        public final void bind(Barcode barcode) {
            // The barcode drawable is built inside this call on every bind and then given to
            // Glide, which shows the small placeholder until it sets the image.
            Drawable renderedBarcode = BarcodeRenderer.INSTANCE.createBarcodeDrawable(getContext(BarcodeAdapter.this), barcode);

            Drawable placeholder = BarcodeRenderer.INSTANCE.getPlaceholder(getContext(BarcodeAdapter.this),
                    BarcodeRenderer.ImageSize.SMALL);

            ((RequestBuilder) Glide.with(getContext(BarcodeAdapter.this))
                    .load(renderedBarcode)
                    .placeholder(placeholder))
                    .into(barcodeImage);

            contentView.setText(barcode.getContent());

            // Chip text and style for type and format are delegated to the helper, using the
            // adapter's context.
            GarriRelHelper.companion.applyTypeChip(getContext(BarcodeAdapter.this), typeChip, barcode.getType());
            GarriRelHelper.companion.setFormatLabel(getContext(BarcodeAdapter.this), formatChip, barcode.getFormat());

            // The suffix keeps transition names distinct between rows. With position 3, the name
            // is the resource string followed by "_3". It is rebuilt on every bind because holders
            // are reused.
            String stringBuilder = getContext(BarcodeAdapter.this).getString(
                    R.string.transition_shared_image_to_details) +
                    "_" + getBindingAdapterPosition();
            itemView.setTransitionName(stringBuilder);
        }
    }

    public void bindHolder(BarcodeViewHolder holder, int position) {
        // Reads the item at this position from the current list, not from a stored copy.
        Barcode barcode = (Barcode) getItem(position);
        holder.bind(barcode);
    }

    @Override
    public BarcodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; attachToRoot is
        // false, so RecyclerView attaches the row.
        View inflate = LayoutInflater.from(appContext).inflate(
                R.layout.item_image_scanner_barcode, parent, false);
        return new BarcodeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BarcodeViewHolder) holder, position);
    }
}
