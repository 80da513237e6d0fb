/*
 * Drives the backup and restore screen, where a toggle switches between a create panel and a
 * restore panel. Creating a backup asks BackupData for a JSON string, takes the filename from the
 * input or generates one, shows both in a BackupResultDialog, then records and displays the backup
 * time through shared preferences. Restoring takes two steps: the file picker is launched through
 * the activity, and the chosen Uri comes back through onBackupFileSelected. onRestoreClick then
 * hands that Uri and the two checkbox choices to the host's BackupRestoreListener. The daily
 * auto-backup switch is stored in a preference and is gated by pro status and by storage
 * permission, which the host reports.
 */
package com.beltalia.michael.qrtools.aboutFragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.models.BackupData;
import com.beltalia.michael.qrtools.models.Constants;
import com.beltalia.michael.qrtools.dialogs.BackupResultDialog;
import com.beltalia.michael.qrtools.support.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BackupRestoreFragment extends Fragment
{
    /**
     * Set in onAttach and cleared in onDetach, so handlers that use it must only run while the
     * fragment is attached.
     */
    private BackupRestoreListener listener;
    /**
     * The name passed to the result dialog. generateBackupFilename overwrites it, and
     * onCreateBackupClick replaces it with the input text whenever that text is not empty.
     */
    private String backupFilename;
    /**
     * Null until onBackupFileSelected receives a Uri that has a path; it then holds the most
     * recent selection and is passed on unchanged.
     */
    private Uri selectedBackupUri;

    private LinearLayout createBackupLayout;
    private LinearLayout restoreDataLayout;
    private LinearLayout selectedBackupFileLayout;
    private Button createBackupButton;
    private Button selectBackupButton;
    private Button restoreDataButton;
    private ImageButton reselectFileButton;
    private Button createBackupToggleButton;
    private Button restoreDataToggleButton;
    private TextView lastBackupInfoText;
    private TextView backupFilenameText;
    private TextView autoBackupFilenameText;
    private Switch autoBackupSwitch;
    private CheckBox barcodeDbCheckBox;
    private CheckBox historyCheckBox;
    private EditText filenameInput;

    /**
     * If createBackup returns null, nothing happens: no dialog is shown and the last-backup date
     * stays unchanged. Otherwise the filename is the input text, or a fresh generated name when
     * the input is empty. For example, with the clock at 12345 ms the generated name is
     * codora_data_12345.
     */
    public void onCreateBackupClick(View view)
    {
        AppUtils.handleInteraction(getActivity(), view, true);

        BackupData backupData = new BackupData();
        String jsonData = backupData.createBackup(getActivity());

        if (jsonData != null) {
            if (!filenameInput.getText().toString().isEmpty()) {
                backupFilename = filenameInput.getText().toString();
            } else {
                // This also rewrites the input field, so the user sees the name that was actually
                // used.
                generateBackupFilename();
            }
            BackupResultDialog bsd = BackupResultDialog.newInstance(jsonData, backupFilename);
            bsd.show(getActivity().getSupportFragmentManager(), "bs_tag_backup_result");
            // save date
            saveLastBackupDate();
            // Must run after saveLastBackupDate so the label reads the time just stored. That time
            // is recorded as soon as the dialog is shown.
            updateLastBackupInfo();
        }
    }

    /**
     * Select and reselect open the same picker; a newly picked file simply replaces
     * selectedBackupUri.
     */
    public void onSelectFileClick(View view)
    {
        AppUtils.handleInteraction(getActivity(), view, true);
        launchFilePicker();
    }

    public void onReselectFileClick(View view)
    {
        AppUtils.handleInteraction(getActivity(), view, true);
        launchFilePicker();
    }

    public void onRestoreClick(View view)
    {
        AppUtils.handleInteraction(getActivity(), view, true);

        // At least one content type must be checked; otherwise a toast is shown and the listener
        // is not called.
        if (!barcodeDbCheckBox.isChecked() && !historyCheckBox.isChecked()) {
            Toast.makeText(getActivity(), R.string.error_select_restore_content, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // The Uri is whatever onBackupFileSelected last stored, or null if that method has not run
        // yet.
        listener.startRestore(selectedBackupUri,
                barcodeDbCheckBox.isChecked(),
                historyCheckBox.isChecked());
    }

    public void onShowCreateBackupClick(View view)
    {
        AppUtils.handleInteraction(getActivity(), view, true);

        // The two panels are exclusive: each toggle hides the other panel before showing its own.
        restoreDataLayout.setVisibility(View.GONE);
        createBackupLayout.setVisibility(View.VISIBLE);
    }

    public void onShowRestoreClick(View view)
    {
        AppUtils.handleInteraction(getActivity(), view, true);

        createBackupLayout.setVisibility(View.GONE);
        restoreDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host without BackupRestoreListener fails at attach time; a host that has it is kept as
        // the target for restore, pro and permission calls.
        if (context instanceof BackupRestoreListener) {
            listener = (BackupRestoreListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_backup_restore, container, false);
        getActivity().setTitle(R.string.title_backup_restore);

        createBackupLayout = view.findViewById(R.id.layout_create_backup);
        restoreDataLayout = view.findViewById(R.id.layout_restore_data);

        createBackupButton = view.findViewById(R.id.button_create_backup);
        selectBackupButton = view.findViewById(R.id.button_select_backup);
        restoreDataButton = view.findViewById(R.id.button_restore_data);
        reselectFileButton = view.findViewById(R.id.button_reselect_file);
        createBackupToggleButton = view.findViewById(R.id.button_create_backup_toggle);
        restoreDataToggleButton = view.findViewById(R.id.button_restore_data_toggle);
        lastBackupInfoText = view.findViewById(R.id.info_last_backup);
        selectedBackupFileLayout = view.findViewById(R.id.layout_selected_backup_file);
        backupFilenameText = view.findViewById(R.id.backup_filename);
        autoBackupFilenameText = view.findViewById(R.id.info_auto_backup_filename);
        barcodeDbCheckBox = view.findViewById(R.id.checkbox_barcode_db);
        historyCheckBox = view.findViewById(R.id.checkbox_history);
        filenameInput = view.findViewById(R.id.input_filename);

        createBackupButton.setOnClickListener(new CreateBackupClickListener(this));
        selectBackupButton.setOnClickListener(new SelectBackupClickListener(this));
        reselectFileButton.setOnClickListener(new ReselectFileClickListener(this));
        restoreDataButton.setOnClickListener(new RestoreDataClickListener(this));
        createBackupToggleButton.setOnClickListener(new ShowCreateBackupClickListener(this));
        restoreDataToggleButton.setOnClickListener(new ShowRestoreClickListener(this));
        barcodeDbCheckBox.setOnCheckedChangeListener(new BarcodeDbCheckedListener(this));
        historyCheckBox.setOnCheckedChangeListener(new HistoryCheckedListener(this));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        autoBackupSwitch = view.findViewById(R.id.switch_auto_backup_daily);
        // The saved state is applied before the change listener is registered, so restoring it
        // does not fire that listener. The key defaults to false.
        autoBackupSwitch.setChecked(sp.getBoolean("pref_auto_backup_daily", false));
        autoBackupSwitch.setOnCheckedChangeListener(new AutoBackupSwitchListener(this, sp));

        // This only shows the filename hint; when the switch is off, the hint keeps the visibility
        // the layout gives it.
        if (autoBackupSwitch.isChecked()) {
            autoBackupFilenameText.setVisibility(View.VISIBLE);
        }

        // Each time the view is created, a fresh name is written into both backupFilename and the
        // input, and the last-backup label is reloaded from preferences.
        generateBackupFilename();
        updateLastBackupInfo();

        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Creates a filename for the backup file.
     * Filename structure: codora_data_[current time in milliseconds]
     */
    private void generateBackupFilename()
    {
        // For example, a clock reading of 98765 ms gives the name codora_data_98765, with no
        // extension added.
        long nowMs = System.currentTimeMillis();

        String preFilename = "codora_data_" + nowMs;
        backupFilename = preFilename;
        filenameInput.setText(preFilename);
    }

    /**
     * This only gives interaction feedback; onRestoreClick reads the checkbox state later.
     */
    public void onBarcodeDbCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        AppUtils.handleInteraction(getActivity(), buttonView, true);
    }

    /**
     * Launches a file picker to choose a file that should be restored.
     */
    private void launchFilePicker()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        getActivity().startActivityForResult(intent, 4);
    }

    /**
     * Saves the date at which the last backup has been created.
     */
    private void saveLastBackupDate()
    {
        // Stores the current time as epoch milliseconds. apply() writes to disk asynchronously,
        // but the in-memory value is visible at once, so updateLastBackupInfo can read it
        // immediately afterwards.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putLong("pref_last_backup_date", (new Date()).getTime())
                .apply();
    }

    /**
     * Shows the date at which the last backup has been created.
     */
    private void updateLastBackupInfo()
    {
        // get last backup info
        long lastBackupMillis = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getLong("pref_last_backup_date", 0);

        // 0 is the value returned when the key is missing, so any positive value means a backup
        // was recorded.
        if (lastBackupMillis > 0) {
            // backup date available
            Date lastBackupDate = new Date(lastBackupMillis);
            // getDateStrings must return at least two strings; indexes 0 and 1 fill the first two
            // placeholders.
            String[] date = AppUtils.getDateStrings(lastBackupDate);
            String dateStr = date[0];
            String dateLongStr = date[1];

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lastBackupDate);

            SimpleDateFormat sdf;
            // The time format follows the device's 12- or 24-hour setting, for example 14:05
            // versus 02:05 PM.
            if (DateFormat.is24HourFormat(getActivity())) {
                sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            }
            sdf.setCalendar(calendar);
            String timeStr = sdf.format(calendar.getTime());

            // The format resource takes four arguments: two date strings, the time, and the
            // time_ending suffix.
            lastBackupInfoText.setText(getString(R.string.ph_last_backup_date,
                    dateStr,
                    dateLongStr,
                    timeStr,
                    getString(R.string.time_ending)));
        } else {
            // no backup date
            lastBackupInfoText.setText(R.string.no_last_backup);
        }
    }

    /**
     * Like the barcode checkbox handler, this only gives interaction feedback; the state is read
     * when a restore starts.
     */
    public void onHistoryCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        AppUtils.handleInteraction(getActivity(), buttonView, true);
    }

    /**
     * sp is the preferences object supplied when the switch listener was created in onCreateView.
     */
    public void onAutoBackupCheckedChanged(SharedPreferences sp, CompoundButton buttonView, boolean isChecked)
    {
        AppUtils.handleInteraction(getActivity(), buttonView, true);
        boolean hasStoragePermission = false;

        // When a non-pro user turns the switch on, the host is asked to handle the pro request and
        // the switch is turned back off. The preference is not written in this branch.
        if (isChecked && !Constants.isProVersion) {
            // user tried to activate pro feature
            listener.onProFeatureRequested("feature_auto_backup_daily");
            autoBackupSwitch.setChecked(false);
        } else {
            // check for storage permission, which only enabling needs
            if (!isChecked || listener.hasStoragePermission()) {
                // Turning the switch off never needs the permission, so the flag is set whenever
                // isChecked is false. Turning it on sets the flag only when the host reports the
                // permission.
                hasStoragePermission = true;
            } else {
                // request missing storage permission
                autoBackupSwitch.setChecked(false);
                // The request is made on the activity, so the permission result arrives there
                // under request code 42, not in this fragment.
                getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        42);
            }
        }

        // The preference is written when disabling, and when enabling only while storage
        // permission is held.
        if (hasStoragePermission) {
            // allowed auto backup enabling only if we have storage permission
            sp.edit()
                    .putBoolean("pref_auto_backup_daily", isChecked)
                    .apply();

            // The hint is shown whenever the preference was written, including when turning the
            // switch off; the next check then hides it.
            autoBackupFilenameText.setVisibility(View.VISIBLE);
        }

        // Turning off: false is written, the hint is shown above, then hidden here. Turning on
        // with permission: true is written and the hint stays visible.
        if (!isChecked) {
            autoBackupFilenameText.setVisibility(View.GONE);
        }
    }

    public void onBackupFileSelected(Uri uri)
    {
        // A Uri without a path is ignored, so the previous selection and the UI stay as they were.
        if (uri.getPath() == null) {
            return;
        }

        selectedBackupUri = uri;
        File selectedBackupFile = new File(uri.getPath());

        ContentResolver contentResolver = getActivity().getContentResolver();

        // The query, since it only applies to a single file,
        // will only return one row.
        // null for "all columns"
        Cursor cursor = contentResolver.query(uri, null, null, null, null, null);

        try {
            // query may return null or an empty cursor. In that case the filename label keeps its
            // old text, but the file still counts as selected below.
            if (cursor != null && cursor.moveToFirst()) {
                // Note it's called "Display Name".
                // This is provider-specific,
                // and might not necessarily be the file name.
                String displayName = cursor.getString(
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                backupFilenameText.setText(displayName);
            }
        } finally {
            // The finally block closes the cursor even if reading the column throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Swaps the select button for the restore button and shows the row with the chosen file
        // and its reselect button.
        selectBackupButton.setVisibility(View.GONE);
        restoreDataButton.setVisibility(View.VISIBLE);
        selectedBackupFileLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the switch from code fires the change listener attached in onCreateView, but only if
     * the checked state actually changes.
     */
    public void enableAutoBackupSwitch()
    {
        autoBackupSwitch.setChecked(true);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface BackupRestoreListener
    {
        /**
         * Only called when at least one of the two flags is true; backupFile may be null.
         */
        void startRestore(Uri backupFile, boolean restoreBarcodes, boolean restoreHistory);

        /**
         * Decides whether the auto-backup preference may be enabled.
         */
        boolean hasStoragePermission();

        /**
         * Receives the key feature_auto_backup_daily when a non-pro user turns on auto backup.
         */
        void onProFeatureRequested(String feature);
    }
}
