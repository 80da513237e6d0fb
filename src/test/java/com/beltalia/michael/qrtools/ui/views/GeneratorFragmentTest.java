/*
 * Drives MainActivity's generator screen under Robolectric and checks its output by decoding the
 * preview image with ZXing. Every test first runs start, either directly or through openGenerator,
 * and so sets the activity and nav fields that the helpers read. Tests fill views by id and click
 * generate. generate and waitForPreview then poll: they idle the main looper, decode the preview
 * bitmap, and stop once the decoded "FORMAT:text" string starts with the expected prefix.
 * shownSheet returns the newest child fragment of the nav host, so a test can reach the bottom
 * sheet it just opened.
 */
package com.beltalia.michael.qrtools.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.qrtools.MainActivity;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.ui.bottomsheets.ColorPickerBottomSheet;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.time.Duration;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.barcode.ImageData;
import drawing.BarcodeContent;
import viewmodel.GeneratorViewModel;

/**
 * The generator from MainActivity's navigation graph: each input's content goes through the
 * renderer into the preview, whose image ZXing reads back; the format picker, the styling and
 * colour sheets and the input rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratorFragmentTest {
    /**
     * Set by start and read by every helper, so start must run before any click, type or preview
     * call.
     */
    private MainActivity activity;
    private NavController nav;

    private void start() {
        // commit writes synchronously, so the stored false is already there when the activity
        // built below reads first_app_start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("first_app_start", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN));
        // setup runs create, start and resume, so the activity's views can be found as soon as it
        // returns.
        activity = controller.setup().get();
        nav = NavHostFragment.findNavController(
                activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        // Drains work posted during startup, so the home destination is showing before a test
        // clicks on it.
        idle();
    }

    private void openGenerator() {
        start();
        activity.findViewById(R.id.generator_button).performClick();
        idle();
    }

    private static void idle() {
        // idle runs only tasks that are due now and does not advance the looper clock, which is
        // why the app-list wait below uses idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    private Bitmap preview() {
        Drawable shown = ((ImageView) activity.findViewById(R.id.barcode_image_generator)).getDrawable();
        // Null while nothing is shown yet or when the drawable is not a bitmap; decode treats both
        // as no code yet.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    /** Generates and waits for the preview to show content that starts so; returns what it shows. */
    private String generate(String start) throws InterruptedException {
        click(R.id.button_generate);
        return waitForPreview(start);
    }

    private String waitForPreview(String start) throws InterruptedException {
        String shown = null;
        // Allows up to 300 rounds of a 10 ms sleep plus a looper idle, about three seconds of real
        // time for a background render. On timeout it returns the last decode, which is null or
        // other content, so the caller's assertEquals reports what was actually shown.
        for (int i = 0; i < 300 && (shown == null || !shown.startsWith(start)); i++) {
            Thread.sleep(10);
            idle();
            shown = decode();
        }
        return shown;
    }

    private String decode() {
        Bitmap bitmap = preview();
        if (bitmap == null) {
            return null;
        }
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader spend more effort, which helps with styled modules such as
        // the circles used in the styling test.
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints);
            // The format's enum name is joined to the text, for example "QR_CODE:Hello generator",
            // so one string checks both the symbology and the content.
            return result.getBarcodeFormat() + ":" + result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void eachInputTypeGivesContentThatDecodesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers one fake launcher entry so the app picker lists exactly one app; its package
        // name then appears in the store link asserted below.
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.Main";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        notes.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);
        // Supplies one scanned network with WPA2 capabilities; its SSID and the WPA type both show
        // up in the WIFI string.
        ScanResult cafe = new ScanResult();
        cafe.SSID = "CafeNet";
        cafe.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(cafe));
        // Location is switched on in secure settings and fine location is granted, so the
        // current-location button can receive the fix simulated further down.
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openGenerator();

        type(R.id.content_text_field, "Hello generator");
        assertEquals("QR_CODE:Hello generator", generate("QR_CODE:Hello generator"));

        click(R.id.chip_type_app);
        click(R.id.button_select_app);
        RecyclerView apps = shownSheet().requireView().findViewById(R.id.recycler_view_apps);
        // The installed apps load in the background and are listed 800 ms later.
        for (int i = 0; i < 300 && apps.getChildCount() == 0; i++) {
            Thread.sleep(10);
            // idleFor advances the looper clock by 100 ms each round, so the 800 ms delay passes
            // after about eight rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Row 0 is the only app registered above.
        apps.getChildAt(0).performClick();
        idle();
        String store = "QR_CODE:https://play.google.com/store/apps/details?id=com.example.notes";
        assertEquals(store, generate(store));

        click(R.id.chip_type_wifi);
        click(R.id.button_select_wifi);
        RecyclerView networks = shownSheet().requireView().findViewById(R.id.recycler_view_wifi);
        // Picking the single scanned network fills the SSID; type then sets the password.
        networks.getChildAt(0).performClick();
        idle();
        type(R.id.input_pw, "secret;1");
        // The ';' in the password comes out escaped as '\;' because ';' ends each WIFI field; the
        // Java literal "\\;" is a single backslash followed by a semicolon.
        assertEquals("QR_CODE:WIFI:T:WPA;S:CafeNet;P:secret\\;1;;", generate("QR_CODE:WIFI:T:WPA;S:CafeNet;P:secret\\;1;;"));

        click(R.id.chip_type_event);
        type(R.id.input_title, "Team meeting");
        // Only the prefix is fixed, because further event lines follow the SUMMARY line.
        String event = generate("QR_CODE:BEGIN:VEVENT");
        assertTrue(event, event.startsWith("QR_CODE:BEGIN:VEVENT\nSUMMARY:Team meeting\n"));

        click(R.id.chip_type_location);
        click(R.id.button_current_location);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.25);
        here.setLongitude(16.5);
        // simulateLocation delivers this fix to the listeners registered after the button click.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The address is looked up off the main thread; the place shows once the lookup is back.
        View place = activity.findViewById(R.id.cardview_selected_place);
        for (int i = 0; i < 300 && place.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("QR_CODE:geo:48.25,16.5", generate("QR_CODE:geo:48.25,16.5"));

        click(R.id.chip_type_phone);
        type(R.id.phone_number_text_field, "+436601234567");
        assertEquals("QR_CODE:tel:+436601234567", generate("QR_CODE:tel:+436601234567"));

        click(R.id.chip_type_sms);
        type(R.id.phone_number_text_field, "+436601234567");
        type(R.id.message_text_field, "See you");
        assertEquals("QR_CODE:SMSTO:+436601234567:See you", generate("QR_CODE:SMSTO:+436601234567:See you"));
    }

    /** Opens the generator with a contact shared to the app, as home hands it over (HomeFragment, SHARE_VCARD). */
    private void shareContact(String lines) {
        // The label carries vCard text with CRLF line ends. The lines argument is inserted between
        // FN and END:VCARD, so each entry in it must end with its own CRLF.
        ImageData contact = new ImageData();
        contact.setLabel("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ada Lovelace\r\n" + lines + "END:VCARD\r\n");
        Bundle args = new Bundle();
        args.putString("qrcode_type", "vcard");
        args.putSerializable("data_share_contact", contact);
        // The global action reaches the generator from any current destination and passes the type
        // and the contact as arguments.
        nav.navigate(R.id.action_global_generatorFragment2, args);
        idle();
    }

    @Test
    public void sharedContactBecomesVcardCode() throws Exception {
        start();
        shareContact("TEL;TYPE=CELL:+441234567\r\nEMAIL:ada@example.com\r\n");
        assertEquals("Ada Lovelace", ((TextView) activity.findViewById(R.id.contact_name)).getText().toString());
        assertTrue(((Chip) activity.findViewById(R.id.chip_type_contact)).isChecked());

        String shown = generate("QR_CODE:BEGIN:VCARD");
        // The result is parsed back with the app's vCard reader instead of being compared as text,
        // so field order and extra fields do not affect the test.
        BarcodeContent.Contact card = new BarcodeContent.Contact().fromVCard(shown.substring("QR_CODE:".length()));
        assertEquals("Ada Lovelace", card.getName());
        assertEquals(Collections.singletonList("+441234567"), card.getPhoneNumbers());
        assertEquals(Collections.singletonList("ada@example.com"), card.getEmails());

        // The camera permission does not open the picker: the contacts permission is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.button_select_contact);
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        click(R.id.chip_type_text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_text_field).getVisibility());
    }

    @Test
    public void sharedContactWithARepeatedNumberShowsTheRestAndBecomesACode() throws Exception {
        start();
        shareContact("TEL;TYPE=CELL:+441234567\r\nTEL;TYPE=CELL:+441234567\r\nEMAIL:ada@example.com\r\n");
        // The duplicated number fills only the primary phone field, the secondary one stays
        // hidden, and the email still shows.
        assertEquals(View.GONE, activity.findViewById(R.id.phone_number_secondary).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_primary).getVisibility());
        String shown = generate("QR_CODE:BEGIN:VCARD");
        assertTrue(shown, shown != null && shown.startsWith("QR_CODE:BEGIN:VCARD"));
    }

    @Test
    public void formatPickerSwitchesToALinearFormat() throws Exception {
        openGenerator();
        click(R.id.current_barcode_format);
        // The click goes to a view inside the format sheet, found as the newest child fragment.
        shownSheet().requireView().findViewById(R.id.barcode_format_ean13).performClick();
        idle();
        assertEquals("EAN-13", ((TextView) activity.findViewById(R.id.barcode_format)).getText().toString());
        // A linear format hides the content-type chips, leaving only the plain content field.
        assertEquals(View.GONE, activity.findViewById(R.id.content_type_container).getVisibility());
        type(R.id.content_text_field, "590123412345");
        // The check digit is added.
        assertEquals("EAN_13:5901234123457", generate("EAN_13:"));

        // Six UPC-E digits are number system 0's code; its check digit is added.
        new ViewModelProvider(activity).get(GeneratorViewModel.class).setBarcodeFormat("upce");
        idle();
        type(R.id.content_text_field, "123456");
        // Six-digit trace: 123456 ends in 6, so it expands to UPC-A 0 12345 00006. The digits in
        // the weight-3 positions give (0+2+4+0+0+6)×3=36, the rest give 1+3+5+0+0=9, the total is
        // 45, and the check digit is 5.
        assertEquals("UPC_E:01234565", generate("UPC_E:"));
    }

    @Test
    public void colourAndStylingResultsReachThePreview() throws Exception {
        openGenerator();
        type(R.id.content_text_field, "Styled");
        // The first generate yields a plain preview before any colour or styling is applied.
        generate("QR_CODE:Styled");

        click(R.id.custom_color_button);
        ColorPickerBottomSheet picker = (ColorPickerBottomSheet) shownSheet();
        // The swatch is selected in code instead of by touch; apply then closes the sheet and the
        // preview is redrawn.
        picker.onSwatchSelected(0xFF1B5E20);
        picker.requireView().findViewById(R.id.apply_button).performClick();
        idle();
        waitForPreview("QR_CODE:Styled");
        // More than 1000 pixels with exactly this ARGB value show that the chosen colour reached
        // the drawn modules.
        assertTrue(countPixels(preview(), 0xFF1B5E20) > 1000);

        // The square-module bitmap is kept for comparison: circles cover less of each module, so
        // fewer pixels carry the colour while the code must still decode.
        Bitmap square = preview();
        click(R.id.custom_styling_button);
        shownSheet().requireView().findViewById(R.id.dot_shape_circle_chip).performClick();
        shownSheet().requireView().findViewById(R.id.apply_styling_button).performClick();
        idle();
        assertEquals("QR_CODE:Styled", waitForPreview("QR_CODE:Styled"));
        assertTrue(countPixels(preview(), 0xFF1B5E20) < countPixels(square, 0xFF1B5E20));
    }

    @Test
    public void invalidInputShowsTheInputsErrorAndGeneratesNothing() {
        openGenerator();
        // Generating with an empty text field shows the no-content error on its layout.
        click(R.id.button_generate);
        assertError(R.id.content_input_layout, R.string.error_no_content);

        GeneratorViewModel model = new ViewModelProvider(activity).get(GeneratorViewModel.class);
        // Six digits do not meet EAN-8's condition, so the content layout shows the condition
        // error.
        model.setBarcodeFormat("ean8");
        idle();
        type(R.id.content_text_field, "123456");
        click(R.id.button_generate);
        assertError(R.id.content_input_layout, R.string.error_condition_not_fulfilled);

        // The format is switched back to QR so the content-type chips show again for the cases
        // below.
        model.setBarcodeFormat("qrcode");
        click(R.id.chip_type_wifi);
        type(R.id.input_pw, "secret");
        click(R.id.button_generate);
        // A password without a selected network gives the SSID error.
        assertError(R.id.ssid_input_layout, R.string.error_no_ssid);

        click(R.id.chip_type_sms);
        type(R.id.phone_number_text_field, "call me");
        click(R.id.button_generate);
        assertError(R.id.phone_number_input_layout, R.string.error_invalid_phone_number);

        click(R.id.chip_type_event);
        click(R.id.button_generate);
        assertError(R.id.title_input_layout, R.string.error_no_event_title);

        // These four types report failure by toast instead of on an input layout, so assertToast
        // clicks generate and reads the latest toast.
        click(R.id.chip_type_phone);
        type(R.id.phone_number_text_field, "call me");
        assertToast(R.string.error_invalid_phone_number);
        click(R.id.chip_type_app);
        assertToast(R.string.error_no_app);
        click(R.id.chip_type_location);
        assertToast(R.string.error_no_location);
        click(R.id.chip_type_contact);
        assertToast(R.string.error_no_contact);
        // None of the failed attempts ever filled the preview.
        assertNull(((ImageView) activity.findViewById(R.id.barcode_image_generator)).getDrawable());
    }

    private void assertToast(int messageId) {
        click(R.id.button_generate);
        assertEquals(activity.getString(messageId), ShadowToast.getTextOfLatestToast());
    }

    private void assertError(int layoutId, int messageId) {
        assertEquals(activity.getString(messageId),
                String.valueOf(((TextInputLayout) activity.findViewById(layoutId)).getError()));
    }

    private Fragment shownSheet() {
        // Sheets the generator opens are added to the nav host's child fragment manager, and the
        // last one in the list is the most recent. The get call throws if the list is empty.
        java.util.List<Fragment> shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Matches the exact ARGB value only, so anti-aliased edge pixels of a blended
                // colour are not counted.
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }
}
