package app.ui.listeners;

import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

import java.util.List;

/**
 * Casts the value to List; a non-list value throws ClassCastException before
 * HomeFragment.handleHistory runs.
 */
public final class HomeListMapper implements Function1 {
    public final HomeFragment fragment;

    public HomeListMapper(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return HomeFragment.handleHistory(this.fragment, (List) value);
    }
}
