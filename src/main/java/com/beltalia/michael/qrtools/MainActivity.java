package com.beltalia.michael.qrtools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.callbacks.ConsentFailureListener;
import app.callbacks.ConsentFormListener;
import app.callbacks.ConsentSuccessListener;
import app.callbacks.DialogNegativeListener;
import app.callbacks.DialogPositiveListener;
import app.callbacks.PurchaseFunction;
import app.settings.AppSettings;
import app.ui.binding.ActivityMainBinding;
import app.ui.listeners3.ExpandedBottomSheetFragment;
import billing.BillingViewModel;
import kotlin.Unit;
import viewmodels.PremiumViewModel;

/**
 * The single activity: hosts the navigation graph, applies the stored theme, turns shares from
 * other apps into the launch actions the home screen reads, keeps the premium state in step with
 * the billing and asks for ad consent.
 */
public final class MainActivity extends AppCompatActivity implements ExpandedBottomSheetFragment.FragmentInteractionListener {
    private static final String TAG = "MainActivity";

    private ActivityMainBinding binding;
    private PremiumViewModel premiumViewModel;
    private BillingViewModel billingViewModel;
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme(new AppSettings(this));
        super.onCreate(savedInstanceState);
        mapLaunchIntent(getIntent());
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewModelProvider provider = new ViewModelProvider(this);
        premiumViewModel = provider.get(PremiumViewModel.class);
        billingViewModel = provider.get(BillingViewModel.class);
        billingViewModel.getPurchases().observe(this, new PurchaseFunction(this)::invoke);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new ConsentSuccessListener(this), new ConsentFailureListener());
    }

    /**
     * Sets the stored night mode before the views exist, and Material You colours when enabled.
     */
    private void applyTheme(AppSettings settings) {
        switch (settings.readThemeName()) {
            case "DARK":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "AUTO":
                AppCompatDelegate.setDefaultNightMode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (settings.isMaterialYouEnabled()) {
            DynamicColors.applyToActivityIfAvailable(this);
        }
    }

    /**
     * Rewrites the intent in place into the actions and extras HomeFragment reads: a launcher start
     * becomes the quick start when the user chose a tool for it, a shared text, contact or picture
     * the generator or image scanner.
     */
    private void mapLaunchIntent(Intent intent) {
        String type = intent.getType();
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            String tool = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_quick_start_tool", "disabled");
            intent.setAction("disabled".equals(tool) ? null : "action_quick_start");
        } else if (Intent.ACTION_SEND.equals(intent.getAction()) && type != null) {
            if (type.startsWith("image/")) {
                intent.setAction("com.example.codora.SHARE_IMAGE");
                intent.putExtra("data_share_image", (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
            } else if (type.equals("text/x-vcard") || type.equals("text/vcard")) {
                intent.setAction("com.example.codora.SHARE_VCARD");
                intent.putExtra("data_share_vcard", (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
            } else if (type.equals("text/plain")) {
                intent.setAction("com.example.codora.SHARE_TEXT");
                intent.putExtra("data_share_text", intent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }

    /**
     * The billing publishes the verified Pro purchase, or null when the user owns none.
     */
    public static Object handlePurchase(MainActivity activity, Purchase purchase) {
        activity.premiumViewModel.setPremium(purchase != null);
        return Unit.INSTANCE;
    }

    /**
     * A finished billing task refreshes the billing, so purchases made meanwhile are picked up.
     */
    public static void handleBillingTask(MainActivity activity, Task task) {
        if (task.isSuccessful()) {
            activity.billingViewModel.refresh();
        }
    }

    public static void onBillingComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w(TAG, "Billing task failed", task.getException());
        }
    }

    public static void onConsentInfoUpdated(MainActivity activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(activity));
    }

    public static void onConsentInfoUpdateFailed(FormError error) {
        Log.w(TAG, "Consent info update failed: " + error.getErrorCode() + " " + error.getMessage());
    }

    /**
     * Runs when the consent form is done: without an error the ads start when consent allows them;
     * with one the user may retry.
     */
    public static void onConsentFormFailed(MainActivity activity, FormError error) {
        if (error == null) {
            if (activity.consentInformation.canRequestAds()) {
                MobileAds.initialize(activity);
            }
            return;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.consent_error_title)
                .setMessage(R.string.consent_error_message)
                .setPositiveButton(R.string.consent_retry, new DialogPositiveListener(activity))
                .setNegativeButton(R.string.consent_dismiss, new DialogNegativeListener())
                .show();
    }

    public static void onPositiveClick(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        onConsentInfoUpdated(activity);
    }

    public static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
