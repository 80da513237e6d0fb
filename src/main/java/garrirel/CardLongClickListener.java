/*
 * Forwards a card long press to BarcodeViewHolder.onLongClick along with the anchor view given at
 * construction, which the holder sets to the card's root view. The returned boolean decides
 * whether the press is consumed.
 */
package garrirel;

import android.view.View;

public final class CardLongClickListener implements View.OnLongClickListener {
    private final BarcodeListAdapter adapter;
    private final BarcodeListAdapter.BarcodeViewHolder holder;
    private final View anchorView;

    public CardLongClickListener(BarcodeListAdapter adapter, BarcodeListAdapter.BarcodeViewHolder holder, View anchorView) {
        this.adapter = adapter;
        this.holder = holder;
        this.anchorView = anchorView;
    }

    public final boolean onLongClick(View v) {
        return BarcodeListAdapter.BarcodeViewHolder.onLongClick(adapter, holder, anchorView, v);
    }
}
