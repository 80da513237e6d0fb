/*
 * Starts the app as the launcher does and checks where navigation lands: the welcome pages on a
 * first start, home with a one-item history preview once an entry is stored, the generator or
 * image scanner for shared text or images, and the scanner when a quick-start tool is set. The
 * tests set state by writing default shared preferences and the history repository before
 * relaunching. launch and nav are package-visible so other tests in the package can use them.
 */
package com.beltalia.michael.qrtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.barcode.HistoryEntry;
import app.repository.HistoryRepository;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Starts the app as the launcher does: SplashActivity, then the activity it forwards to. */
    static MainActivity launch(Intent intent) {
        // setup runs create, start and resume; the splash must have started MainActivity, and its
        // recorded intent is used to build it so that whatever the splash put in that intent
        // reaches MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work posted during setup so the navigation destination is settled before callers
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static NavController nav(MainActivity activity) {
        // The cast expects nav_host_fragment to hold a NavHostFragment and throws
        // ClassCastException otherwise.
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void firstStartShowsWelcomeThenHomeWithHistoryPreview() {
        MainActivity activity = launch(launcherIntent());
        assertEquals(R.id.welcomeFragment, nav(activity).getCurrentDestination().getId());

        activity.findViewById(R.id.button_skip_intro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        // The default of true makes this fail if skipping never wrote the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first_app_start", true));
        assertEquals(R.id.toolsFragment, nav(activity).getCurrentDestination().getId());

        HistoryEntry entry = new HistoryEntry();
        entry.setContent("https://example.org");
        entry.setFormat("qrcode");
        entry.setType("link");
        entry.setDateCreated(new Date());
        // Stored before the relaunch, so the new home screen can load it.
        new HistoryRepository(context).insert(entry);
        MainActivity again = launch(launcherIntent());
        assertEquals(R.id.toolsFragment, nav(again).getCurrentDestination().getId());
        RecyclerView preview = again.findViewById(R.id.history_preview);
        // The preview fills after its query answers, hence another idle before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(1, preview.getAdapter().getItemCount());
        // With history present, main_scan_button is hidden and scan_button is expected to carry a
        // non-empty label.
        assertEquals(View.GONE, again.findViewById(R.id.main_scan_button).getVisibility());
        assertTrue(((TextView) again.findViewById(R.id.scan_button)).getText().length() > 0);
    }

    @Test
    public void sharesFromOtherAppsOpenTheGeneratorOrTheImageScanner() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_app_start", false).commit();
        Intent text = new Intent(Intent.ACTION_SEND).setClass(context, MainActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        // Built directly from an ACTION_SEND intent, without the splash.
        NavController controller = nav(Robolectric.buildActivity(MainActivity.class, text).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.generatorFragment2, controller.getCurrentDestination().getId());
        // The shared text reaches the generator as its data_share_text argument.
        assertEquals("shared words", controller.getCurrentBackStackEntry().getArguments().getString("data_share_text"));

        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/1");
        Intent image = new Intent(Intent.ACTION_SEND).setClass(context, MainActivity.class)
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, picture);
        controller = nav(Robolectric.buildActivity(MainActivity.class, image).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.imageScannerFragment2, controller.getCurrentDestination().getId());
        // The image Uri reaches the scanner unchanged as the Parcelable data_share_image argument.
        assertEquals(picture, controller.getCurrentBackStackEntry().getArguments().getParcelable("data_share_image"));
    }

    @Test
    public void launcherStartOpensTheScannerOnlyWhenAQuickStartToolIsChosen() {
        Context context = RuntimeEnvironment.getApplication();
        // Granted up front, since the second launch ends on the camera scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_app_start", false).commit();
        // Without pref_quick_start_tool, a launcher start stays on home.
        assertEquals(R.id.toolsFragment, nav(launch(launcherIntent())).getCurrentDestination().getId());

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_quick_start_tool", "decoder").commit();
        NavController controller = nav(launch(launcherIntent()));
        assertEquals(R.id.barcodeScannerFragment, controller.getCurrentDestination().getId());
        // The chosen tool name is passed on as the scanner's operation argument.
        assertEquals("decoder", controller.getCurrentBackStackEntry().getArguments().getString("operation"));
    }
}
