/*
 * Receives a scanned barcode and its flags as intent extras, styles the system bars for the
 * current dark mode and API level, and then dispatches the code. processBarcode routes structured
 * formats to bottom sheets (contact, phone, wifi, location, event), to a URL, or to the product
 * handler, and it hands any other structured format to detectAndHandle, which guesses the type
 * from the raw text. Codes it cannot handle go to the decoder in SubActivity when forwarding is
 * allowed, and otherwise end in an error toast. The listener methods are called back by the sheets
 * and the result dialog, and they start system intents for dialing, messaging, mail, contacts,
 * calendar, maps and Wi-Fi. Several paths end in finishActivity, which closes the activity without
 * an exit animation.
 */
package com.beltalia.michael.qrtools.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.vision.barcode.Barcode;
import com.beltalia.michael.qrtools.InitApplication;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.SubActivity;
import com.beltalia.michael.qrtools.bottomsheets.BarcodeSheet;
import com.beltalia.michael.qrtools.bottomsheets.ContactSheet;
import com.beltalia.michael.qrtools.bottomsheets.EventSheet;
import com.beltalia.michael.qrtools.bottomsheets.LocationSheet;
import com.beltalia.michael.qrtools.bottomsheets.WifiSheet;
import com.beltalia.michael.qrtools.database.AppDatabase;
import com.beltalia.michael.qrtools.dialogs.ResultDialog;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.models.BarcodeEntity;
import com.beltalia.michael.qrtools.models.ContactCard;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.util.Locale;

/**
 * Empty Activity that gets started as soon as anything is scanned
 */

