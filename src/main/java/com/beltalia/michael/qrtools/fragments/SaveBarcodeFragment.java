/*
 * Shows a dialog for naming, describing and saving a scanned or generated Barcode2, either
 * inserting it as a new row or updating an existing one. onCreate reads the mode, extra text,
 * barcode and list position from the arguments, along with the stored row count. onCreateView
 * fills the form and copies content, type, format and color into a separate working object, which
 * the type and color pickers change through updateType and updateColor. Only saveBarcode copies
 * that working type and color back onto the original before writing it. The host activity must
 * implement SaveActionListener, and the fragment shows and hides the activity's save button and
 * toolbar icon across resume and stop.
 */
package com.beltalia.michael.qrtools.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltalia.michael.qrtools.MainActivity;
import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.database.AppDatabase;
import com.beltalia.michael.qrtools.dialogs.ColorPickerDialog;
import com.beltalia.michael.qrtools.models.Barcode2;
import com.beltalia.michael.qrtools.models.ContactCard;
import com.beltalia.michael.qrtools.models.Constants;
import com.beltalia.michael.qrtools.support.AppUtils;
import com.beltalia.michael.qrtools.support.ChipHelper;
import com.beltalia.michael.qrtools.viewmodels.BarcodeViewModel;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.util.Date;

/**
 * A {@link DialogFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SaveBarcodeFragment.SaveActionListener} interface
 * to handle interaction events.
 */
public class SaveBarcodeFragment extends DialogFragment {
    /**
     * Number of stored barcodes, read once in onCreate. It drives the free-tier limit in
     * onSaveClick and the running number in default names, so a count of 4 yields the number 5.
     */
    private int barcodeCount;
    private EditText nameInput;
    private EditText descriptionInput;
    private ImageView barcodeImage;
    private TextView contentText;
    private ImageButton changeTypeButton;
    private ImageButton selectColorButton;
    private Button saveButton;
    private Chip typeChip;
    private Chip formatChip;
    private Toolbar toolbar;

    /**
     * Object taken from the arguments; this is the instance written to the database on save.
     */
    private Barcode2 barcode;
    /**
     * Working copy holding only content, type, format and color; picker changes reach barcode only
     * in saveBarcode.
     */
    private Barcode2 editedBarcode;
    /**
     * The save logic acts on "new" or "edit". With null or any other value, saveBarcode applies
     * the fields but writes nothing to the database.
     */
    private String mode;
    /**
     * Optional text from the arguments that setDefaultName uses for app, vcard and location names.
     */
    private String extra;
    /**
     * List position of the barcode, -1 when the argument is absent; it is passed on as "pos" after
     * an edit.
     */
    private int position;
    private AppDatabase database;

    private SaveActionListener listener;

    /**
     * Required empty public constructor
     */
    public SaveBarcodeFragment() {

    }

    public void onColorClick(View view) {
        AppUtils.handleClick(getActivity(), view, true);

        // The picker receives the working type, so a type chosen earlier in this dialog applies,
        // plus whether the original is a QR code.
        ColorPickerDialog.newInstance(editedBarcode.getType(), barcode.isQrCode()).show(getActivity().getSupportFragmentManager(), "tag");
    }

    public void onEditBarcodeClick(View view) {
        AppUtils.handleClick(getActivity(), view, true);

        // Asks the host to open the type editor, sending the working color as the value for the
        // key "edit_barcode".
        listener.navigate(0, "edit_barcode", editedBarcode.getColor());
    }

