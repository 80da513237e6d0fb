/*
 * Tap handler for a compact history card. It keeps the adapter and holder from construction and
 * forwards each click to CompactViewHolder.onClick$lambda$1, which resolves the entry at the
 * holder's current position.
 */
package garrirel;

import android.view.View;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final CompactHistoryAdapter f$0;
    public final CompactHistoryAdapter.CompactViewHolder f$1;

    public HistoryItemClickListener(CompactHistoryAdapter compactHistoryAdapter, CompactHistoryAdapter.CompactViewHolder compactViewHolder) {
        this.f$0 = compactHistoryAdapter;
        this.f$1 = compactViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompactHistoryAdapter.CompactViewHolder.onClick$lambda$1(this.f$0, this.f$1, view);
    }
}
