package app.util;

import androidx.fragment.app.Fragment;
import androidx.transition.l_2;
import androidx.transition.m_2;

import motion.FadeTransition;
import motion.SlideTransition;

public abstract class FragmentTransitions {

    public static final TransitionPresets presets = new TransitionPresets();

    public static final class TransitionPresets {
        private TransitionPresets() {
        }

        /**
         * Only the enter slide gets i0(800L). The return slide uses the same first argument, 2,
         * with the boolean flipped, and is left as constructed.
         */
        public final void applyForwardTransition(final Fragment fragment) {
            final m_2 enterTrans = new SlideTransition(2, true);
            enterTrans.i0(800L);
            fragment.setEnterTransition(enterTrans);
            fragment.setReturnTransition(new SlideTransition(2, false));
        }

        /**
         * The enter slide matches applyForwardTransition but with i0(1000L). The return is an l_2
         * with i0(400L) instead of a slide.
         */
        public final void applyForwardFadeTransition(final Fragment fragment) {
            final m_2 enterTrans = new SlideTransition(2, true);
            enterTrans.i0(1000L);
            fragment.setEnterTransition(enterTrans);
            final m_2 returnTrans = new l_2();
            returnTrans.i0(400L);
            fragment.setReturnTransition(returnTrans);
        }

        /**
         * When isReturning is false, both transitions are set to null so slides from an earlier
         * call don't stay on the fragment.
         */
        public final void applyReenterExit0(final Fragment fragment, final boolean isReturning) {
            if (isReturning) {
                fragment.setReenterTransition(new SlideTransition(0, false));
                fragment.setExitTransition(new SlideTransition(0, true));
                return;
            }
            fragment.setReenterTransition(null);
            fragment.setExitTransition(null);
        }

        /**
         * Same as applyReenterExit0 with first argument 2.
         */
        public final void applyReenterExit2(final Fragment fragment, final boolean isReturning) {
            if (isReturning) {
                fragment.setReenterTransition(new SlideTransition(2, false));
                fragment.setExitTransition(new SlideTransition(2, true));
                return;
            }
            fragment.setReenterTransition(null);
            fragment.setExitTransition(null);
        }

        public final void applyEnterFade(final Fragment fragment) {
            fragment.setEnterTransition(new FadeTransition());
        }

        /**
         * Mirrors applyForwardTransition with first argument 0 and i0(1000L) on the enter slide.
         */
        public final void applyBackwardTransition(final Fragment fragment) {
            final m_2 enterTrans = new SlideTransition(0, true);
            enterTrans.i0(1000L);
            fragment.setEnterTransition(enterTrans);
            fragment.setReturnTransition(new SlideTransition(0, false));
        }
    }
}
