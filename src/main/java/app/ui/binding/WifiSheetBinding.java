/*
 * Gives typed access to the Wi-Fi selection bottom sheet built from
 * R.layout.bottom_sheet_select_wifi. bind finds seven required children by ID and casts the
 * LinearLayout root. It stores that root twice, as the private rootLayout and as the public
 * rootView. Several field names differ from their IDs, so the ID in bind is the one that must
 * match the layout. A missing child ends bind with a NullPointerException naming the ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

public final class WifiSheetBinding {
  /**
   * Private root returned by getRoot(). bind stores the same object in rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from ID close_icon. Renaming this field leaves the lookup unchanged.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound from ID note_android_q_wifi_selection; the field name does not follow the ID.
   */
  @NonNull
  public final TextView androidQNoteText;

  @NonNull
  public final TextView noWifiNote;

  @NonNull
  public final RecyclerView wifiRecycler;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the root itself, not a found child, so it is always identical to getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  private WifiSheetBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton closeButton,
      @NonNull LinearLayout titleLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView androidQNoteText, @NonNull TextView noWifiNote,
      @NonNull RecyclerView wifiRecycler, @NonNull TextView titleText,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleLayout = titleLayout;
    this.nestedScrollView = nestedScrollView;
    this.androidQNoteText = androidQNoteText;
    this.noWifiNote = noWifiNote;
    this.wifiRecycler = wifiRecycler;
    this.titleText = titleText;
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * attachToParent true needs a non-null parent. The returned binding wraps the inflated root in
   * either case.
   */
  @NonNull
  public static WifiSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is close_icon, layout_title, nested_scroll_view, note_android_q_wifi_selection,
   * note_no_wifi, recycler_view_wifi, title. The first absent one is reported.
   */
  @NonNull
  public static WifiSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note_android_q_wifi_selection;
      TextView androidQNoteText = ViewBindings.findChildViewById(rootView, id);
      if (androidQNoteText == null) {
        break missingId;
      }

      id = R.id.note_no_wifi;
      TextView noWifiNote = ViewBindings.findChildViewById(rootView, id);
      if (noWifiNote == null) {
        break missingId;
      }

      id = R.id.recycler_view_wifi;
      RecyclerView wifiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wifiRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Both root arguments come from the same cast view, keeping rootLayout and rootView
      // identical.
      return new WifiSheetBinding((LinearLayout) rootView, closeButton, titleLayout,
          nestedScrollView, androidQNoteText, noWifiNote, wifiRecycler, titleText, rootView1);
    }
    // After a break, id names the failed lookup, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
