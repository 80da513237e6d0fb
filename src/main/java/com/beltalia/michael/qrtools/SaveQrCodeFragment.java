/*
 * A dialog that shows one QR code taken from its arguments, draws it as a bitmap with ZXing, and
 * lets the user name it, describe it and pick its content type before it is written to the app's
 * Database. onCreateView counts the stored codes, builds the image and fills in the form. The
 * toolbar's save action checks the name and the free-tier storage limit, then calls saveQrCode. In
 * "new" mode saveQrCode inserts the code and reopens MainActivity on its code list; in "edit" mode
 * it updates the code, tells the host to reload and closes. The qrCode field is the single model
 * object that the type picker and the save step both change.
 */
package com.beltalia.michael.qrtools;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.beltalia.michael.qrtools.data.Constants;
import com.beltalia.michael.qrtools.data.Database;
import com.beltalia.michael.qrtools.data.QrCode;

import java.util.Date;

/**
 * The arguments must carry a serializable "qrcode" and normally a "mode" string, either "new" or
 * "edit". New codes may also carry an "extra" string used for suggested names. The host activity
 * must implement OnFragmentInteractionListener.
 */
public class SaveQrCodeFragment extends DialogFragment {

    private Button changeTextTypeButton;

    private LinearLayout layoutTextTypeDefault;
    private LinearLayout layoutTextTypeLink;
    private LinearLayout layoutTextTypePhone;
    private LinearLayout layoutTextTypeEmail;
    private LinearLayout layoutTypeContainer;
    private LinearLayout cardViewChangeTextType;

    private TextView content;
    private EditText description;
    private TextInputEditText name;

    private TextInputLayout inputLayoutName;

    private QrCode qrCode;

    /**
     * The requested pixel size passed to the encoder. The bitmap takes its real size from the
     * returned BitMatrix, so these values only ask for a size.
     */
    private static final int HEIGHT = 1000;
    private static final int WIDTH = 1000;

    /**
     * Stored-code count at which a non-pro user is shown the upgrade dialog instead of saving.
     * With 10 codes stored, 10 >= 10 blocks the save; with 9 stored, the save goes ahead.
     */
    private static final int DB_STORAGE_LIMIT = 10;

    /**
     * Read once in onCreateView and not refreshed afterwards. It is used both for the
     * storage-limit check and for the number in suggested names.
     */
    private int dbSize;

    private ImageView qrcodeImage;

    private View v;

