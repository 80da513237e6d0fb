/*
 * Long-press handler for a preview row. It keeps the adapter, holder and row view given at
 * construction, and on each press passes these, with the pressed view, to
 * PreviewViewHolder.onLongClick$lambda$1. It returns that result, so true consumes the press.
 */
package garrirel;

import android.view.View;

public final class PreviewLongClickListener implements View.OnLongClickListener {
    public final PreviewHistoryAdapter f$0;
    public final PreviewHistoryAdapter.PreviewViewHolder f$1;
    public final View f$2;

    public PreviewLongClickListener(PreviewHistoryAdapter previewHistoryAdapter, PreviewHistoryAdapter.PreviewViewHolder previewViewHolder, View view) {
        this.f$0 = previewHistoryAdapter;
        this.f$1 = previewViewHolder;
        this.f$2 = view;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return PreviewHistoryAdapter.PreviewViewHolder.onLongClick$lambda$1(this.f$0, this.f$1, this.f$2, view);
    }
}
