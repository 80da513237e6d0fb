/*
 * Binds the bottom_sheet_main_menu layout into one holder of final fields: eight menu item rows, a
 * NestedScrollView and the root LinearLayout. inflate creates the view tree, attaches it only on
 * request, then passes it to bind. bind resolves every child by id and either builds the holder or
 * throws with the resource name of the first missing id. rootView and rootLayout refer to the same
 * root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

/**
 * Constructed only through bind, so every field of a live instance is non-null.
 */
public final class BottomSheetMainMenuBinding {
  private final LinearLayout rootView;

  public final LinearLayout menuItemAbout;

  public final LinearLayout menuItemBackup;

  public final LinearLayout menuItemContact;

  public final LinearLayout menuItemHelp;

  public final LinearLayout menuItemRate;

  public final LinearLayout menuItemSettings;

  public final LinearLayout menuItemShare;

  public final LinearLayout menuItemUpgrade;

  public final NestedScrollView nestedScrollView;

  public final LinearLayout rootLayout;

  private BottomSheetMainMenuBinding(LinearLayout rootView,
      LinearLayout menuItemAbout, LinearLayout menuItemBackup,
      LinearLayout menuItemContact, LinearLayout menuItemHelp,
      LinearLayout menuItemRate, LinearLayout menuItemSettings,
      LinearLayout menuItemShare, LinearLayout menuItemUpgrade,
      NestedScrollView nestedScrollView, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.menuItemAbout = menuItemAbout;
    this.menuItemBackup = menuItemBackup;
    this.menuItemContact = menuItemContact;
    this.menuItemHelp = menuItemHelp;
    this.menuItemRate = menuItemRate;
    this.menuItemSettings = menuItemSettings;
    this.menuItemShare = menuItemShare;
    this.menuItemUpgrade = menuItemUpgrade;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view itself. addView does that only when attachToParent is
   * true, which requires a non-null parent, and bind then runs either way.
   */
  public static BottomSheetMainMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each row is looked up below rootView in alphabetical id order, from menu_item_about through
   * nested_scroll_view. The first one absent stops the search and decides the error message.
   */
  public static BottomSheetMainMenuBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.menu_item_about;
      LinearLayout menuItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAbout == null) {
        break missingId;
      }

      id = R.id.menu_item_backup;
      LinearLayout menuItemBackup = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBackup == null) {
        break missingId;
      }

      id = R.id.menu_item_contact;
      LinearLayout menuItemContact = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContact == null) {
        break missingId;
      }

      id = R.id.menu_item_help;
      LinearLayout menuItemHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHelp == null) {
        break missingId;
      }

      id = R.id.menu_item_rate;
      LinearLayout menuItemRate = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRate == null) {
        break missingId;
      }

      id = R.id.menu_item_settings;
      LinearLayout menuItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSettings == null) {
        break missingId;
      }

      id = R.id.menu_item_share;
      LinearLayout menuItemShare = ViewBindings.findChildViewById(rootView, id);
      if (menuItemShare == null) {
        break missingId;
      }

      id = R.id.menu_item_upgrade;
      LinearLayout menuItemUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (menuItemUpgrade == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child lookup skips rootView itself. A root
      // that is not a LinearLayout throws ClassCastException here, after all lookups pass.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BottomSheetMainMenuBinding((LinearLayout) rootView, menuItemAbout, menuItemBackup,
          menuItemContact, menuItemHelp, menuItemRate, menuItemSettings, menuItemShare,
          menuItemUpgrade, nestedScrollView, rootLayout);
    }
    // Only reached by a break, so id holds the resource id whose lookup returned null. For
    // example, if the first four rows are found but menu_item_rate is missing, the message ends in
    // :id/menu_item_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