    /**
     * Assigned in onAttach and used only after a successful edit-mode save.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * One handler shared by the four text-like type rows; vcard, wifi and app cannot be picked
     * here. It updates the preview and the model, then reverses the change button's listener by
     * showing the preview again and collapsing the picker.
     */
    private View.OnClickListener changeTextTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.layout_text_type_default:
                    // setType only rebuilds the on-screen preview, and qrCode.setType changes what
                    // gets saved, so each case calls both to keep them in step.
                    setType("text");
                    qrCode.setType("text");
                    break;
                case R.id.layout_text_type_link:
                    setType("link");
                    qrCode.setType("link");
                    break;
                case R.id.layout_text_type_phone:
                    setType("phone");
                    qrCode.setType("phone");
                    break;
                case R.id.layout_text_type_email:
                    setType("email");
                    qrCode.setType("email");
                    break;
            }
            layoutTypeContainer.setVisibility(View.VISIBLE);

            changeTextTypeButton.setVisibility(View.VISIBLE);
            cardViewChangeTextType.setVisibility(View.GONE);
        }
    };

    private TextWatcher textWatcherName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Clears the "enter a name" error set by isInputComplete as soon as the name text
            // changes.
            inputLayoutName.setErrorEnabled(false);
            inputLayoutName.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Makes the field focusable only once it is touched. Returning false lets the normal touch
     * handling go on to focus the field and place the cursor.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view =  inflater.inflate(R.layout.fragment_save_qr_code, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_save_qrcode));
        toolbar.setNavigationIcon(R.drawable.icon_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing pops the fragment back stack and then dismisses, the same pair of steps
                // used after an edit-mode save.
                getFragmentManager().popBackStack();
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.menu_save_qrcode);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // The name is checked first. The storage limit applies only when
                // Constants.proWasChecked is true and Constants.isProVersion is false, so while
                // pro status is unchecked every save is allowed.
                if (menuItem.getItemId() == R.id.action_save) {

                    if (isInputComplete()) {

                        if (Constants.proWasChecked) {

                            if (!Constants.isProVersion) {

                                if (dbSize >= DB_STORAGE_LIMIT) {
                                    showDatabaseLimitReachedDialog();
                                } else {
                                    saveQrCode();
                                }

                            } else {

                                saveQrCode();

                            }

                        } else {

                            saveQrCode();

                        }

                    }

                }

                // Returns false on every path, including after a save.
                return false;
            }
        });

        // This instance is used only to count stored rows and is closed at once. saveQrCode opens
        // its own Database.
        Database database = new Database(getActivity());
        dbSize = database.getAllQrCodes().size();
        database.closeDB();

        // set all elements of the layout
        content = (TextView) view.findViewById(R.id.content);
        description = (EditText) view.findViewById(R.id.input_description);

        qrcodeImage = (ImageView) view.findViewById(R.id.qrcode);

        // This one object is shown, changed by the type picker, filled in by saveQrCode and
        // written to the database.
        qrCode = (QrCode) getArguments().getSerializable("qrcode");

        Bitmap bitmap = null;
        if (qrCode != null) {

            if (qrCode.getForegroundColor() != null) {
                // The foreground colour is stored as a decimal string of an ARGB int; for example
                // "-16777216" parses to 0xFF000000, which is opaque black. A non-numeric string
                // makes parseInt throw NumberFormatException.
                int fgColor = Integer.parseInt(qrCode.getForegroundColor());
                bitmap = encodeAsBitmap(qrCode.getContent(),
                        fgColor);
            } else {
                bitmap = encodeAsBitmap(qrCode.getContent());
            }


        }

        qrcodeImage.setImageBitmap(bitmap);
        // Attaches the rendered image to the model so it is saved with the code. The value is null
        // when encoding failed.
        qrCode.setCode(bitmap);

        inputLayoutName = (TextInputLayout) view.findViewById(R.id.input_layout_name);
        name = (TextInputEditText) view.findViewById(R.id.input_name);


        // Only mode "new" gets a suggested name. Any other mode, including a missing one, shows
        // the name already stored in qrCode.
        String mode = getArguments().getString("mode");

        if (mode != null && mode.equals("new")) {

            String extra = getArguments().getString("extra");

            // extra is passed as the content argument, which only the vcard and app name templates
            // use.
            setNameByType(qrCode.getType(), extra, dbSize);

        } else {
            name.setText(qrCode.getName());
        }


        content.setText(qrCode.getContent());

        // A long press copies the shown content to the clipboard as plain text. The snackbar is
        // anchored to the activity's co_layout_save_code view, not to this fragment's view.
        // Returning true consumes the long click.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.qrcode_content), content.getText().toString());
                clipboard.setPrimaryClip(clip);

                Snackbar
                        .make(getActivity().findViewById(R.id.co_layout_save_code), getString(R.string.snackbar_qrcode_content_clipboard), Snackbar.LENGTH_SHORT)
                        .show();
                return true;
            }
        });


        changeTextTypeButton = (Button) view.findViewById(R.id.button_change_content_type);

        // Opens the type picker and hides both the button and the preview. changeTextTypeListener
        // restores them once a type is chosen.
        changeTextTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cardViewChangeTextType.setVisibility(View.VISIBLE);
                changeTextTypeButton.setVisibility(View.GONE);

                layoutTypeContainer.setVisibility(View.GONE);

            }
        });

        // These lookups must come before setType below, because setType uses layoutTypeContainer
        // and changeTextTypeButton.
        layoutTypeContainer = (LinearLayout) view.findViewById(R.id.layout_type_container);

        cardViewChangeTextType = (LinearLayout) view.findViewById(R.id.cardview_change_text_type);
        layoutTextTypeDefault = (LinearLayout) view.findViewById(R.id.layout_text_type_default);
        layoutTextTypeLink = (LinearLayout) view.findViewById(R.id.layout_text_type_link);
        layoutTextTypePhone = (LinearLayout) view.findViewById(R.id.layout_text_type_phone);
        layoutTextTypeEmail = (LinearLayout) view.findViewById(R.id.layout_text_type_email);

        layoutTextTypeDefault.setOnClickListener(changeTextTypeListener);
        layoutTextTypeLink.setOnClickListener(changeTextTypeListener);
        layoutTextTypePhone.setOnClickListener(changeTextTypeListener);
        layoutTextTypeEmail.setOnClickListener(changeTextTypeListener);

        setType(qrCode.getType());

        // add input touch listeners
        name.setOnTouchListener(inputTouchListener);
        description.setOnTouchListener(inputTouchListener);

        name.addTextChangedListener(textWatcherName);


        setHasOptionsMenu(true);


        return view;
    }

    /**
     * removeAllViews runs first so that repeated calls replace the preview instead of stacking
     * layouts. The change button is made visible only for the four text types; for vcard, wifi and
     * app it keeps its current visibility. An unknown type leaves the container empty with its
     * visibility unchanged. A null type hides the container, and only changeTextTypeListener shows
     * it again.
     */
    private void setType(String type) {

        layoutTypeContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (type != null && inflater != null) {
            switch (type) {
                case "text":
                    inflater.inflate(R.layout.type_text, layoutTypeContainer);
                    changeTextTypeButton.setVisibility(View.VISIBLE);
                    break;
                case "link":
                    inflater.inflate(R.layout.type_link, layoutTypeContainer);
                    changeTextTypeButton.setVisibility(View.VISIBLE);
                    break;
                case "phone":
                    inflater.inflate(R.layout.type_phone, layoutTypeContainer);
                    changeTextTypeButton.setVisibility(View.VISIBLE);
                    break;
                case "email":
                    inflater.inflate(R.layout.type_email, layoutTypeContainer);
                    changeTextTypeButton.setVisibility(View.VISIBLE);
                    break;
                case "vcard":
                    inflater.inflate(R.layout.type_vcard, layoutTypeContainer);
                    break;
                case "wifi":
                    inflater.inflate(R.layout.type_wifi, layoutTypeContainer);
                    break;
                case "app":
                    inflater.inflate(R.layout.type_app, layoutTypeContainer);
                    break;
            }
        } else {
            layoutTypeContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the suggested name. Numbered templates use size + 1, so with 4 stored codes the
     * suggestion is built from "5". The vcard and app templates take the "extra" text instead.
     * type must not be null, because a switch on a null String throws NullPointerException.
     */
    private void setNameByType(String type, String content, int size) {

        switch (type) {
            case "default":
                name.setText(getString(R.string.ph_qrcode_name, String.valueOf(size + 1)));
                break;
            case "text":
                name.setText(getString(R.string.ph_qrcode_name, String.valueOf(size + 1)));
                break;
            case "link":
                name.setText(getString(R.string.ph_qrcode_name, String.valueOf(size + 1)));
                break;
            case "phone":
                name.setText(getString(R.string.ph_qrcode_name, String.valueOf(size + 1)));
                break;
            case "email":
                name.setText(getString(R.string.ph_qrcode_name, String.valueOf(size + 1)));
                break;
            case "vcard":
                name.setText(getString(R.string.ph_qrcode_name_vcard, content));
                break;
            case "wifi":
                name.setText(getString(R.string.ph_qrcode_wifi, String.valueOf(size + 1)));
                break;
            case "app":
                name.setText(getString(R.string.ph_qrcode_name_app, content));
                break;
            default:
                name.setText(getString(R.string.ph_qrcode_name, String.valueOf(size + 1)));
                break;
        }
    }

    /**
     * convert a String in a QR code bitmap
     *
     * @return bitmap representation of the String, or null if encoding fails
     */
    private Bitmap encodeAsBitmap(String str) {
        // MultiFormatWriter returns a BitMatrix where true marks a dark module; null hints keep
        // the library's default error correction and margin. IllegalArgumentException and
        // WriterException both end in a null result, which the caller shows as an empty image.
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException | WriterException iae) {
            // content could not be encoded
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        // Fills the pixel array in row-major order at index y * w + x. With w = 1000, the pixel at
        // x = 3, y = 2 goes to index 2003, matching the stride w passed to setPixels.
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK
                        : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Same encoding as the one-argument version, but dark modules take fgColor instead of black.
     * The background stays white.
     */
    private Bitmap encodeAsBitmap(String str, int fgColor) {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException | WriterException iae) {
            // content could not be encoded
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? fgColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Only the name is required; the description may be empty.
     */
    private boolean isInputComplete() {
        if (name.getText().toString().isEmpty()) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getString(R.string.error_enter_name));
            return false;
        }
        return true;
    }

    /**
     * Starts MainActivity through the host activity with action "mycodes" and request code 1, then
     * dismisses this dialog.
     */
    private void closeDialog() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("action", "mycodes");
        getActivity().startActivityForResult(intent, 1);
        dismiss();
    }

    private void saveQrCode() {

        // The mode is read again from the arguments. If it is neither "new" nor "edit", the name
        // and description are copied into qrCode but nothing is written, and the database is still
        // closed at the end.
        String mode = getArguments().getString("mode");


        Database database = new Database(getActivity());


        qrCode.setName(name.getText().toString());

        // An empty description is stored as null rather than as an empty string.
        if (description.getText().toString().isEmpty()) {
            qrCode.setDescription(null);
        } else {
            qrCode.setDescription(description.getText().toString());
        }

        if (mode != null) {

            // The keyboard is hidden before either branch leaves the dialog.
            hideKeyboard();

            switch (mode) {
                case "new":
                    // The creation date is set only for new codes; edits set lastModified instead
                    // and keep the original date.
                    qrCode.setDate(new Date());
                    long id = database.createQrcode(qrCode);

                    // A negative id from createQrcode is treated as a failed insert. The dialog
                    // stays open and shows a toast so the user can try again.
                    if (id >= 0) {
                        closeDialog();
                    } else {
                        Toast.makeText(getActivity(), "Database Error", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "edit":

                    qrCode.setLastModified(new Date());
                    database.updateQrcode(qrCode);

                    // The host is told to reload its details before this dialog is popped and
                    // dismissed.
                    mListener.reloadQrCodeDetails();

                    getFragmentManager().popBackStack();
                    dismiss();
                }
            }

        // Reached on every path, so the Database opened at the top of this method is always closed
        // here.
        database.closeDB();

    }

    /**
     * Shown only from the save action when the storage limit is reached. Cancel just closes the
     * alert and leaves the save dialog open with its input intact.
     */
    private void showDatabaseLimitReachedDialog() {

        // custom usage warning dialog
        AlertDialog.Builder upgradeDialog = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
        upgradeDialog.setTitle(R.string.upgrade_to_pro);
        upgradeDialog.setMessage(R.string.limit_db_storage);
        upgradeDialog.setPositiveButton(getString(R.string.upgrade), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The host activity is finished first. goToUpgrade then starts MainActivity with
                // action "upgrade" from this fragment.
                getActivity().finish();
                goToUpgrade();
            }
        });

        upgradeDialog.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = upgradeDialog.create();
        dialog.show();

    }


    private void goToUpgrade() {

        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("action", "upgrade");
        startActivityForResult(intent, 1);

    }


    /**
     * Acts only when some view in the activity holds focus, and uses that view's window token to
     * hide the soft keyboard.
     */
    private void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    private void setWindowStyle() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        } else {

            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.background_grey));
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time if the host does not implement the callback, so mListener is
        // non-null whenever the edit path calls it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called only after an edit-mode save, so the host can show the updated code.
     */
    public interface OnFragmentInteractionListener {
        // order fragment to update details after saving
        void reloadQrCodeDetails();
    }
}
