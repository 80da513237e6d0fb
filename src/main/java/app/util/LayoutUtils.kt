package app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * Screen-size and theme facts of the current configuration.
 */
object LayoutUtils {
    /** Tablets and other screens at least 600dp wide on their smaller side. */
    fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun isTablet(context: Context): Boolean = isLargeScreen(context)

    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}