public class ApplyBarcodeActivity extends AppCompatActivity implements ContactSheet.ContactSheetListener,
        WifiSheet.WifiSheetListener,
        EventSheet.EventSheetListener,
        BarcodeSheet.BarcodeSheetListener,
        LocationSheet.LocationSheetListener,
        ResultDialog.ResultDialogListener {

    /**
     * Set in onCreate before any dispatch, and used only by saveToHistory.
     */
    private AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either dark mode setting selects the dark bar colours.
        if (InitApplication.getInstance().isDarkModeEnabled() ||
                InitApplication.getInstance().isAutoDarkModeOn()) {
            // From Android Q on, the navigation bar is transparent and LAYOUT_HIDE_NAVIGATION lets
            // the content draw behind it; from O to P a fixed pre-Q colour is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarColor(this.getColor(android.R.color.transparent));
                getWindow().setStatusBarColor(this.getColor(R.color.dark_mode_background));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setNavigationBarColor(this.getColor(R.color.navBarColorPreQ));
                getWindow().setStatusBarColor(this.getColor(R.color.dark_mode_background));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // Clearing every flag to 0 removes light-icon flags, so the icons stay light on
                // the dark bars.
                getWindow().getDecorView().setSystemUiVisibility(0);
                getWindow().setNavigationBarColor(getColor(R.color.dark_mode_background));
                getWindow().setStatusBarColor(getColor(R.color.dark_mode_background));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarColor(this.getColor(android.R.color.transparent));
                getWindow().setStatusBarColor(this.getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setNavigationBarColor(this.getColor(R.color.navBarColorPreQ));
                getWindow().setStatusBarColor(this.getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // Below O only the status bar gets the light-icon flag, because
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26.
                getWindow().setStatusBarColor(this.getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        database = AppDatabase.getInstance(this);
        // Each flag defaults to false when its extra is absent.
        boolean isHistoryEligible = getIntent().getBooleanExtra("history", false);
        // Read from the "forward_to_decoding" extra and passed on as processBarcode's
        // forwardToDecoding argument.
        boolean forwardToEncoding = getIntent().getBooleanExtra("forward_to_decoding", false);
        boolean skipApplying = getIntent().getBooleanExtra("skip_applying", false);
        // Falls back to 104 when the caller gives no scan type.
        int scannedCodeType = getIntent().getIntExtra("scan_type", 104);
        // The "barcode" extra is required: on the normal path, a missing one makes the valueFormat
        // read below throw NullPointerException.
        Barcode scannedBarcode = getIntent().getParcelableExtra("barcode");
        Barcode2 barcode2 = new Barcode2(scannedBarcode, scannedCodeType);
        // Skipping saves to history whatever the history flag says, and then goes straight to the
        // decoder.
        if (skipApplying) {
            saveToHistory(barcode2);
            openDecoder(barcode2);
        } else {
            // The detector's valueFormat, not the scan type extra, picks the branch in
            // processBarcode.
            processBarcode(scannedBarcode.valueFormat, barcode2, isHistoryEligible, forwardToEncoding);
        }
    }

    /**
     * Every branch that finishes the activity still returns here, so the history save at the end
     * runs for every branch except the default case.
     */
    private void processBarcode(int detectedCodeType,
                                Barcode2 inputBarcode,
                                boolean isHistoryEligible,
                                boolean forwardToDecoding) {
        //scanning
        String rawValue = inputBarcode.getRawValue();
        if (inputBarcode.hasStructuredValue()) {
            switch (detectedCodeType) {
                case Barcode.CONTACT_INFO: //vCard
                    try {
                        // A null result from this chain leads to the decoder or to the error
                        // toast. Only ExceptionInInitializerError is caught; it shows a toast and
                        // then breaks, so the barcode is still saved when eligible.
                        VCard vcard = Ezvcard.a(rawValue).b();
                        if (vcard != null) {
                            showContactSheet(vcard);
                        } else if (forwardToDecoding) {
                            openDecoder(inputBarcode);
                        } else {
                            showUnsupportedError();
                        }
                    } catch (ExceptionInInitializerError error) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                    break;
                case Barcode.PHONE: //Phone number
                    ContactCard contactCard = new ContactCard();
                    contactCard.setPhoneNumber(rawValue);
                    showPhoneSheet(contactCard);
                    break;
                case Barcode.URL:
                    //check if found value starts with http://
                    if (rawValue.startsWith("http://") || rawValue.startsWith("https://")) {
                        openUrl(rawValue);
                    } else {
                        openUrl("http://" + rawValue);
                    }
                    break;
                case Barcode.WIFI:
                    showWifiSheet(rawValue);
                    break;
                case Barcode.GEO:
                    // Expects a "geo:" prefix in any case followed by a comma-separated pair. For
                    // example, "GEO:48.1,11.5" gives latitude "48.1" and longitude "11.5". Any
                    // further coordinate and parameters after ";" or "?" are ignored.
                    String geoCoordinates = rawValue.substring(rawValue.indexOf(":") + 1).split("[;?]")[0];
                    // The payload must contain a comma; without one, the split has a single
                    // element and reading index 1 throws ArrayIndexOutOfBoundsException, which
                    // nothing in this method catches.
                    String latitude = geoCoordinates.split(",")[0].trim();
                    String longitude = geoCoordinates.split(",")[1].trim();
                    String geoLongUri = "geo:" + latitude + "," + longitude + "?q=" + getString(R.string.location_from_qrcode) + "@" + latitude + "," + longitude;
                    // Longitude comes first here, matching the order of the showLocationSheet
                    // parameters.
                    showLocationSheet(longitude, latitude);
                    break;
                case Barcode.CALENDAR_EVENT:
                    showEventSheet(rawValue);
                    break;
                default:
                    //try to get the correct scan type and act accordingly and update given barcode2
                    detectAndHandle(isHistoryEligible, forwardToDecoding, inputBarcode);
                    // Returns instead of breaking, so the save below does not run twice;
                    // detectAndHandle saves on its own after it has set the content type.
                    return;
            }
        } else if (inputBarcode.isProductCode()) {
            handleProductInfo(inputBarcode);
        } else if (forwardToDecoding) {
            //forward
            openDecoder(inputBarcode);
        } else {
            showUnsupportedError();
        }
        // Runs after the handler has started its sheet or intent, and also after
        // showUnsupportedError has already finished the activity.
        if (isHistoryEligible) saveToHistory(inputBarcode);
    }

    private void handleProductInfo(Barcode2 inputBarcode) {
        //possible product barcode
        //check if we should show all existing information or not
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Direct mode is off unless the user enabled it, so by default a sheet is shown first.
        boolean directMode = prefs.getBoolean("pref_product_show_info_direct_mode", false);
        if (directMode) {
            //straight search
            searchProductInfo(inputBarcode.getRawValue());
        } else {
            //show a sheet
            showBarcodeSheet(inputBarcode);
        }
    }

    private void searchCodeCheck(String code) {
        // The code is appended to the query without encoding.
        String url = "https://www.codecheck.info/product.search?q=" + code + "&OK=Suchen";
        openUrl(url);
    }

    private void showUnsupportedError() {
        //this barcode is not supported
        Toast.makeText(ApplyBarcodeActivity.this, R.string.error_no_applicable_barcode, Toast.LENGTH_LONG).show();
        // The toast uses the activity context and is shown before the activity finishes.
        finishActivity();
    }

    private boolean isWifiPayload(String rawValue) {
        // Exact, case-sensitive prefix test: "WIFI:S:home;T:WPA;;" matches, while
        // "WIFI:T:WPA;S:home;;" does not, because S must come first.
        return rawValue.startsWith("WIFI:S:");
    }

    private void showEventSheet(String rawValue) {
        Bundle args = new Bundle();
        args.putSerializable("event", rawValue);
        EventSheet eventSheet = new EventSheet();
        eventSheet.setArguments(args);
        // onRequestPermissionsResult looks the sheet up by the "bs_tag_event" tag, so the two
        // strings must stay the same.
        eventSheet.show(getSupportFragmentManager(), "bs_tag_event");
    }

    private void showWifiSheet(String rawValue) {
        Bundle args = new Bundle();
        args.putSerializable("wifi", rawValue);
        WifiSheet wifiSheet = new WifiSheet();
        wifiSheet.setArguments(args);
        wifiSheet.show(getSupportFragmentManager(), wifiSheet.getTag());
    }

    /**
     * Only a German system language goes to codecheck; for example, "de" goes there and "en" or
     * "fr" go to barcodelookup.
     */
    private void searchProductInfo(String rawValueFromCode) {
        String systemLanguage = Locale.getDefault().getLanguage();
        if (!systemLanguage.equals(Locale.GERMAN.getLanguage())) {
            searchBarcodeLookup(rawValueFromCode);
        } else {
            searchCodeCheck(rawValueFromCode);
        }
    }

    private void openUrl(String url) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Custom tabs are off unless the switch in the settings screen was turned on.
        boolean willUseCustomTabs = prefs.getBoolean("pref_use_custom_tabs", false);
        if (willUseCustomTabs) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.b(getColor(R.color.white));
            builder.a(getColor(R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.a();
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        // Finishes right after launching, whichever browser path was taken.
        finishActivity();
    }

    private void searchBarcodeLookup(String code) {
        String url = "https://www.barcodelookup.com/" + code;
        openUrl(url);
    }

    @Override
    public void sendSms(String number) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The "smsto:" URI carries only the number; the activity stays open, and nothing happens
        // when no app can handle the intent.
        intent.setData(Uri.parse("smsto:" + number));
        //empty text for now
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void saveToHistory(Barcode2 barcode2) {
        //add it to database
        BarcodeEntity entity = new BarcodeEntity(barcode2);
        // The entity is built from the Barcode2 at save time, so any content type set earlier is
        // included.
        database.barcodeDao().insert(entity);
    }

    @Override
    public void openGeoLocation(String latitude, String longitude) {
        // For latitude 48.1 and longitude 11.5, this builds "geo:48.1,11.5?q=<label>@48.1,11.5",
        // which puts a labelled pin at that point.
        String geoLongUri = "geo:" + latitude + "," + longitude + "?q=" + getString(R.string.location_from_qrcode) + "@" + latitude + "," + longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(geoLongUri));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            // Finishes only when a map app was found, so the sheet can still be used otherwise.
            finishActivity();
        }
    }

    @Override
    public void addContact(String name,
                           String workNumber,
                           String mobileNumber,
                           String email,
                           String address) {
        Intent intent = new Intent("android.intent.action.INSERT");
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // Each field is added only when it is non-null and non-empty; the work number fills the
        // primary phone slot and the mobile number the secondary one.
        if (name != null && !name.isEmpty()) intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        if (workNumber != null && !workNumber.isEmpty()) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, workNumber);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        }
        if (mobileNumber != null && !mobileNumber.isEmpty()) {
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, mobileNumber);
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        }
        if (email != null && !email.isEmpty()) intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        if (address != null && !address.isEmpty()) intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
    }

    /**
     * The checks run in a fixed order, URL, then email, then phone, then Wi-Fi, then vCard, and
     * the first match wins. Each match sets a content type after its handler has been started. The
     * decoder and error branches set none but still save when eligible. Any exception, including
     * one thrown by the history save, ends in showUnsupportedError.
     */
    private void detectAndHandle(boolean isHistoryEligible, boolean forwardToDecoding,
                                 Barcode2 inputBarcode) {
        String rawValue = inputBarcode.getRawValue();
        try {
            if (Patterns.WEB_URL.matcher(rawValue).matches()) {
                //Web Url
                if (rawValue.startsWith("http://") || rawValue.startsWith("https://")) {
                    openUrl(rawValue);
                } else {
                    openUrl("http://" + rawValue);
                }
                inputBarcode.setContentType("link");
            } else if (Patterns.EMAIL_ADDRESS.matcher(rawValue).matches()) {
                //Email
                sendEmail(rawValue);
                inputBarcode.setContentType("email");
            } else if (PhoneNumberUtils.isGlobalPhoneNumber(rawValue) ||
                    rawValue.startsWith("+4")) {
                //Phone
                ContactCard contactCard = new ContactCard();
                contactCard.setPhoneNumber(rawValue);
                showPhoneSheet(contactCard);
                inputBarcode.setContentType("phone");
            } else {
                //wifi and vcard
                if (isWifiPayload(rawValue)) {
                    showWifiSheet(rawValue);
                    inputBarcode.setContentType("wifi");
                } else {
                    //vCard
                    VCard vCard = Ezvcard.a(rawValue).b();
                    if (vCard != null) {
                        showContactSheet(vCard);
                        inputBarcode.setContentType("vcard");
                    } else {
                        //forward user to barcode decoding
                        if (forwardToDecoding) {
                            openDecoder(inputBarcode);
                        } else {
                            showUnsupportedError();
                        }
                    }
                }
            }
            // Saving inside the try means a failed insert ends in the unsupported error toast.
            if (isHistoryEligible) saveToHistory(inputBarcode);
        } catch (Exception e) {
            showUnsupportedError();
        }
    }

    private void showContactSheet(VCard vCard) {
        // Returns silently on null, which is why both callers test for null first and choose the
        // fallback themselves.
        if (vCard == null) return;
        ContactCard contactCard = new ContactCard();
        contactCard.fillFromVCard(vCard);
        Bundle args = new Bundle();
        args.putSerializable("vcard", contactCard);
        ContactSheet contactSheet = new ContactSheet();
        contactSheet.setArguments(args);
        // The contact sheet and the phone sheet share the "bs_tag_contact" tag.
        contactSheet.show(getSupportFragmentManager(), "bs_tag_contact");
    }

    public void openDecoder(Barcode2 inputBarcode2) {
        //forward to the decoder in SubActivity
        Intent intent = new Intent(this, SubActivity.class);
        // SubActivity reads "action" and "origin" to open its decoder for this barcode.
        intent.putExtra("action", "decoder");
        intent.putExtra("origin", "apply");
        intent.putExtra("scanned_barcode", inputBarcode2);
        startActivity(intent);
        finishActivity();
    }

    private void showPhoneSheet(ContactCard contactCard) {
        Bundle args = new Bundle();
        args.putSerializable("vcard", contactCard);
        // The phone flag set to true is what separates this use of ContactSheet from the full
        // vCard view.
        args.putBoolean("phone", true);
        ContactSheet contactSheet = new ContactSheet();
        contactSheet.setArguments(args);
        contactSheet.show(getSupportFragmentManager(), "bs_tag_contact");
    }

    @Override
    public void openUri(Uri uri) {
        //open a given uri
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Like the other intent helpers, this does nothing and keeps the activity open when no app
        // can handle the URI.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        finish();
        // Called right after finish so the activity closes with no exit animation.
        overridePendingTransition(0, 0);
    }

    public void showBarcodeSheet(Barcode2 inputBarcode2) {
        //forward the input barcode to the bottomsheet
        Bundle args = new Bundle();
        args.putSerializable("barcode", inputBarcode2);
        BarcodeSheet barcodeBottomSheet = new BarcodeSheet();
        barcodeBottomSheet.setArguments(args);
        barcodeBottomSheet.show(getSupportFragmentManager(),
                barcodeBottomSheet.getTag());
    }

    public void showLocationSheet(String longitude, String latitude) {
        Bundle args = new Bundle();
        args.putString("longitude", longitude);
        args.putString("latitude", latitude);
        LocationSheet bottomSheet = new LocationSheet();
        bottomSheet.setArguments(args);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Adds the configuration, disconnects, enables the new network id with the flag set to true,
     * and reconnects. It finishes in both branches, after either a connecting toast that names the
     * SSID or an "Error" toast.
     */
    @Override
    public void addWifiConfiguration(WifiConfiguration wifiConfiguration) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int netId = wifiManager.addNetwork(wifiConfiguration);
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
            Toast.makeText(getApplicationContext(), getString(R.string.ph_wifi_connecting, wifiConfiguration.SSID), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
        }
        finishActivity();
    }

    @Override
    public void dialNumber(String number) {
        // ACTION_DIAL only fills in the number in the dialer; no call is placed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void addCalendarEvent(String title, String description, boolean allDay, long dateStart, long dateEnd) {
        // Title and description are optional, while start and end times in milliseconds are always
        // put in.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI);
        if (title != null && !title.isEmpty()) intent.putExtra(CalendarContract.Events.TITLE, title);
        if (description != null && !description.isEmpty()) intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        if (allDay) intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateStart);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateEnd);
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
    }

    @Override
    public void sendEmail(String mailAddress) {
        String[] recipients = new String[] {mailAddress};
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address travels in EXTRA_EMAIL, and the "mailto:" data limits the choice of apps to
        // mail apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finishActivity();
        }
    }

    @Override
    public void returnError(String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra("error_type", errorMessage);
        // Returns to the caller with result code 42345 and the message under "error_type"; plain
        // finish keeps the default transition.
        setResult(42345, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 4 is handled; a grant is passed to the event sheet if it is still
            // shown under its tag.
            case 4: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    EventSheet sheet = (EventSheet) getSupportFragmentManager().findFragmentByTag("bs_tag_event");
                    if (sheet!=null) sheet.onCalendarPermissionGranted();
                }
            }
        }
    }

    @Override
    public void connectWifiNetwork(String ssid, String passPhrase) {
        // The request asks for a WPA2 Wi-Fi network without the internet capability and passes a
        // NetworkCallback with no overridden methods. The activity is not finished afterwards.
        WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(passPhrase)
                .build();
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback();
        if (connectivityManager != null) {
            connectivityManager.requestNetwork(networkRequest, networkCallback);
        } else {
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
        }
    }
}
