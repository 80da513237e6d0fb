/*
 * Kotlin one-argument function that casts its argument to Boolean and returns whatever
 * DetailsFragment.onFlagChanged returns; null passes the cast, other types throw
 * ClassCastException.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

import kotlin.jvm.functions.Function1;

public final class DetailsFlagMapper implements Function1 {
    public final DetailsFragment fragment;

    public DetailsFlagMapper(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return DetailsFragment.onFlagChanged(this.fragment, (Boolean) value);
    }
}
