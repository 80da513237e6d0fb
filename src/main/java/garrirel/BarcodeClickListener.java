/*
 * Click handler for a barcode row. It keeps the adapter, holder and row view given at
 * construction, and on each click passes them, with the clicked view, to
 * BarcodeViewHolder.onClick$lambda$0, which looks up the barcode at the holder's current position.
 */
package garrirel;

import android.view.View;

public final class BarcodeClickListener implements View.OnClickListener {
    public final BarcodeAdapter f$0;
    public final BarcodeAdapter.BarcodeViewHolder f$1;
    public final View f$2;

    public BarcodeClickListener(BarcodeAdapter barcodeAdapter, BarcodeAdapter.BarcodeViewHolder barcodeViewHolder, View view) {
        this.f$0 = barcodeAdapter;
        this.f$1 = barcodeViewHolder;
        this.f$2 = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarcodeAdapter.BarcodeViewHolder.onClick$lambda$0(this.f$0, this.f$1, this.f$2, view);
    }
}
