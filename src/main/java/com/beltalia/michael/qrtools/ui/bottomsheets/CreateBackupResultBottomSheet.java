/*
 * The sheet reads the backup through a BackupRestoreViewModel scoped to the activity, so it sees
 * the JSON and file name the backup screen produced. Saving takes two steps: onSaveClick asks the
 * system for a document, and onCreateDocumentResult writes to the URI that comes back. Sharing
 * calls backupFile and hands out a content URI for it. Either path dismisses the sheet only on
 * success; an IOException is logged and the sheet stays open.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.qrtools.R;

import java.io.File;
import java.io.IOException;

import ac.BackupRestoreViewModel;
import app.ui.binding.BackupResultSheetBinding;
import app.ui.listeners3.CreateBackupResultCallback;
import app.ui.listeners3.CreateBackupResultSaveClickListener;
import app.ui.listeners3.CreateBackupResultShareClickListener;
import logging.ErrorLogger;

/**
 * Hands the backup made by the backup screen on: saved to a document the user creates, or shared
 * as a file. The buttons wait until the backup is ready.
 */
public final class CreateBackupResultBottomSheet extends BottomSheetDialogFragment {
    /**
     * Authority passed to FileProvider.getUriForFile; it has to match the authority of a file
     * provider the app declares, or the call fails.
     */
    private static final String FILE_PROVIDER = "com.example.fileprovider";

    private BackupResultSheetBinding binding;
    private BackupRestoreViewModel viewModel;
    /**
     * registerForActivityResult must run before the fragment is created, which the field
     * initializer guarantees.
     */
    private final ActivityResultLauncher<Intent> createDocumentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CreateBackupResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity scopes the view model to the host activity, so this sheet shares the
        // backup screen's instance instead of getting a fresh empty one.
        viewModel = new ViewModelProvider(requireActivity()).get(BackupRestoreViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BackupResultSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttonSave.setOnClickListener(new CreateBackupResultSaveClickListener(this));
        binding.buttonShare.setOnClickListener(new CreateBackupResultShareClickListener(this));
        // Both buttons follow the backup JSON and stay disabled while it is null; observing with
        // the view lifecycle stops updates once the view is destroyed.
        viewModel.getBackupJson().observe(getViewLifecycleOwner(), json -> {
            binding.buttonSave.setEnabled(json != null);
            binding.buttonShare.setEnabled(json != null);
        });
    }

    private String fileName() {
        // Surrounding whitespace is trimmed before the extension is added, e.g. " backup " becomes
        // "backup.json".
        return viewModel.getFilename().getValue().getText().trim() + ".json";
    }

    /**
     * Asks the system for a new document to save the backup in.
     */
    public static void onSaveClick(CreateBackupResultBottomSheet sheet, View view) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/json");
        // Suggested name only; the user can change it in the system picker.
        intent.putExtra(Intent.EXTRA_TITLE, sheet.fileName());
        sheet.createDocumentLauncher.launch(intent);
    }

    /**
     * Writes the backup into the created document; a cancelled dialog leaves the sheet open.
     */
    public static void onCreateDocumentResult(CreateBackupResultBottomSheet sheet, ActivityResult result) {
        // Any missing piece ends here without writing anything or showing a message.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        if (uri == null) {
            return;
        }
        try {
            sheet.viewModel.saveBackup(uri);
            Toast.makeText(sheet.requireContext(), R.string.message_backup_saved, Toast.LENGTH_SHORT).show();
            sheet.dismiss();
        } catch (IOException e) {
            // On failure only a log entry is written, with no toast, and the sheet is not
            // dismissed.
            new ErrorLogger(sheet.requireContext()).log("error_creating_backup");
        }
    }

    /**
     * Shares the backup as a file through the app's file provider.
     */
    public static void onShareClick(CreateBackupResultBottomSheet sheet, View view) {
        try {
            File file = sheet.viewModel.backupFile();
            Uri uri = FileProvider.getUriForFile(sheet.requireContext(), FILE_PROVIDER, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/json");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI, which it could not do
            // with its own permissions.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sheet.startActivity(Intent.createChooser(intent, sheet.getString(R.string.share_backup)));
            // Dismissing right after starting the chooser closes the sheet whether or not the user
            // completes the share.
            sheet.dismiss();
        } catch (IOException e) {
            new ErrorLogger(sheet.requireContext()).log("error_creating_backup");
        }
    }
}
