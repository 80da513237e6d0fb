package dialogs

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import navigation.navigateIfExists

/**
 * Tells a free user that a feature needs Pro. "Upgrade" opens the upgrade screen with the origin
 * of the gate the user met; "Not now" leaves the user where they are.
 */
class StorageUpgradeDialog(private val context: Context, private val navController: NavController) {

    enum class Mode { FAST_SCAN_MODE }

    enum class Feature { UNLIMITED_STORAGE }

    fun show(mode: Mode, origin: UpgradeFragment.Origin) = when (mode) {
        Mode.FAST_SCAN_MODE -> show(context.getString(R.string.upgrade_dialog_fast_scan), origin)
    }

    /** [limit] is the number of codes a free user may save. */
    fun show(feature: Feature, origin: UpgradeFragment.Origin, limit: String) = when (feature) {
        Feature.UNLIMITED_STORAGE -> show(context.getString(R.string.upgrade_dialog_storage, limit), origin)
    }

    private fun show(message: String, origin: UpgradeFragment.Origin) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.upgrade_dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.upgrade_dialog_not_now, null)
            .setPositiveButton(R.string.upgrade_dialog_upgrade) { _, _ ->
                navController.navigateIfExists(R.id.action_global_upgradeFragment, bundleOf("origin" to origin))
            }
            .show()
    }
}
