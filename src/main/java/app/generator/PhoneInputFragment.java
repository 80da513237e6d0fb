/*
 * Collects a phone number, either typed or taken from a device contact, validates it and turns it
 * into barcode text. The number is held in three places: the input field, the phoneNumber field
 * that the text watcher and contact picks update, and the activity-scoped GeneratorViewModel,
 * which receives it in onPause. Picking a contact runs through a click, an optional READ_CONTACTS
 * request, the picker, the contact Uri and its vCard text, and ends in extractPhoneNumber, which
 * fills the field and the ViewModel's display name. The static forward and accessor methods let
 * code outside the instance, such as the anonymous watcher, reach this private state.
 */
package app.generator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.ImageData;
import app.ui.binding.FragmentGeneratorPhoneBinding;
import drawing.BarcodeContent;
import app.permission.PermissionHelper;
import app.scan.BrowserHelper;
import app.util.ContactVCardReader;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import viewmodel.GeneratorViewModel;

import com.beltalia.michael.qrtools.R;

import ezvcard.VCard;

public final class PhoneInputFragment extends Fragment {
    private FragmentGeneratorPhoneBinding binding;
    /**
     * Copy of the input text, kept by the watcher and by contact picks; onPause saves it to the
     * ViewModel, with null replaced by an empty string.
     */
    private String phoneNumber;
    private GeneratorViewModel viewModel;

    /**
     * Registered at construction, as the Activity Result API requires; each handler object is
     * given this fragment.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new BooleanResultHandler(this));
    private final ActivityResultLauncher<Void> pickerLauncher = registerForActivityResult(new ActivityResultContracts.PickContact(), new PhoneContactPickCallback(this));

    public static void forwardContactUri(PhoneInputFragment fragment, Uri uri) {
        onContactUriPicked(fragment, uri);
    }

    /**
     * These static accessors take the fragment explicitly, so the anonymous TextWatcher below
     * reaches private state through them.
     */
    public static final FragmentGeneratorPhoneBinding getBinding(PhoneInputFragment phoneInputFragment) {
        return phoneInputFragment.binding;
    }

    public static final GeneratorViewModel getViewModel(PhoneInputFragment phoneInputFragment) {
        return phoneInputFragment.viewModel;
    }

    public static final void setPhoneNumber(PhoneInputFragment phoneInputFragment, String str) {
        phoneInputFragment.phoneNumber = str;
    }

