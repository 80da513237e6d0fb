package common;

import androidx.fragment.app.Fragment;

import app.util.FragmentTransitions;

/**
 * Sets up a screen when it is created: the upgrade screen gets the forward transition of the
 * screens opened from home.
 */
public final class ComponentRegistrar {
    private ComponentRegistrar() {
    }

    public static void register(Fragment fragment) {
        FragmentTransitions.presets.applyForwardTransition(fragment);
    }
}
