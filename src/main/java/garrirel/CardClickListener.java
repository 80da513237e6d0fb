/*
 * Forwards a card tap, with the adapter and holder it was built with, to
 * BarcodeViewHolder.onClick, which either toggles selection or reports the item.
 */
package garrirel;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    private final BarcodeListAdapter adapter;
    private final BarcodeListAdapter.BarcodeViewHolder holder;

    public CardClickListener(BarcodeListAdapter adapter, BarcodeListAdapter.BarcodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View v) {
        BarcodeListAdapter.BarcodeViewHolder.onClick(adapter, holder, v);
    }
}
