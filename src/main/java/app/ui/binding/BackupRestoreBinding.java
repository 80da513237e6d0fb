/*
 * Wraps the inflated backup-and-restore screen so callers reach each of its views through a typed
 * final field instead of repeated lookups. An instance comes from inflate, which inflates the
 * layout and then delegates to bind, or from bind on a tree that is already inflated. bind looks
 * up every required child in a fixed order and gives the app bar subtree to its own binding. It
 * builds the object only when every lookup succeeds and otherwise throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;

public final class BackupRestoreBinding {
  /**
   * Kept private so the root is reached only through getRoot; it is the same object bind received,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a raw view: bind passes the view found under the app bar id to
   * AboutAppBarBinding.bind, so the toolbar's own children are reached through this field's
   * members.
   */
  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final LinearLayout backupFileContainer;

  @NonNull
  public final TextView backupFilename;

  @NonNull
  public final MaterialButtonToggleGroup backupToggleButtonGroup;

  @NonNull
  public final MaterialButton createBackupToggle;

  @NonNull
  public final MaterialButton restoreDataToggle;

  @NonNull
  public final MaterialButton createBackupButton;

  @NonNull
  public final TextView expandedToolbarTitle;

  @NonNull
  public final TextInputLayout filenameInputLayout;

  @NonNull
  public final TextView infoAutoBackupFilename;

  @NonNull
  public final TextView infoLastBackup;

  @NonNull
  public final TextInputEditText inputFilename;

  @NonNull
  public final LinearLayout layoutCreateBackup;

  @NonNull
  public final LinearLayout layoutRestoreData;

  @NonNull
  public final LinearLayout layoutSelectedBackupFile;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton reselectBackupFileButton;

  @NonNull
  public final MaterialButton restoreBackupButton;

  @NonNull
  public final LinearLayout restoreContentContainer;

  @NonNull
  public final MaterialCheckBox restoreHistoryContentCheckbox;

  @NonNull
  public final MaterialCheckBox restoreStorageContentCheckbox;

  @NonNull
  public final MaterialButton selectBackupFileButton;

  @NonNull
  public final SwitchCompat switchAutoBackupDaily;

  /**
   * Found by id beneath the root, so this is an inner LinearLayout and not the CoordinatorLayout
   * held in rootView.
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Only stores references. bind checks that each view exists before calling this, so the NonNull
   * annotations hold for every instance it builds.
   */
  private BackupRestoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AboutAppBarBinding appBar, @NonNull LinearLayout backupFileContainer,
      @NonNull TextView backupFilename, @NonNull MaterialButtonToggleGroup backupToggleButtonGroup,
      @NonNull MaterialButton createBackupToggle, @NonNull MaterialButton restoreDataToggle,
      @NonNull MaterialButton createBackupButton, @NonNull TextView expandedToolbarTitle,
      @NonNull TextInputLayout filenameInputLayout, @NonNull TextView infoAutoBackupFilename,
      @NonNull TextView infoLastBackup, @NonNull TextInputEditText inputFilename,
      @NonNull LinearLayout layoutCreateBackup, @NonNull LinearLayout layoutRestoreData,
      @NonNull LinearLayout layoutSelectedBackupFile, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton reselectBackupFileButton, @NonNull MaterialButton restoreBackupButton,
      @NonNull LinearLayout restoreContentContainer,
      @NonNull MaterialCheckBox restoreHistoryContentCheckbox,
      @NonNull MaterialCheckBox restoreStorageContentCheckbox,
      @NonNull MaterialButton selectBackupFileButton, @NonNull SwitchCompat switchAutoBackupDaily,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backupFileContainer = backupFileContainer;
    this.backupFilename = backupFilename;
    this.backupToggleButtonGroup = backupToggleButtonGroup;
    this.createBackupToggle = createBackupToggle;
    this.restoreDataToggle = restoreDataToggle;
    this.createBackupButton = createBackupButton;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.filenameInputLayout = filenameInputLayout;
    this.infoAutoBackupFilename = infoAutoBackupFilename;
    this.infoLastBackup = infoLastBackup;
    this.inputFilename = inputFilename;
    this.layoutCreateBackup = layoutCreateBackup;
    this.layoutRestoreData = layoutRestoreData;
    this.layoutSelectedBackupFile = layoutSelectedBackupFile;
    this.nestedScrollView = nestedScrollView;
    this.reselectBackupFileButton = reselectBackupFileButton;
    this.restoreBackupButton = restoreBackupButton;
    this.restoreContentContainer = restoreContentContainer;
    this.restoreHistoryContentCheckbox = restoreHistoryContentCheckbox;
    this.restoreStorageContentCheckbox = restoreStorageContentCheckbox;
    this.selectBackupFileButton = selectBackupFileButton;
    this.switchAutoBackupDaily = switchAutoBackupDaily;
    this.viewRoot = viewRoot;
  }

  /**
   * Returns the outermost view of the layout, the one a host hands over as its content; it is the
   * view passed to bind, not a new lookup.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static BackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. The parent then only
    // supplies matching layout parameters, and the inflater returns the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_backup_restore, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's top view, which bind
      // then casts to CoordinatorLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself. The
   * top view must therefore be a CoordinatorLayout that contains every id below, or the cast at
   * the end throws ClassCastException.
   */
  @NonNull
  public static BackupRestoreBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was
    // missing. For example, if backup_filename is absent, the break follows right after id is set
    // to it, and the later ids are never searched.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks to the shared error code after
    // the block, while success returns from inside it, so that code runs only on failure.
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // Whatever AboutAppBarBinding.bind throws propagates out of this method unchanged, apart
      // from the missing-id message built below.
      AboutAppBarBinding appBar = AboutAppBarBinding.bind(appbarLayout);

      // The lookups stop at the first miss, so when several views are absent only the earliest one
      // in this sequence is reported.
      id = R.id.backup_file_container;
      LinearLayout backupFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupFileContainer == null) {
        break missingId;
      }

      id = R.id.backup_filename;
      TextView backupFilename = ViewBindings.findChildViewById(rootView, id);
      if (backupFilename == null) {
        break missingId;
      }

      id = R.id.backup_toggle_button_group;
      MaterialButtonToggleGroup backupToggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (backupToggleButtonGroup == null) {
        break missingId;
      }

      id = R.id.button_create_backup_toggle;
      MaterialButton createBackupToggle = ViewBindings.findChildViewById(rootView, id);
      if (createBackupToggle == null) {
        break missingId;
      }

      id = R.id.button_restore_data_toggle;
      MaterialButton restoreDataToggle = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataToggle == null) {
        break missingId;
      }

      id = R.id.create_backup_button;
      MaterialButton createBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (createBackupButton == null) {
        break missingId;
      }

      id = R.id.expanded_toolbar_title;
      TextView expandedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.filename_input_layout;
      TextInputLayout filenameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (filenameInputLayout == null) {
        break missingId;
      }

      id = R.id.info_auto_backup_filename;
      TextView infoAutoBackupFilename = ViewBindings.findChildViewById(rootView, id);
      if (infoAutoBackupFilename == null) {
        break missingId;
      }

      id = R.id.info_last_backup;
      TextView infoLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (infoLastBackup == null) {
        break missingId;
      }

      id = R.id.input_filename;
      TextInputEditText inputFilename = ViewBindings.findChildViewById(rootView, id);
      if (inputFilename == null) {
        break missingId;
      }

      id = R.id.layout_create_backup;
      LinearLayout layoutCreateBackup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateBackup == null) {
        break missingId;
      }

      id = R.id.layout_restore_data;
      LinearLayout layoutRestoreData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestoreData == null) {
        break missingId;
      }

      id = R.id.layout_selected_backup_file;
      LinearLayout layoutSelectedBackupFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedBackupFile == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.reselect_backup_file_button;
      ImageButton reselectBackupFileButton = ViewBindings.findChildViewById(rootView, id);
      if (reselectBackupFileButton == null) {
        break missingId;
      }

      id = R.id.restore_backup_button;
      MaterialButton restoreBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreBackupButton == null) {
        break missingId;
      }

      id = R.id.restore_content_container;
      LinearLayout restoreContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (restoreContentContainer == null) {
        break missingId;
      }

      id = R.id.restore_history_content_checkbox;
      MaterialCheckBox restoreHistoryContentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (restoreHistoryContentCheckbox == null) {
        break missingId;
      }

      id = R.id.restore_storage_content_checkbox;
      MaterialCheckBox restoreStorageContentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (restoreStorageContentCheckbox == null) {
        break missingId;
      }

      id = R.id.select_backup_file_button;
      MaterialButton selectBackupFileButton = ViewBindings.findChildViewById(rootView, id);
      if (selectBackupFileButton == null) {
        break missingId;
      }

      id = R.id.switch_auto_backup_daily;
      SwitchCompat switchAutoBackupDaily = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoBackupDaily == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to CoordinatorLayout is the one
      // step here that can still fail, with a ClassCastException rather than the missing-view
      // error.
      return new BackupRestoreBinding((CoordinatorLayout) rootView, appBar, backupFileContainer,
          backupFilename, backupToggleButtonGroup, createBackupToggle, restoreDataToggle,
          createBackupButton, expandedToolbarTitle, filenameInputLayout, infoAutoBackupFilename,
          infoLastBackup, inputFilename, layoutCreateBackup, layoutRestoreData,
          layoutSelectedBackupFile, nestedScrollView, reselectBackupFileButton, restoreBackupButton,
          restoreContentContainer, restoreHistoryContentCheckbox, restoreStorageContentCheckbox,
          selectBackupFileButton, switchAutoBackupDaily, viewRoot);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message is readable; the resources come from the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial object, so no caller receives an instance with an
    // unset view; the exception type is the same whichever view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
