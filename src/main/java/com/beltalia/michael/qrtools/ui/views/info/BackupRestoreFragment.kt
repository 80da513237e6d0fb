/*
 * Drives a screen for either creating a backup or restoring one, with the state held in a view
 * model shared through the host activity. User actions flow one way: the toggle, filename field,
 * checkboxes and file picker call view model setters. The view model's LiveData flows back through
 * the handle*Change observers, which rewrite the same views, so each observer has to tolerate
 * values that the views already show. The binding is created in onCreateView and must exist before
 * onViewCreated wires listeners and observers. A confirmed restore runs as a coroutine in the view
 * model's scope, and its outcome is reported by snackbar, error log and analytics events.
 */
package com.beltalia.michael.qrtools.ui.views.info

import ac.BackupRestoreViewModel
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.beltalia.michael.qrtools.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.ui.binding.BackupRestoreBinding
import app.util.DateFormatter
import app.util.FragmentTransitions
import app.util.HapticHelper
import app.util.SurfaceColorProvider
import listeners.BackupInsetsListener
import listeners.BackupScrollListener
import logging.ErrorLogger
import java.util.Date

class BackupRestoreFragment : Fragment() {

    /**
     * Scoped to the host activity in onCreate, so mode, filename, options and restore URI survive
     * this fragment's view being recreated. Any other destination that asks the activity's
     * provider for this class gets the same instance.
     */
    private lateinit var viewModel: BackupRestoreViewModel
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BackupRestoreBinding

    // File picker launcher for restoring backups
    private val filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { handleUriPicked(it) }

    /**
     * Applies the same background tint to the last-backup info and the
     * backup file and restore content containers.
     */
    private fun applyTintColors() {
        // The colour is resolved once, and the single value tints all three containers so they
        // match.
        val surface1 = SurfaceColorProvider(requireContext()).getSurface1Color()
        // Apply background tint to all three views
        binding.infoLastBackup.backgroundTintList =
            ColorStateList.valueOf(surface1)

        binding.backupFileContainer.backgroundTintList =
            ColorStateList.valueOf(surface1)

        binding.restoreContentContainer.backgroundTintList =
            ColorStateList.valueOf(surface1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this.requireActivity())[BackupRestoreViewModel::class.java]
        Firebase.analytics.logEvent(
            "view_page_backup",
            null
        )
        // Applied in onCreate so the transition is set before the fragment's view is created.
        FragmentTransitions.presets.applyForwardTransition(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = BackupRestoreBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply the tint color styles
        applyTintColors()

        this.binding.appBar.collapsedToolbarTitle.setText(R.string.title_backup_restore)
        this.binding.appBar.toolbar.setNavigationOnClickListener { navigateUp(it) }
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.nestedScrollView, BackupInsetsListener(this))

        this.binding.nestedScrollView.setOnScrollChangeListener(BackupScrollListener(this))

        this.binding.createBackupButton.setOnClickListener {
            validateAndBackup(it)
        }

        this.binding.restoreBackupButton.setOnClickListener {
            onRestoreClick(it)
        }

        this.binding.selectBackupFileButton.setOnClickListener {
            onPickFileClick(it)
        }

        this.binding.reselectBackupFileButton.setOnClickListener {
            onBrowse(it)
        }

        // This also fires when updateOptionCheckboxes changes isChecked in code, which gives a
        // haptic tick and writes the same value back to the view model.
        this.binding.restoreStorageContentCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            applyIncludeSettings(buttonView, isChecked)
        }

