/*
 * Binds the history screen: a CoordinatorLayout root with an app bar, a search field, a
 * RecyclerView for entries, an empty-state view and an upgrade note. inflate builds the layout
 * detached, adds it to the parent when asked and delegates to bind. bind resolves twelve ids in
 * order, the first through a nested AboutAppBarBinding, and throws for the first id that does not
 * resolve. All fields are final and set only by the private constructor, so a binding is either
 * complete or never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AboutAppBarBinding appBar;

  /**
   * emptyStateMessage, emptyStateView and recyclerViewHistory are all held at once; nothing here
   * sets their visibility, so switching between the list and the empty state is up to the caller.
   */
  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final FrameLayout emptyStateView;

  @NonNull
  public final TextView expandedAppbarTitle;

  /**
   * The outer TextInputLayout and the TextInputEditText inside it are kept separately: hint and
   * error decoration belong to the layout, while text is read from and listened to on the edit
   * field.
   */
  @NonNull
  public final TextInputLayout historySearchInputLayout;

  @NonNull
  public final TextInputEditText historySearchTextField;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  /**
   * The upgrade note is held as a container and also through its icon and message children, so
   * each can be changed without searching inside the note.
   */
  @NonNull
  public final ConstraintLayout unlimitedHistoryUpgradeNote;

  @NonNull
  public final ImageView unlimitedHistoryUpgradeNoteIcon;

  @NonNull
  public final TextView unlimitedHistoryUpgradeNoteMessage;

  @NonNull
  public final LinearLayout viewRoot;

  private FragmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AboutAppBarBinding appBar, @NonNull TextView emptyStateMessage,
      @NonNull FrameLayout emptyStateView, @NonNull TextView expandedAppbarTitle,
      @NonNull TextInputLayout historySearchInputLayout,
      @NonNull TextInputEditText historySearchTextField, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewHistory, @NonNull ConstraintLayout unlimitedHistoryUpgradeNote,
      @NonNull ImageView unlimitedHistoryUpgradeNoteIcon,
      @NonNull TextView unlimitedHistoryUpgradeNoteMessage, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateView = emptyStateView;
    this.expandedAppbarTitle = expandedAppbarTitle;
    this.historySearchInputLayout = historySearchInputLayout;
    this.historySearchTextField = historySearchTextField;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewHistory = recyclerViewHistory;
    this.unlimitedHistoryUpgradeNote = unlimitedHistoryUpgradeNote;
    this.unlimitedHistoryUpgradeNoteIcon = unlimitedHistoryUpgradeNoteIcon;
    this.unlimitedHistoryUpgradeNoteMessage = unlimitedHistoryUpgradeNoteMessage;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; the inflated root then gets no layout params from a parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so a missing app bar is reported before any other missing view.
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The found view is the root for AboutAppBarBinding.bind, which handles the app bar's own
      // children.
      AboutAppBarBinding appBar = AboutAppBarBinding.bind(appbarLayout);

      id = R.id.empty_state_message;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      FrameLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.expanded_appbar_title;
      TextView expandedAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedAppbarTitle == null) {
        break missingId;
      }

      id = R.id.history_search_input_layout;
      TextInputLayout historySearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (historySearchInputLayout == null) {
        break missingId;
      }

      id = R.id.history_search_text_field;
      // Looked up from rootView rather than from historySearchInputLayout, so it only has to be
      // somewhere under the root.
      TextInputEditText historySearchTextField = ViewBindings.findChildViewById(rootView, id);
      if (historySearchTextField == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.unlimited_history_upgrade_note;
      // The note's container, icon and message are three separate lookups; a layout with the
      // container but no icon breaks at the icon id.
      ConstraintLayout unlimitedHistoryUpgradeNote = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedHistoryUpgradeNote == null) {
        break missingId;
      }

      id = R.id.unlimited_history_upgrade_note_icon;
      ImageView unlimitedHistoryUpgradeNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedHistoryUpgradeNoteIcon == null) {
        break missingId;
      }

      id = R.id.unlimited_history_upgrade_note_message;
      TextView unlimitedHistoryUpgradeNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedHistoryUpgradeNoteMessage == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; any other root type fails here with ClassCastException
      // after all twelve lookups succeeded.
      return new FragmentHistoryBinding((CoordinatorLayout) rootView, appBar, emptyStateMessage,
          emptyStateView, expandedAppbarTitle, historySearchInputLayout, historySearchTextField,
          nestedScrollView, recyclerViewHistory, unlimitedHistoryUpgradeNote,
          unlimitedHistoryUpgradeNoteIcon, unlimitedHistoryUpgradeNoteMessage, viewRoot);
    }
    // id holds the last value assigned before the break, e.g. R.id.recycler_view_history when the
    // eighth lookup finds nothing, and is expanded to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that name; no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