    public void onSaveClick(View view) {
        AppUtils.handleClick(getActivity(), view, true);

        // Edits always save; only a new code on the free tier is gated. With barcodeCount 10 and
        // mode "new", the host gets "save_unlimited" instead of an insert, while a count of 9
        // still saves.
        if (!Constants.isProVersion) {

            // Without pro, saving beyond 10 codes asks for an upgrade
            if (barcodeCount >= 10 && mode.equals("new")) {
                listener.requestAction("save_unlimited");
            } else {
                saveBarcode(mode);
            }
        } else {
            saveBarcode(mode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Binding the host here means a host without the interface fails at attach time rather
        // than on the first click.
        if (context instanceof SaveActionListener) {
            listener = (SaveActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mode and barcode stay null, and onCreateView then shows an error and
        // dismisses.
        if (getArguments() != null) {
            mode = getArguments().getString("mode");
            extra = getArguments().getString("extra");
            barcode = (Barcode2) getArguments().getSerializable("qrcode");
            position = getArguments().getInt("position", -1);
        }

        BarcodeViewModel barcodeListViewModel = new ViewModelProvider(this).get(BarcodeViewModel.class);

        database = AppDatabase.getInstance(getActivity());

        // The count is taken once per creation, so inserts made while the dialog is open are not
        // reflected.
        barcodeCount = database.barcodeDao().getCount();

        setHasOptionsMenu(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_barcode, container, false);


        FloatingActionButton fab = getActivity().findViewById(R.id.fab_edit);
        fab.b();

        contentText = view.findViewById(R.id.content);
        descriptionInput = view.findViewById(R.id.input_description);
        barcodeImage = view.findViewById(R.id.barcode_image);
        nameInput = view.findViewById(R.id.input_name);

        changeTypeButton = view.findViewById(R.id.button_change_type);
        selectColorButton = view.findViewById(R.id.button_select_color);

        // The save button belongs to the activity layout, not this dialog's view, which is why
        // onResume and onStop toggle its visibility.
        saveButton = getActivity().findViewById(R.id.button_save_changes);

        formatChip = view.findViewById(R.id.chip_barcode_format);
        typeChip = view.findViewById(R.id.qrcode_type_chip);

        toolbar = getActivity().findViewById(R.id.toolbar);

        if (barcode != null) {
            // Product barcodes are forced to type "product" on the passed object before the
            // working copy is made, so the copy and the type chip start from that type.
            if (barcode.isProduct() && !barcode.getType().equals("product")) {
                barcode.setType("product");
            }

            // Only these four fields are copied; name and description are read straight from the
            // inputs at save time.
            editedBarcode = new Barcode2();
            editedBarcode.setContent(barcode.getContent());
            editedBarcode.setType(barcode.getType());
            editedBarcode.setFormat(barcode.getFormat());
            editedBarcode.setColor(barcode.getColor());


            barcodeImage.setImageBitmap(barcode.getImage());

            LinearLayout colorLayout = view.findViewById(R.id.layout_action_select_color);
            LinearLayout typeLayout = view.findViewById(R.id.layout_action_change_type);

            // New codes get a generated default name and a save title. Anything else, including a
            // null mode, is treated as editing and shows the stored name and description.
            if (mode != null && mode.equals("new")) {
                setDefaultName(barcode, extra, barcodeCount);

                if (barcode.getFormat().equals("qrcode")) {
                    saveButton.setText(R.string.title_save_qrcode);
                    getActivity().setTitle(getString(R.string.title_save_qrcode));
                } else {
                    saveButton.setText(R.string.title_save_barcode);
                    getActivity().setTitle(getString(R.string.title_save_barcode));
                }
            } else {
                saveButton.setText(R.string.save_changes);
                nameInput.setText(barcode.getName());

                if (barcode.getFormat().equals("qrcode")) {
                    getActivity().setTitle(getString(R.string.title_edit_qrcode));
                } else {
                    getActivity().setTitle(getString(R.string.title_edit_barcode));
                }

                descriptionInput.setText(barcode.getDescription());
            }

            // The type change action is hidden for products, keeping the forced "product" type.
            if (barcode.isProduct()) {
                typeLayout.setVisibility(View.GONE);
            }

            contentText.setText(barcode.getContent());

            ChipHelper.setTypeChip(getActivity(), typeChip, barcode.getType());

            ChipHelper.setFormatChip(getActivity(), formatChip, barcode);
        } else {
            Toast.makeText(getActivity(), "Error: No Barcode", Toast.LENGTH_SHORT).show();
            // Execution continues after dismiss, so the listeners below are still attached and the
            // view is still returned.
            dismiss();
        }

        changeTypeButton.setOnClickListener(this::onEditBarcodeClick);

        selectColorButton.setOnClickListener(this::onColorClick);

        saveButton.setOnClickListener(this::onSaveClick);

        nameInput.setOnTouchListener(AppUtils.editTextTouchListener);

        descriptionInput.setOnTouchListener(AppUtils.editTextTouchListener);

        return view;
    }

    @Override
    public void onResume() {
        // Re-shows the activity save button that onStop hides, and uses the close icon while this
        // dialog is in front.
        if (saveButton.getVisibility() != View.VISIBLE) {
            saveButton.setVisibility(View.VISIBLE);
        }

        toolbar.setNavigationIcon(R.drawable.icon_close_tab);

        super.onResume();
    }

    @Override
    public void onStop() {
        // Undoes onResume so screens sharing the activity toolbar get the back arrow and no save
        // button.
        saveButton.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.drawable.icon_arrow_left);

        super.onStop();
    }

    /**
     * Updates only the chip and the working copy; barcode keeps its type until save.
     */
    public void updateType(String type) {
        ChipHelper.setTypeChip(getActivity(), typeChip, type);

        editedBarcode.setType(type);
    }

    public void updateColor(int color) {
        // Stores the color as its decimal string, so 255 becomes "255", then redraws the preview
        // from the working copy before anything is saved.
        editedBarcode.setColor(String.valueOf(color));

        barcodeImage.setImageBitmap(editedBarcode.getImage());
    }

    /**
     * Picks a placeholder by format and type, numbering most by barcodeCount + 1, so with 4 stored
     * codes a wifi QR code's name is built from "5". The field text is finally copied to barcode's
     * name, so a save with a cleared field still keeps this default.
     */
    private void setDefaultName(Barcode2 barcode, String extra, int barcodeCount) {
        if (barcode.getFormat().equals("qrcode")) {
            switch (barcode.getType()) {
                case "app":
                    nameInput.setText(getString(R.string.ph_qrcode_name_app, extra));
                    break;
                case "wifi":
                    nameInput.setText(getString(R.string.ph_qrcode_wifi, String.valueOf(barcodeCount + 1)));
                    break;
                case "vcard":
                    // Without extra, the name comes from a ContactCard set to the first VCard the
                    // Ezvcard call returns for the content. Any exception or a null name leaves
                    // the field as it was.
                    if (extra == null) {
                        try {
                            VCard card = Ezvcard.a(barcode.getContent()).first();
                            ContactCard contactCard = new ContactCard();
                            contactCard.setVCard(card);

                            String name = contactCard.getName();

                            if (name != null) {
                                nameInput.setText(getString(R.string.ph_qrcode_name_vcard, name));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        nameInput.setText(getString(R.string.ph_qrcode_name_vcard, extra));
                    }
                    break;
                case "location":
                    // A location with extra uses extra as the whole name, unlike app and vcard,
                    // which insert it into a template.
                    if (extra == null) {
                        nameInput.setText(getString(R.string.ph_qrcode_location, String.valueOf(barcodeCount + 1)));
                    } else {
                        nameInput.setText(extra);
                    }
                    break;
                case "calendar":
                    nameInput.setText(getString(R.string.ph_qrcode_event, String.valueOf(barcodeCount + 1)));
                    break;
                case "package":
                    nameInput.setText(getString(R.string.ph_barcode_package, String.valueOf(barcodeCount + 1)));
                    break;
                default:
                    nameInput.setText(getString(R.string.ph_qrcode_name, String.valueOf(barcodeCount + 1)));
                    break;
            }

        } else {
            // Non-QR formats only distinguish packages from every other type.
            if (barcode.getType().equals("package")) {
                nameInput.setText(getString(R.string.ph_barcode_package, String.valueOf(barcodeCount + 1)));
            } else {
                nameInput.setText(getString(R.string.ph_barcode_name, String.valueOf(barcodeCount + 1)));
            }
        }

        this.barcode.setName(nameInput.getText().toString());
    }

    /**
     * Applies the working type and color to barcode and calls its update before reading the
     * inputs. An empty name field keeps the name already on barcode, and an empty description is
     * stored as null rather than an empty string.
     */
    private void saveBarcode(String mode) {
        barcode.setColor(editedBarcode.getColor());
        barcode.setType(editedBarcode.getType());

        barcode.update(getActivity());

        if (!nameInput.getText().toString().isEmpty()) {
            barcode.setName(nameInput.getText().toString());
        }

        if (descriptionInput.getText().toString().isEmpty()) {
            barcode.setDescription(null);
        } else {
            barcode.setDescription(descriptionInput.getText().toString());
        }

        if (mode != null) {
            AppUtils.finishEditing(getActivity());
            // New codes get a created date, are inserted and return to the main screen. Edits get
            // a modified date, are updated and navigate to the details screen carrying the saved
            // object and position.
            switch (mode) {
                case "new":
                    final Date scanned;
                    scanned = new Date();
                    barcode.setCreatedDate(scanned);

                    database.barcodeDao().insert(barcode);

                    returnToMain();

                    break;
                case "edit":
                    barcode.setModifiedDate(new Date());
                    database.barcodeDao().update(barcode);

                    Bundle args = new Bundle();
                    args.putSerializable("qrcode", barcode);
                    args.putSerializable("pos", position);
                    NavHostFragment.findNavController(this).navigate(R.id.action_saveBarcodeFragment_to_barcodeDetailsFragment, args);

                    break;
            }
        }
    }

    private void returnToMain() {
        Intent refreshIntent = new Intent(getActivity(), MainActivity.class);
        refreshIntent.putExtra("action", "com.example.codora.BARCODE_DB");
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes activities
        // above it; the action extra is there for it to read.
        refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refreshIntent);
        dismiss();
    }

    /**
     * requestAction receives named requests such as "save_unlimited"; navigate receives an action
     * id, a key and a value.
     */
    public interface SaveActionListener {
        void requestAction(String action);

        void navigate(int actionId, String key, String value);
    }
}
