package navigation.ext;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers that simplify navigation operations.
 */
public abstract class NavigationExtensions {

    /**
     * Navigates to the specified destination if it exists in the current navigation graph.
     *
     * @param navController The navigation controller instance.
     * @param destinationId The ID of the destination to navigate to.
     * @param args Optional arguments to pass to the destination.
     * @param navOptions Optional navigation options.
     * @param navigatorExtras Optional navigator extras.
     */
    public static final void navigateIfExists(
            NavController navController,
            int destinationId,
            Bundle args,
            NavOptions navOptions,
            Navigator.Extras navigatorExtras
    ) {
        // Fails fast on a null controller before any graph lookup.
        Intrinsics.checkNotNullParameter(navController, "<this>");

        // Check if destination exists in the current graph before attempting navigation
        NavDestination graph = navController.getCurrentDestination();
        if (graph == null) {
            graph = navController.getGraph();
        }
        // An ID that is neither an action of that node nor a destination of the graph is a
        // silent no-op.
        if (graph.getAction(destinationId) == null && navController.getGraph().findNode(destinationId) == null) {
            return; // Destination not found; do nothing
        }

        // Perform navigation based on provided parameters
        if (args != null || navOptions != null || navigatorExtras != null) {
            navController.navigate(destinationId, args, navOptions, navigatorExtras);
        } else {
            navController.navigate(destinationId);
        }
    }

    /**
     * Navigates with args only; see the five-argument form.
     */
    public static void navigateIfExists(NavController navController, int destinationId, Bundle args) {
        navigateIfExists(navController, destinationId, args, null, null);
    }

    /**
     * Calls {@link #navigateIfExists} with defaults: bits 2, 4 and 8 of {@code mask}
     * replace args, navOptions and navigatorExtras with null.
     */
    public static void navigateIfExistsWithDefaults(
            NavController navController,
            int destinationId,
            Bundle args,
            NavOptions navOptions,
            Navigator.Extras navigatorExtras,
            int mask,
            Object unused
    ) {
        // Example: mask 6 sets bits 2 and 4, so args and navOptions become null and
        // navigatorExtras passes through. Bit 1 and unused are ignored.
        navigateIfExists(navController, destinationId,
                (mask & 2) != 0 ? null : args,
                (mask & 4) != 0 ? null : navOptions,
                (mask & 8) != 0 ? null : navigatorExtras);
    }
}
