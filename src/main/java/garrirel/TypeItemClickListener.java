/*
 * Passes a type-row tap to TypeViewHolder.handleClick, which reports that row's type string to the
 * adapter's listener if the holder still has a position.
 */
package garrirel;

import android.view.View;

public final class TypeItemClickListener implements View.OnClickListener {
    public final BarcodeTypeAdapter.TypeViewHolder holder;

    public TypeItemClickListener(BarcodeTypeAdapter.TypeViewHolder typeViewHolder) {
        this.holder = typeViewHolder;
    }

    public final void onClick(View view) {
        BarcodeTypeAdapter.TypeViewHolder.handleClick(this.holder, view);
    }
}
