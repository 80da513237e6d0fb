/*
 * Kotlin entry points that hand a request unchanged to NavigationExtensions.navigateIfExists,
 * either as an extension on the controller or as a plain function taking it, with args, options
 * and extras defaulting to null.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import navigation.ext.NavigationExtensions

/**
 * Kotlin forms of [NavigationExtensions.navigateIfExists]: navigates only when the action or
 * destination exists from the current destination.
 */
fun NavController.navigateIfExists(
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) = NavigationExtensions.navigateIfExists(this, actionId, args, navOptions, navigatorExtras)

/**
 * Both functions compile to static methods with the same JVM signature in one file class, so this
 * one needs its own JVM name to avoid a clash.
 */
@JvmName("navigateIfExistsWith")
fun navigateIfExists(
    navController: NavController,
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) = NavigationExtensions.navigateIfExists(navController, actionId, args, navOptions, navigatorExtras)
