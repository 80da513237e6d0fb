/*
 * Lists barcode type strings as tappable chips, each with an icon, label and colours looked up
 * from ChipStyleHelper by type. A tap goes from TypeItemClickListener to the holder, which reads
 * its current position and passes that row's string to the TypeSelectListener. Lists arrive
 * through ListAdapter's submitList and are diffed with diffCallback.
 */
package garrirel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ChipStyleHelper;

import com.beltalia.michael.qrtools.R;

public class BarcodeTypeAdapter extends ListAdapter<String, BarcodeTypeAdapter.TypeViewHolder> {

    private Context context;
    private TypeSelectListener listener;

    public interface TypeSelectListener {
        void onTypeSelected(String type);
    }

    public BarcodeTypeAdapter(Context context, TypeSelectListener listener) {
        super(diffCallback);
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        // Rows with a null item are left unbound.
        String type = getItem(position);
        if (type != null) {
            holder.bindType(type);
        }
    }

    /**
     * An inner class, so the holder can reach the adapter's getItem, listener and context.
     */
    class TypeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView label;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.type_icon);
            label = itemView.findViewById(R.id.type_label);

            itemView.setOnClickListener(new TypeItemClickListener(this));
        }

        private void dispatchSelection(View view) {
            // The position is read when the tap happens, and a holder without one reports nothing.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onTypeSelected(getItem(position));
            }
        }

        void bindType(String type) {
            // The icon and the label share one type colour, while the row background uses the
            // separate background colour for that type.
            icon.setImageDrawable(ChipStyleHelper.Companion.getTypeDrawable(type, context));
            icon.setImageTintList(ColorStateList.valueOf(ChipStyleHelper.Companion.getTypeColor(type, context)));
            label.setText(ChipStyleHelper.Companion.getTypeLabel(type, context));
            label.setTextColor(ColorStateList.valueOf(ChipStyleHelper.Companion.getTypeColor(type, context)));
            itemView.setBackgroundTintList(ColorStateList.valueOf(ChipStyleHelper.Companion.getTypeBackgroundColor(type, context)));
        }

        public static void handleClick(TypeViewHolder holder, View view) {
            holder.dispatchSelection(view);
        }
    }

    /**
     * Items are plain type strings, so areItemsTheSame treats two rows as equal exactly when the
     * strings are equal.
     */
    private static DiffUtil.ItemCallback<String> diffCallback = new DiffUtil.ItemCallback<String>() {
        // Always reports changed contents, so every row kept by areItemsTheSame is rebound on each
        // submitted list.
        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };
}
