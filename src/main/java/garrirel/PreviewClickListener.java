/*
 * Tap handler for a preview row. It keeps the adapter and holder from construction and forwards
 * each click to PreviewViewHolder.onClick$lambda$0, which skips rows without a position.
 */
package garrirel;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewHistoryAdapter f$0;
    public final PreviewHistoryAdapter.PreviewViewHolder f$1;

    public PreviewClickListener(PreviewHistoryAdapter previewHistoryAdapter, PreviewHistoryAdapter.PreviewViewHolder previewViewHolder) {
        this.f$0 = previewHistoryAdapter;
        this.f$1 = previewViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreviewHistoryAdapter.PreviewViewHolder.onClick$lambda$0(this.f$0, this.f$1, view);
    }
}
