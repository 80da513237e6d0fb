/*
 * Wraps the event generator layout, exposing its text inputs with their enclosing layouts, the
 * all-day switch, the header, and the start and end date and time views as final fields. inflate
 * creates the tree detached, attaches it only on request, and hands the root to bind. bind checks
 * fourteen IDs in a fixed order and casts the root to ConstraintLayout midway. It then returns the
 * binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.qrtools.R;

/**
 * ViewBinding for {@code R.layout.fragment_generator_event}.
 */
public final class FragmentGeneratorEventBinding {
  /**
   * Same object as rootLayout, typed as ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final MaterialSwitch allDaySwitch;

  /**
   * Each input layout and its edit text come from distinct IDs, and bind does not check that an
   * edit text actually sits inside the layout paired with it by name.
   */
  public final TextInputLayout descriptionLayout;

  public final TextView endDateText;

  /**
   * Date containers and the date texts inside them have separate IDs, and bind requires both for
   * start and end alike.
   */
  public final LinearLayout endDateContainer;

  public final TextView endTimeText;

  public final TextView eventHeader;

  public final TextInputEditText descriptionInput;

  public final TextInputEditText titleInput;

  public final ConstraintLayout rootLayout;

  public final TextInputEditText locationDescriptionInput;

  public final TextInputLayout locationInputLayout;

  public final TextView startDateText;

  public final LinearLayout startDateContainer;

  public final TextView startTimeText;

  public final TextInputLayout titleInputLayout;

  private FragmentGeneratorEventBinding(ConstraintLayout rootView,
      MaterialSwitch allDaySwitch, TextInputLayout descriptionLayout,
      TextView endDateText, LinearLayout endDateContainer,
      TextView endTimeText, TextView eventHeader,
      TextInputEditText descriptionInput, TextInputEditText titleInput,
      ConstraintLayout rootLayout,
      TextInputEditText locationDescriptionInput,
      TextInputLayout locationInputLayout, TextView startDateText,
      LinearLayout startDateContainer, TextView startTimeText,
      TextInputLayout titleInputLayout) {
    this.rootView = rootView;
    this.allDaySwitch = allDaySwitch;
    this.descriptionLayout = descriptionLayout;
    this.endDateText = endDateText;
    this.endDateContainer = endDateContainer;
    this.endTimeText = endTimeText;
    this.eventHeader = eventHeader;
    this.descriptionInput = descriptionInput;
    this.titleInput = titleInput;
    this.rootLayout = rootLayout;
    this.locationDescriptionInput = locationDescriptionInput;
    this.locationInputLayout = locationInputLayout;
    this.startDateText = startDateText;
    this.startDateContainer = startDateContainer;
    this.startTimeText = startTimeText;
    this.titleInputLayout = titleInputLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGeneratorEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_generator_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGeneratorEventBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding the ID just tried, so the error after
    // the block names only the first missing one.
    missingId: {
      id = R.id.all_day_switch;
      // The generic return is cast on assignment, so a view with this ID but another class throws
      // ClassCastException rather than taking the missing-ID path.
      MaterialSwitch allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.description_input_layout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      LinearLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.event_header;
      TextView eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.input_description;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs before the location and start/end
      // lookups, so a root of another type throws ClassCastException before those IDs are ever
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.location_description;
      TextInputEditText locationDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (locationDescriptionInput == null) {
        break missingId;
      }

      id = R.id.location_input_layout;
      TextInputLayout locationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.start_date_container;
      LinearLayout startDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateContainer == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      return new FragmentGeneratorEventBinding((ConstraintLayout) rootView, allDaySwitch,
          descriptionLayout, endDateText, endDateContainer, endTimeText, eventHeader,
          descriptionInput, titleInput, rootLayout, locationDescriptionInput, locationInputLayout,
          startDateText, startDateContainer, startTimeText, titleInputLayout);
    }
    // For example, if title_input_layout, the last ID checked, is the only one missing, id still
    // equals it here and the message ends with its full resource name. A missing all_day_switch is
    // reported before any other ID is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