        this.binding.restoreHistoryContentCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            applyIncludeData(buttonView, isChecked)
        }

        this.binding.inputFilename.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke is pushed to the view model, and its filename observer then sees
                // matching text and skips setText.
                viewModel.setFilename(sequence.toString())
                // Any edit clears the "required" error that validateAndBackup may have shown.
                binding.filenameInputLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // The toggle group reports both the button being unchecked and the one being checked.
        // Switching to restore gives two calls: unchecking create (haptic only) and checking
        // restore (mode set).
        binding.backupToggleButtonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            applyModeSelection(group, checkedId, isChecked)
        }

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // LiveData delivers the current value when they start, which fills the views on first
        // display.
        viewModel.mode.observe(viewLifecycleOwner, this::handleModeChange)
        viewModel.filename.observe(viewLifecycleOwner, this::handleFilenameChange)
        viewModel.options.observe(viewLifecycleOwner, this::handleOptionsChange)
        viewModel.restoreUri.observe(viewLifecycleOwner, this::handleUriChange)
        viewModel.lastBackup.observe(viewLifecycleOwner, this::handleLastBackupChange)
    }

    /**
     * Only the bottom system-bar inset is applied, as bottom padding. Returning CONSUMED stops the
     * insets reaching child views.
     */
    fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        this.binding.nestedScrollView.setPadding(0, 0, 0, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * getLocalVisibleRect overwrites bounds and returns false only when the expanded title is
     * fully scrolled out of view. The collapsed toolbar title is shown only in that case.
     */
    fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        val bounds = Rect()
        v.getHitRect(bounds)
        if (binding.expandedToolbarTitle.getLocalVisibleRect(bounds)) {
            this.binding.appBar.collapsedToolbarTitle.setVisibility(View.GONE)
        } else {
            this.binding.appBar.collapsedToolbarTitle.setVisibility(View.VISIBLE)
        }
    }

    fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    /**
     * This checks the field's text rather than the view model's filename. Because the text is
     * trimmed, "   " counts as empty and shows the error without starting a backup.
     */
    fun validateAndBackup(view: View) {
        val filenameText = this.binding.inputFilename.text.toString().trim()
        if (filenameText.isEmpty()) {
            this.binding.filenameInputLayout.error = getString(R.string.error_input_required)
            this.binding.filenameInputLayout.isErrorEnabled = true
            return
        }
        navigateToBackupResult()
    }

    /**
     * The view model starts the backup first, and then the result bottom sheet is opened through
     * the global action.
     */
    private fun navigateToBackupResult() {
        viewModel.startBackup()
        findNavController().navigate(R.id.action_global_createBackupResultBottomSheet)
    }

    fun onRestoreClick(view: View) {
        showRestoreConfirm()
    }

    fun onPickFileClick(view: View) {
        launchFilePicker()
    }

    fun onBrowse(view: View) {
        launchFilePicker()
    }

    fun applyModeSelection(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        HapticHelper.instance.performHapticTick(requireContext(), group)
        if (isChecked) {
            // Any checked id other than the create toggle maps to RESTORE_BACKUP.
            val mode = if (checkedId == R.id.button_create_backup_toggle) {
                BackupRestoreViewModel.Mode.CREATE_BACKUP
            } else {
                BackupRestoreViewModel.Mode.RESTORE_BACKUP
            }
            viewModel.setMode(mode)
        }
    }

    fun applyIncludeSettings(compoundButton: CompoundButton, isChecked: Boolean) {
        HapticHelper.instance.performHapticTick(requireContext(), compoundButton)
        viewModel.setIncludeSettings(isChecked)
    }

    fun applyIncludeData(compoundButton: CompoundButton, isChecked: Boolean) {
        HapticHelper.instance.performHapticTick(requireContext(), compoundButton)
        viewModel.setIncludeData(isChecked)
    }

    private fun launchFilePicker() {
        this.filePickerLauncher.launch("*/*")
    }

    private fun showRestoreConfirm() {
        // Restore needs at least one content checkbox ticked, read from the views rather than from
        // the view model's options. With neither ticked, only a toast is shown.
        if (!this.binding.restoreStorageContentCheckbox.isChecked && !this.binding.restoreHistoryContentCheckbox.isChecked) {
            Toast.makeText(
                requireContext(),
                R.string.error_select_restore_content,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_confirm_restore_data_title).setMessage(
                R.string.dialog_confirm_restore_data_summary
            ).setPositiveButton(R.string.restore) { dialog, which -> onRestoreConfirmed(dialog, which) }
                .setNegativeButton(R.string.dialog_button_cancel, null as DialogInterface.OnClickListener?).show()
        }
    }

    fun onRestoreConfirmed(dialog: DialogInterface, which: Int) {
        restoreBackup()
    }

    private fun restoreBackup() {
        // The application context is captured up front because the coroutine runs in
        // viewModelScope, which can outlive this fragment. Calling requireContext inside it would
        // throw once the fragment is detached.
        val appContext = requireContext().applicationContext
        viewModel.viewModelScope.launch {
            try {
                viewModel.performRestore()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger(appContext).log("error_restoring_backup")
                Firebase.analytics.logEvent("backup_restore_failed", null)
                // A failure returns early, skipping the snackbar and the "backup_restored" event.
                return@launch
            }

            // If the fragment has lost its activity, the snackbar is skipped but the success event
            // is still logged.
            val snackbarContainer = activity?.findViewById<View>(R.id.snackbar_container)
            if (snackbarContainer != null) {
                Snackbar.make(
                    snackbarContainer,
                    R.string.message_restore_complete,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            Firebase.analytics.logEvent("backup_restored", null)
        }
    }

    /**
     * The picker returns null when dismissed, and in that case the previously chosen URI stays in
     * the view model.
     */
    fun handleUriPicked(uri: Uri?) {
        if (uri != null) {
            viewModel.setRestoreUri(uri)
        }
    }

    fun handleFilenameChange(filename: BackupRestoreViewModel.Filename?) {
        val input = this.binding.inputFilename
        // Calling setText only when the text differs prevents resetting the cursor on every
        // keystroke and re-triggering onTextChanged.
        val filenameText = `filename`!!.text
        if (filenameText != input.text.toString()) {
            input.setText(`filename`.text)
        }
    }

    fun handleModeChange(mode: BackupRestoreViewModel.Mode?) {
        updateModeUi(mode!!)
    }

    private fun updateModeUi(mode: BackupRestoreViewModel.Mode) {
        if (mode == BackupRestoreViewModel.Mode.CREATE_BACKUP) {
            // check() on a different button fires the toggle listener, which sets the same mode
            // again. On the already-checked button it changes nothing.
            this.binding.backupToggleButtonGroup.check(R.id.button_create_backup_toggle)
            this.binding.layoutRestoreData.setVisibility(View.GONE)
            this.binding.layoutCreateBackup.setVisibility(View.VISIBLE)
        } else {
            this.binding.backupToggleButtonGroup.check(R.id.button_restore_data_toggle)
            this.binding.layoutCreateBackup.setVisibility(View.GONE)
            this.binding.layoutRestoreData.setVisibility(View.VISIBLE)
        }
    }

    fun handleLastBackupChange(lastBackup: Long) {
        updateLastBackupLabel(lastBackup)
    }

    private fun updateLastBackupLabel(lastBackup: Long) {
        // The value is epoch milliseconds for Date, and zero or a negative value is shown as "no
        // last backup".
        if (lastBackup > 0) {
            val dt = Date(lastBackup)
            // The first two entries of the parts, the formatted date and the time-ending string
            // fill the four placeholders in that order.
            val dateString_parts = DateFormatter.formatParts(dt)
            val dateString_date = DateFormatter.formatDate(requireContext(), dt)
            this.binding.infoLastBackup.text = getString(
                R.string.ph_last_backup_date,
                dateString_parts[0],
                dateString_parts[1],
                dateString_date,
                getString(R.string.time_ending)
            )
        } else {
            binding.infoLastBackup.setText(R.string.no_last_backup)
        }
    }

    fun handleOptionsChange(options: BackupRestoreViewModel.Options) {
        updateOptionCheckboxes(options)
    }

    private fun updateOptionCheckboxes(options: BackupRestoreViewModel.Options) {
        // Setting these fires the checkbox listeners only when a value actually changes.
        this.binding.restoreStorageContentCheckbox.isChecked = options.includeSettings
        this.binding.restoreHistoryContentCheckbox.isChecked = options.includeData
    }

    fun handleUriChange(uri: Uri?) {
        showRestoreFileInfo(uri)
    }

    private fun showRestoreFileInfo(uri: Uri?) {
        // A URI with a null path is handled the same as no URI. Both cases go to the error log,
        // including when the observer delivers a null value.
        if (uri != null && uri.getPath() != null) {
            // The displayed name comes from the view model, not from the URI passed in.
            binding.backupFilename.setText(viewModel.getRestoreFileName())
            binding.selectBackupFileButton.setVisibility(View.GONE)
            binding.reselectBackupFileButton.setVisibility(View.VISIBLE)
            binding.layoutSelectedBackupFile.setVisibility(View.VISIBLE)
            binding.restoreBackupButton.setVisibility(View.VISIBLE)
        } else {
            ErrorLogger(requireContext()).log("error_restoring_backup")
        }
    }
}
