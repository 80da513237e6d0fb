/*
 * Each test starts MainActivity with first_app_start false so it opens on home rather than the
 * welcome pages. The helpers open the menu from home, click inside the topmost fragment of the nav
 * host's child fragment manager and idle the main looper after each step. Destinations are read
 * from the NavController and started intents from Robolectric's record of the activity. The
 * premium state is changed through the activity-scoped PremiumViewModel.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.qrtools.MainActivity;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.ui.views.upgrade.UpgradeFragment;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import viewmodels.PremiumViewModel;

/**
 * The main menu from MainActivity's navigation graph: its items reach about, licences, help and the
 * screens of other areas, and the upgrade item follows the premium state.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuBottomSheetTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void startApp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("first_app_start", false).commit();
        // A bare ACTION_MAIN intent, built straight into MainActivity without the splash.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN));
        activity = controller.setup().get();
        nav = NavHostFragment.findNavController(
                activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /** Goes back to home and opens the menu with its menu button. */
    private View openMenu() {
        // Pops everything above toolsFragment and keeps it, so home's menu button is reachable
        // from whatever screen the previous step left.
        nav.popBackStack(R.id.toolsFragment, false);
        idle();
        activity.findViewById(R.id.menu_button).performClick();
        idle();
        // The menu sheet is the last fragment added to the nav host, so its view is returned.
        return current().requireView();
    }

    private void openMenuAndClick(int itemId) {
        openMenu().findViewById(itemId).performClick();
        idle();
    }

    private Intent openMenuAndStart(int itemId) {
        openMenuAndClick(itemId);
        // Consumes the recorded intent, and returns null if the item started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int destination() {
        return nav.getCurrentDestination().getId();
    }

    private Fragment current() {
        java.util.List<Fragment> shown = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments();
        // The last entry is the most recently added fragment or sheet; an empty list throws
        // IndexOutOfBoundsException.
        return shown.get(shown.size() - 1);
    }

    private static void idle() {
        // Runs navigation transactions and observer updates posted to the main looper before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int viewId) {
        current().requireView().findViewById(viewId).performClick();
        idle();
    }

    @Test
    public void menuLeadsToLicenceListAndHelpPages() {
        openMenuAndClick(R.id.menu_item_about);
        assertEquals(R.id.aboutFragment2, destination());
        click(R.id.action_licenses);
        assertEquals(R.id.licensesFragment2, destination());
        click(R.id.action_other_licenses);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), started.getComponent().getClassName());
        // The licence list activity is built from the exact recorded intent, and the first child
        // of its content view is expected to be the ListView.
        ViewGroup content = Robolectric.buildActivity(OssLicensesMenuActivity.class, started).setup().get()
                .findViewById(android.R.id.content);
        ListView list = (ListView) content.getChildAt(0);
        assertEquals(5, list.getCount());
        assertEquals("ZXing", list.getItemAtPosition(3));

        openMenuAndClick(R.id.menu_item_help);
        assertEquals(R.id.helpFragment, destination());
        click(R.id.action_scanner_features);
        assertEquals(R.id.helpScannerFragment, destination());
        assertEquals("Scanner features",
                ((TextView) current().requireView().findViewById(R.id.collapsed_toolbar_title)).getText().toString());
        // Back on the help page, so the next help item can be clicked there.
        nav.navigateUp();
        idle();
        click(R.id.action_generator_howto);
        assertEquals(R.id.helpGeneratorFragment, destination());
        nav.navigateUp();
        idle();
        click(R.id.action_barcode_formats);
        assertEquals(R.id.helpBarcodeFormatsFragment, destination());
        // Each format's picture must have a drawable loaded.
        for (int id : new int[]{R.id.qrcode_barcode, R.id.pdf417_barcode, R.id.codabar_barcode}) {
            assertNotNull(((ImageView) current().requireView().findViewById(id)).getDrawable());
        }
        nav.navigateUp();
        idle();
        // The introduction opened from help is its own destination, welcomeFragmentHelp, not the
        // first-start one.
        click(R.id.action_first_start_introduction);
        assertEquals(R.id.welcomeFragmentHelp, destination());
    }

    @Test
    public void menuItemsReachTheirTargetsAndStartTheirIntents() {
        // ViewModelProvider(activity) returns the activity's instance, so setPremium reaches
        // observers of that same instance.
        PremiumViewModel premium = new ViewModelProvider(activity).get(PremiumViewModel.class);
        premium.setPremium(false);
        View upgrade = openMenu().findViewById(R.id.menu_item_upgrade);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        premium.setPremium(true);
        // Read with no idle after setPremium, so the item's visibility must follow the change
        // without a looper turn.
        assertEquals(View.GONE, upgrade.getVisibility());
        // Set back to free, the state in which the upgrade item is offered, before clicking it.
        premium.setPremium(false);
        upgrade.performClick();
        idle();
        assertEquals(R.id.upgradeFragment, destination());
        // The upgrade screen receives MAIN_MENU as its Serializable origin argument.
        assertEquals(UpgradeFragment.Origin.MAIN_MENU,
                nav.getCurrentBackStackEntry().getArguments().getSerializable("origin"));
        openMenuAndClick(R.id.menu_item_settings);
        assertEquals(R.id.settingsFragment2, destination());
        openMenuAndClick(R.id.menu_item_backup);
        assertEquals(R.id.backupRestoreFragment2, destination());

        // The same store address is expected from both the rate item and the share text.
        String store = "https://play.google.com/store/apps/details?id=com.example.qrtools";
        Intent rate = openMenuAndStart(R.id.menu_item_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        Intent contact = openMenuAndStart(R.id.menu_item_contact);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:", contact.getDataString());
        assertEquals("feedback@mail.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on QR Tools 6.9", contact.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent share = openMenuAndStart(R.id.menu_item_share);
        // The share item may wrap ACTION_SEND in choosers; each layer is unwrapped through
        // EXTRA_INTENT.
        while (Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOffersProPageToPremiumUsersAndOpensPrivacyPolicy() {
        openMenuAndClick(R.id.menu_item_about);
        View pro = current().requireView().findViewById(R.id.action_pro_version);
        // Hidden while the user is not premium.
        assertEquals(View.GONE, pro.getVisibility());
        new ViewModelProvider(activity).get(PremiumViewModel.class).setPremium(true);
        // Unlike the menu, the about screen needs a looper turn before the pro entry shows.
        idle();
        assertEquals(View.VISIBLE, pro.getVisibility());
        click(R.id.action_privacy_policy);
        assertEquals("https://sites.google.com/view/example-apps/privacy-policy?authuser=0",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.action_pro_version);
        assertEquals(R.id.proVersionFragment2, destination());
    }
}
