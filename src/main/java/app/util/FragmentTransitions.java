/*
 * Sets Material motion transitions on a fragment through the shared presets instance. Each method
 * overwrites only the transition slots it names on that fragment, so the last call for a slot
 * wins. Durations given to setDuration are in milliseconds.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.transition.Fade;
import androidx.transition.Transition;

import com.google.android.material.transition.MaterialFadeThrough;
import com.google.android.material.transition.MaterialSharedAxis;

public abstract class FragmentTransitions {

    public static final TransitionPresets presets = new TransitionPresets();

    public static final class TransitionPresets {
        private TransitionPresets() {
        }

        /**
         * Only the enter slide gets setDuration(800L). The return slide uses the same first argument, 2,
         * with the boolean flipped, and is left as constructed.
         */
        public final void applyForwardTransition(final Fragment fragment) {
            final Transition enterTrans = new MaterialSharedAxis(2, true);
            enterTrans.setDuration(800L);
            fragment.setEnterTransition(enterTrans);
            fragment.setReturnTransition(new MaterialSharedAxis(2, false));
        }

        /**
         * The enter slide matches applyForwardTransition but with setDuration(1000L). The return is a Fade
         * with setDuration(400L) instead of a slide.
         */
        public final void applyForwardFadeTransition(final Fragment fragment) {
            final Transition enterTrans = new MaterialSharedAxis(2, true);
            enterTrans.setDuration(1000L);
            fragment.setEnterTransition(enterTrans);
            final Transition returnTrans = new Fade();
            returnTrans.setDuration(400L);
            fragment.setReturnTransition(returnTrans);
        }

        public final void applyReenterExit0(final Fragment fragment, final boolean isReturning) {
            if (isReturning) {
                // When returning, the reenter slide is built with false and the exit slide with
                // true, both with first argument 0.
                fragment.setReenterTransition(new MaterialSharedAxis(0, false));
                fragment.setExitTransition(new MaterialSharedAxis(0, true));
                return;
            }
            // Otherwise both slots are cleared to null, so the fragment exits and reenters with no
            // transition.
            fragment.setReenterTransition(null);
            fragment.setExitTransition(null);
        }

        public final void applyReenterExit2(final Fragment fragment, final boolean isReturning) {
            if (isReturning) {
                // Same pattern as applyReenterExit0, with first argument 2.
                fragment.setReenterTransition(new MaterialSharedAxis(2, false));
                fragment.setExitTransition(new MaterialSharedAxis(2, true));
                return;
            }
            fragment.setReenterTransition(null);
            fragment.setExitTransition(null);
        }

        public final void applyEnterFade(final Fragment fragment) {
            // Sets only the enter slot; exit, reenter and return keep whatever was set before.
            fragment.setEnterTransition(new MaterialFadeThrough());
        }

        /**
         * Mirrors applyForwardTransition with first argument 0 and setDuration(1000L) on the enter slide.
         */
        public final void applyBackwardTransition(final Fragment fragment) {
            final Transition enterTrans = new MaterialSharedAxis(0, true);
            enterTrans.setDuration(1000L);
            fragment.setEnterTransition(enterTrans);
            fragment.setReturnTransition(new MaterialSharedAxis(0, false));
        }
    }
}
