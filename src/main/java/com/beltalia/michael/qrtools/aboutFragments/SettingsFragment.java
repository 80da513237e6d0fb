/*
 * Shows the settings screen, loaded from the preferences XML resource in onCreate, and attaches a
 * lambda to each preference it handles that calls one of the handler methods below. The history
 * switch offers to delete the stored history when it is turned off, and the scanner sound switch
 * launches the system ringtone picker through the host activity and records the sound URI in
 * shared preferences. Other handlers swap the custom tabs summary, open the quick start, info and
 * about dialogs, or pass the dark mode preference to the host through SettingsActionListener. The
 * host activity must implement that listener, which onAttach enforces and onDetach releases.
 */
package com.beltalia.michael.qrtools.aboutFragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.dialogs.AboutDialog;
import com.beltalia.michael.qrtools.dialogs.InfoDialog;
import com.beltalia.michael.qrtools.dialogs.QuickStartDialog;
import com.beltalia.michael.qrtools.models.Constants;
import com.beltalia.michael.qrtools.support.AppUtils;
import com.beltalia.michael.qrtools.viewmodels.HistoryViewModel;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Holds the host activity from onAttach and is set back to null in onDetach, so
     * notifyHostListener only works while the fragment is attached.
     */
    private SettingsActionListener settingsListener;
    /**
     * Scoped to this fragment through ViewModelProvider(this), and used both for the history count
     * in the delete prompt and for deleteAll.
     */
    private HistoryViewModel historyViewModel;
    /**
     * Kept as a field because the public updateProductInfoSummary reads it after onCreate has
     * looked it up; calling it before onCreate would hit a null field.
     */
    private Preference productInfoPref;
    /**
     * Kept as a field for applyLanguage, which is first called at the end of onCreate and may be
     * called again later.
     */
    private Preference appLanguagePref;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SettingsActionListener fails fast with a RuntimeException
        // at attach time rather than later in notifyHostListener.
        if (context instanceof SettingsActionListener) {
            settingsListener = (SettingsActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.title_settings);
        // The XML must declare every key looked up below, since findPreference returns null for an
        // unknown key and the next calls on that preference would throw NullPointerException.
        addPreferencesFromResource(R.xml.preferences);
        // Created after the preferences are loaded and before any handler below can run, because
        // onHistoryPrefChanged and clearHistory both use it.
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        // get shared preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        //variables to intercept preference changes and clicks
        SwitchPreference historyPreference = (SwitchPreference) findPreference((CharSequence) "history_enabled");
        // The SwitchPreference casts require these keys to be declared as switches in the XML, or
        // a ClassCastException is thrown here.
        SwitchPreference customTabsPreference = (SwitchPreference) findPreference((CharSequence) "pref_use_custom_tabs");
        SwitchPreference playSoundPref = (SwitchPreference) findPreference((CharSequence) "pref_scanner_sound_enabled");
        Preference quickStartPref = findPreference((CharSequence) "pref_quick_start_tool");
        Preference darkModePref = findPreference((CharSequence) "pref_dark_mode_auto");
        productInfoPref = findPreference((CharSequence) "pref_product_info_provider");
        appLanguagePref = findPreference((CharSequence) "pref_app_language");

        // The lambda passes the typed switch in addition to the callback's own preference
        // argument, so the handler can call SwitchPreference methods without casting.
        historyPreference.a((preference, newValue) -> onHistoryPrefChanged(historyPreference, preference, newValue));

        customTabsPreference.a((preference, newValue) -> {
            // The new value is cast to Boolean and picks one of two summary strings; the lambda
            // returns true on both paths.
            if ((Boolean) newValue) {
                customTabsPreference.f(R.string.pref_browser_enabled_summary);
            } else {
                customTabsPreference.f(R.string.pref_browser_disabled_summary);
            }
            return true;
        });

        // Captures the shared preferences read above so the sound handler can read and write the
        // stored sound URI.
        playSoundPref.a((preference, newValue) -> onScannerSoundChanged(sharedPreferences, preference, newValue));

        quickStartPref.a(preference -> showQuickStart(preference));
        // dark mode switch
        darkModePref.a(preference -> notifyHostListener(preference));
        // Only non-pro builds take this branch, which gives the dark mode preference false and the
        // pro-only summary string.
        if (!Constants.isProVersion) {
            darkModePref.d(false);
            darkModePref.f(R.string.pref_only_pro_summary);
        }
        // Product Info Provider
        productInfoPref.a(preference -> showInfoDialog(preference));
        // app language
        appLanguagePref.a(preference -> showAboutDialog(preference));
        // Falls back to the AppUtils default provider when the key has never been written.
        updateProductInfoSummary(sharedPreferences.getString("pref_product_info_provider",
                AppUtils.getDefaultProductInfoProvider()));
        // The "default" fallback matches the last case of applyLanguage.
        applyLanguage(sharedPreferences.getString("pref_app_language", "default"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding on to an activity it is no longer
        // attached to.
        settingsListener = null;
    }

    /**
     * Converts the stored provider value into its display name through AppUtils before handing it
     * to the preference.
     */
    public void updateProductInfoSummary(String newValue) {
        productInfoPref.a(AppUtils.getProductInfoProviderName(newValue, getActivity()));
    }

    /**
     * Run by the OK button of the prompt built in onHistoryPrefChanged; the view argument is not
     * read. The snackbar is anchored to R.id.co_layout, so the host activity's layout must contain
     * that view.
     */
    public void clearHistory(Dialog dialog, View view) {
        //delete all entries
        historyViewModel.deleteAll();
        dialog.dismiss();
        Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_history_cleared), Snackbar.LENGTH_SHORT).j();
    }

    /**
     * Enabling writes the system default notification URI right away and then opens the picker, so
     * the stored value is never "none" while the switch is on, even if the picker is cancelled.
     * The picker is started from the activity with request code 5, so its result reaches the
     * activity and not this fragment. Disabling stores "none". The callback returns true in both
     * cases.
     */
    public boolean onScannerSoundChanged(SharedPreferences sharedPreferences, Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.select_scanner_sound));
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
            // The default-sound URI set just above is replaced as preselection only when a real
            // URI is stored; with "none" stored, the picker preselects the system default.
            String existingRingtoneUri = sharedPreferences.getString("pref_scanner_sound", "none");
            if (!existingRingtoneUri.equals("none")) intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(existingRingtoneUri));
            sharedPreferences.edit().putString("pref_scanner_sound", Settings.System.DEFAULT_NOTIFICATION_URI.toString()).apply();
            getActivity().startActivityForResult(intent, 5);
        } else {
            sharedPreferences.edit().putString("pref_scanner_sound", "none").apply();
        }
        return true;
    }

    /**
     * Codes that match no case leave the preference unchanged; "fr", for example, falls through
     * the switch without any call.
     */
    public void applyLanguage(String lang) {
        switch (lang) {
            case "en":
                appLanguagePref.f(R.string.language_en);
                break;
            case "de":
                appLanguagePref.f(R.string.language_de);
                break;
            case "it":
                appLanguagePref.f(R.string.language_it);
                break;
            case "default":
                appLanguagePref.f(R.string.default_);
                break;
        }
    }

    /**
     * Implemented by the host activity; the dark mode preference is the only caller, through
     * notifyHostListener.
     */
    public interface SettingsActionListener {
        void onSettingsAction();
    }

    public boolean showQuickStart(Preference preference) {
        //dialog
        QuickStartDialog dialog = new QuickStartDialog();
        // Uses getFragmentManager, the framework manager, which matches QuickStartDialog being
        // passed to the framework show call.
        dialog.show(getFragmentManager(), "quick_start");
        return false;
    }

    public boolean showInfoDialog(Preference preference) {
        //dialog
        DialogFragment dialog = new InfoDialog();
        // The tag of a dialog that has not been added yet is null, so the dialog is shown without
        // a tag.
        dialog.show(getActivity().getFragmentManager(), dialog.getTag());
        return false;
    }

    /**
     * Forwards the dark mode preference to the host; each of the four click handlers returns
     * false.
     */
    public boolean notifyHostListener(Preference preference) {
        settingsListener.onSettingsAction();
        return false;
    }

    public boolean showAboutDialog(Preference preference) {
        //dialog
        AboutDialog dialog = new AboutDialog();
        dialog.show(getFragmentManager(), dialog.getTag());
        return false;
    }

    /**
     * Turning history off builds a custom dialog from dialog_delete_barcode, retitles it, and
     * fills in the current entry count. OK clears all history through clearHistory, while cancel,
     * relabelled "no", only dismisses. History is never deleted without that confirmation. The
     * method returns true for both values.
     */
    public boolean onHistoryPrefChanged(SwitchPreference preference,
                                        Preference preference1, Object newValue) {
        if ((Boolean) newValue) {
            //history enabled
            preference.e(true);
        } else {
            //history disabled
            preference.e(false);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_barcode, null);
            alertDialog.setView(view);
            final Dialog dialog = alertDialog.create();
            // Makes the window background transparent, so only the inflated layout's own
            // background shows around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleText = (TextView) view.findViewById(R.id.title);
            TextView messageText = (TextView) view.findViewById(R.id.message);
            titleText.setText(R.string.history_disabled);
            // The history count is turned into a String before it goes into the format string.
            messageText.setText(getString(R.string.dialog_delete_history_after_disabling, String.valueOf(historyViewModel.getHistoryCount())));
            view.findViewById(R.id.button_ok).setOnClickListener(v -> clearHistory(dialog, v));
            Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
            cancelButton.setText(R.string.dialog_button_no);
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
        return true;
    }
}
