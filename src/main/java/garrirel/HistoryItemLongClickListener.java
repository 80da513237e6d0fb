/*
 * Long-press handler for a compact history card. It forwards the adapter, holder and pressed view
 * to CompactViewHolder.onLongClick$lambda$0 and returns its result, so true consumes the press and
 * false leaves it unhandled.
 */
package garrirel;

import android.view.View;

public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final CompactHistoryAdapter f$0;
    public final CompactHistoryAdapter.CompactViewHolder f$1;

    public HistoryItemLongClickListener(CompactHistoryAdapter compactHistoryAdapter, CompactHistoryAdapter.CompactViewHolder compactViewHolder) {
        this.f$0 = compactHistoryAdapter;
        this.f$1 = compactViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return CompactHistoryAdapter.CompactViewHolder.onLongClick$lambda$0(this.f$0, this.f$1, view);
    }
}
