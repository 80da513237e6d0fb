/*
 * Lists the ResolveInfo entries handed to the constructor in a RecyclerView and reports the tapped
 * entry to an AppSelectListener. Each row shows the entry's icon and label, both loaded through
 * the package manager. onCreateViewHolder inflates item_app and builds a holder that tints its row
 * and registers itself as the row's click handler. onBindViewHolder passes the position to
 * bindHolder, which fills the icon and label. The list is kept by reference and read again by
 * getItemCount, bindHolder and each click.
 */
package garrirel;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SurfaceColorProvider;

import com.beltalia.michael.qrtools.R;

import java.util.List;

public class AppChooserAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Untyped List of ResolveInfo entries; every read casts the element back to ResolveInfo, so an
     * element of another type fails with ClassCastException on bind or click.
     */
    private List apps;
    private AppSelectListener listener;

    public interface AppSelectListener {
        void onAppSelected(ResolveInfo appInfo);
    }

    public AppChooserAdapter(Context context, List<ResolveInfo> apps, AppSelectListener listener) {
        this.apps = apps;
        this.listener = listener;
        this.context = context;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView labelView;
        /**
         * Parent's context from onCreateViewHolder, used here only for the row tint; package
         * manager lookups use the adapter's own context.
         */
        private Context context;

        @Override
        public void onClick(View view) {
            // The app is looked up in apps when the click happens, through getBindingAdapterPosition().
            listener.onAppSelected((ResolveInfo)apps.get(getBindingAdapterPosition()));
        }

        AppViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.app_icon);
            labelView = itemView.findViewById(R.id.app_name);
            // The surface-2 tint is worked out once per holder, not on each bind, because it does
            // not depend on the entry shown.
            SurfaceColorProvider surface = new SurfaceColorProvider(this.context);
            int surface2Color = surface.getSurface2Color();
            itemView.setBackgroundTintList(ColorStateList.valueOf(surface2Color));
        }
    }

    public void bindHolder(AppViewHolder holder, int position) {
        // Icon and label are loaded again through the package manager on every bind, and both
        // reads of apps use the same position.
        holder.iconView.setImageDrawable(((ResolveInfo)this.apps.get(position)).loadIcon(this.context.getPackageManager()));
        holder.labelView.setText(((ResolveInfo)this.apps.get(position)).loadLabel(this.context.getPackageManager()));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout params and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        Context context = parent.getContext();
        return new AppViewHolder(view, context);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppViewHolder)holder, position);
    }
}
