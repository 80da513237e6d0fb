/*
 * Supplies four fixed welcome pages, each inflated from its own layout, to a RecyclerView-based
 * pager. Each page's layout resource id doubles as its view type, so onCreateViewHolder inflates
 * the view type directly and no page reuses another's holder.
 */
package garrirel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.qrtools.R;

public class WelcomePagerAdapter extends RecyclerView.Adapter {

    /**
     * Array order is page order: position 0 shows welcome_page_1.
     */
    private static final int[] pageLayouts = {
            R.layout.welcome_page_1,
            R.layout.welcome_page_2,
            R.layout.welcome_page_3,
            R.layout.welcome_page_4
    };

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType for this position.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Valid only for positions 0 to 3. getItemCount returns the array length, so RecyclerView
        // asks only for those.
        return pageLayouts[position];
    }

    @Override
    public int getItemCount() {
        return pageLayouts.length;
    }

    public void bindPage(@NonNull PageViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPage((PageViewHolder) holder, position);
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