    /**
     * Checks the raw field text, not the phoneNumber field. Empty text gets the no-number toast,
     * text rejected by BrowserHelper.isValidPhoneNumber gets the invalid-number toast, and only
     * text that passes both checks returns true.
     */
    public final boolean isPhoneNumberValid() {
        Editable text = binding.phoneNumberInput.getText();

        String number = String.valueOf(text);
        if (number.length() == 0) {
            Toast.makeText(requireContext(), R.string.error_no_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        } else if (BrowserHelper.INSTANCE.isValidPhoneNumber(number)) return true;
        Toast.makeText(requireContext(), R.string.error_invalid_phone_number, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Reads the field directly, so it encodes the same text that isPhoneNumberValid checks, and
     * wraps it in BarcodeContent.PhoneNumber.
     */
    public final String buildPhoneText() {
        String number = String.valueOf(binding.phoneNumberInput.getText());
        return new BarcodeContent.PhoneNumber(number).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        this.viewModel = (GeneratorViewModel) new ViewModelProvider(activity).get(GeneratorViewModel.class);
        FragmentTransitions.presets.applyEnterFade(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentGeneratorPhoneBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        applyTints();
        binding.selectContactButton.setOnClickListener(new OnClearClickListener(this));
        binding.phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change clears the layout's error state, copies the text into phoneNumber and
                // blanks the display name. That includes changes made by setText, so a name taken
                // from a picked contact is dropped as soon as the field changes.
                PhoneInputFragment.getBinding(PhoneInputFragment.this).phoneNumberInputLayout.setError(null);
                PhoneInputFragment.getBinding(PhoneInputFragment.this).phoneNumberInputLayout.setErrorEnabled(false);
                PhoneInputFragment phoneInputFragment = PhoneInputFragment.this;
                PhoneInputFragment.setPhoneNumber(phoneInputFragment, String.valueOf(PhoneInputFragment.getBinding(phoneInputFragment).phoneNumberInput.getText()));
                PhoneInputFragment.getViewModel(PhoneInputFragment.this).setDisplayName("");
            }
        });
        viewModel.getPhoneNumberLiveData().observe(getViewLifecycleOwner(), new StringObserver(this));
    }

    private final void applyTints() {
        Context context = requireContext();
        int surface1Color = new SurfaceColorProvider(context).getSurface1Color();
        binding.phoneNumberContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
    }

    /**
     * Skips the permission request when READ_CONTACTS is already granted; otherwise it launches
     * the request, whose result goes to the BooleanResultHandler registered above.
     */
    private static final void onPickContactClick(PhoneInputFragment phoneInputFragment, View view) {
        if (PermissionHelper.checker.hasContactsPermission(phoneInputFragment.requireContext())) {
            phoneInputFragment.launchContactPicker();
        } else {
            phoneInputFragment.permissionLauncher.launch("android.permission.READ_CONTACTS");
        }
    }

    private final void launchContactPicker() {
        this.pickerLauncher.launch(null);
    }

    private static final void onContactUriPicked(PhoneInputFragment fragment, Uri uri) {
        if (uri != null) {
            fragment.loadContactFromUri(uri);
        }
    }

    /**
     * Unlike ContactPreviewFragment, this keeps no photo Uri and stores no contact in the
     * ViewModel; the ImageData only carries the vCard text into extractPhoneNumber. An unreadable
     * contact gives an empty label.
     */
    private final void loadContactFromUri(Uri uri) {
        String vcardText;
        FragmentActivity activity = requireActivity();
        ContactVCardReader cvcr = new ContactVCardReader(activity, uri);
        VCard vcard = cvcr.parseVCard();
        if (vcard == null || (vcardText = vcard.write()) == null) {
            vcardText = "";
        }
        ImageData contact = new ImageData();
        contact.setLabel(vcardText);
        extractPhoneNumber(contact);
    }

    private static final void onPermissionResult(PhoneInputFragment fragment, boolean isGranted) {
        if (isGranted) {
            fragment.launchContactPicker();
        }
    }

    /**
     * Takes only the first phone number. setText fires the watcher, which blanks the display name,
     * so setDisplayName has to come after setText for the contact's name to survive. A parsed
     * contact with no numbers gets a toast; a label that does not parse returns with no message.
     */
    private final void extractPhoneNumber(ImageData codoraContact) {
        BarcodeContent.Contact contact = new BarcodeContent.Contact().fromVCard(codoraContact.getLabel());
        if (contact != null) {
            if (!contact.getPhoneNumbers().isEmpty()) {
                this.phoneNumber = contact.getPhoneNumbers().get(0);
                binding.phoneNumberInput.setText(this.phoneNumber);
                viewModel.setDisplayName(contact.getName());
                return;
            }
            Toast.makeText(requireContext(), R.string.error_no_phone_number_in_contact, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        // Saving on pause rather than on every keystroke means the ViewModel holds the number as
        // it was when this screen was last left.
        super.onPause();
        String number = this.phoneNumber;
        viewModel.setPhoneNumber(number == null ? "" : number);
    }

    /**
     * Restores a number into both the field and phoneNumber, ignoring null. The setText call also
     * fires the watcher, which resets the display name to an empty string.
     */
    private static final void onPhoneNumberPicked(PhoneInputFragment fragment, String number) {
        if (number != null) {
            fragment.phoneNumber = number;
            fragment.binding.phoneNumberInput.setText(number);
        }
    }

    /**
     * Public static bridges that expose the private handlers to code outside this class.
     */
    public static void forwardPhoneNumber(PhoneInputFragment fragment, String str) {
        onPhoneNumberPicked(fragment, str);
    }

    public static void forwardPermissionResult(PhoneInputFragment fragment, boolean z) {
        onPermissionResult(fragment, z);
    }

    public static void forwardPickClick(PhoneInputFragment fragment, View view) {
        onPickContactClick(fragment, view);
    }
}
