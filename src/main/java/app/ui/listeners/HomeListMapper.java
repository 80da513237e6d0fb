package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

import java.util.List;

/**
 * Casts the value to List; a non-list value throws ClassCastException before
 * HomeFragment.onListChanged runs.
 */
public final class HomeListMapper implements functions.UnaryFunction {
    public final HomeFragment fragment;

    public HomeListMapper(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return HomeFragment.onListChanged(this.fragment, (List) value);
    }
}
