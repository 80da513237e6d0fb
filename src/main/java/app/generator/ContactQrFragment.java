/*
 * Edits the phone number and text of an SMS barcode and keeps them in step with an activity-wide
 * GeneratorViewModel. The two text fields write into contactState as the user types. onPause
 * pushes contactState to the view model, and the view model's SMS LiveData, observed from
 * onViewCreated, replaces contactState and refills the fields. A contact can be chosen through a
 * READ_CONTACTS request and the system contact picker, and its vCard fills the phone number and
 * sets the view model's contact name. The view model must be fetched in onCreate and the binding
 * inflated in onCreateView before the other methods touch them.
 */
package app.generator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.ImageData;
import app.permission.PermissionHelper;
import app.scan.BrowserHelper;
import app.ui.binding.SmsGeneratorBinding;
import app.util.ClipboardHelper;
import app.util.ContactVCardReader;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import drawing.BarcodeContent;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.GeneratorViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.beltalia.michael.qrtools.R;

import ezvcard.VCard;

public final class ContactQrFragment extends Fragment {

    /**
     * Null until onCreateView inflates it; every helper that reaches the views throws if it runs
     * before then.
     */
    private SmsGeneratorBinding binding;
    private GeneratorViewModel generatorViewModel;
    /**
     * The SMS being edited; starts empty and is swapped for each non-null value the view model
     * emits, so the text watchers always write into the current instance.
     */
    private BarcodeContent.SmsMessage contactState;
    private final ActivityResultLauncher<String> permissionLauncher;
    private final ActivityResultLauncher<Void> contactPickerLauncher;

    /**
     * Both launchers are registered here because AndroidX only accepts registerForActivityResult
     * before the fragment is created; registering later, for example on a click, would throw.
     */
    public ContactQrFragment() {
        super();
        this.contactState = new BarcodeContent.SmsMessage();
        ActivityResultLauncher<String> requestLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new BooleanResultListener(this));
        Intrinsics.checkNotNullExpressionValue(requestLauncher, "registerForActivityResult(...)");
        this.permissionLauncher = requestLauncher;
        ActivityResultLauncher<Void> pickLauncher = this.registerForActivityResult(new ActivityResultContracts.PickContact(), new UriResultListener(this));
        Intrinsics.checkNotNullExpressionValue(pickLauncher, "registerForActivityResult(...)");
        this.contactPickerLauncher = pickLauncher;
    }

    // Entry points used by the listener and callback classes.
    public static void onContactPicked(ContactQrFragment fragment, Uri uri) {
        handlePickedContact(fragment, uri);
    }

    public static void onSelectContactClick(ContactQrFragment fragment, View view) {
        requestContactsOrPick(fragment, view);
    }

    public static Unit onContentChanged(ContactQrFragment fragment, BarcodeContent.SmsMessage smsMessage) {
        return applyContent(fragment, smsMessage);
    }

    public static final SmsGeneratorBinding getBinding(ContactQrFragment fragment) {
        return fragment.binding;
    }

    public static final GeneratorViewModel getGeneratorViewModel(ContactQrFragment fragment) {
        return fragment.generatorViewModel;
    }

    public static final BarcodeContent.SmsMessage getContactState(ContactQrFragment fragment) {
        return fragment.contactState;
    }

    public static void onPermissionResult(ContactQrFragment fragment, boolean granted) {
        handlePermissionResult(fragment, granted);
    }

    public static void onClearClick(ContactQrFragment fragment, View view) {
        clearMessage(fragment, view);
    }

    public static void onPasteClick(ContactQrFragment fragment, View view) {
        pasteMessage(fragment, view);
    }

    /**
     * PickContact takes no input, so null is the only launch argument; the chosen contact's Uri
     * comes back through the picker's result listener.
     */
    private final void launchContactPicker() {
        this.contactPickerLauncher.launch(null);
    }

    /**
     * Skips the permission dialog when READ_CONTACTS is already held and opens the picker at once;
     * otherwise the picker opens only after the permission result comes back.
     */
    private static final void requestContactsOrPick(ContactQrFragment fragment, View view) {
        PermissionHelper.PermissionChecker permissionChecker = PermissionHelper.checker;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        if(permissionChecker.hasContactsPermission(context)) {
            fragment.launchContactPicker();
            return;
        }
        fragment.permissionLauncher.launch("android.permission.READ_CONTACTS");
    }

    /**
     * A denied request does nothing: no message is shown and the picker is not opened.
     */
    private static final void handlePermissionResult(ContactQrFragment fragment, boolean granted) {
        if(granted) {
            fragment.launchContactPicker();
        }
    }

    /**
     * A null Uri means the picker was dismissed without a choice, so nothing changes.
     */
    private static final void handlePickedContact(ContactQrFragment fragment, Uri uri) {
        if(uri != null) {
            fragment.parseVCard(uri);
        }
    }

    /**
     * Reads the picked contact as a vCard, turns it into text and parses that text as contact
     * content; a missing card becomes an empty string before parsing.
     */
    private final void parseVCard(Uri uri) {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        VCard card = new ContactVCardReader(activity, uri).parseVCard();
        String s = card == null ? null : card.write();
        if(s == null) {
            s = "";
        }
        ImageData imageData = new ImageData();
        imageData.setLabel(s);
        BarcodeContent.Contact contact = new BarcodeContent.Contact().parse(imageData.getLabel());
        // A null parse result is ignored silently; a contact with no phone numbers shows a toast
        // and leaves the fields alone.
        if(contact != null) {
            if(!contact.getPhoneNumbers().isEmpty()) {
                this.contactState.setPhoneNumbers(contact.getPhoneNumbers());
                SmsGeneratorBinding currentBinding = this.binding;
                GeneratorViewModel viewModel = null;
                if(currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                }
                // setText fires the phone field's watcher, which replaces the phone numbers with a
                // one-item list and sets the contact name to empty. For a contact with numbers [a,
                // b], contactState ends with only [a].
                currentBinding.phoneNumberTextField.setText(((CharSequence)CollectionsKt.firstOrNull(this.contactState.getPhoneNumbers())));
                GeneratorViewModel currentViewModel = this.generatorViewModel;
                if(currentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
                }
                else {
                    viewModel = currentViewModel;
                }
                // Must come after setText: the watcher fired by setText has just set the name to
                // empty, and this call sets it back to the picked contact's name.
                viewModel.setContactName(contact.getName());
                return;
            }
            Toast.makeText(this.requireContext(), R.string.error_no_phone_number_in_contact, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies contactState into both fields. Each setText fires that field's watcher, so the phone
     * number set is cut to its first entry and the contact name is set to empty.
     */
    private final void populateFields() {
        SmsGeneratorBinding currentBinding = this.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.phoneNumberTextField.setText(((CharSequence)CollectionsKt.firstOrNull(this.contactState.getPhoneNumbers())));
        SmsGeneratorBinding messageBinding = this.binding;
        if(messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            messageBinding = null;
        }
        messageBinding.messageTextField.setText(this.contactState.getMessage());
    }

    /**
     * Runs from onPause so the view model holds whatever was typed while the view was gone.
     */
    private final void saveState() {
        GeneratorViewModel viewModel = this.generatorViewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
            viewModel = null;
        }
        viewModel.setSmsMessage(this.contactState);
    }

    /**
     * Tints the SMS container with the surface colour given by SurfaceColorProvider for this
     * context.
     */
    private final void applyBackgroundTint() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        int color = new SurfaceColorProvider(context).getSurface1Color();
        SmsGeneratorBinding currentBinding = this.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.smsContainer.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Hands the message field to the clipboard helper, which decides what gets pasted into it.
     */
    private static final void pasteMessage(ContactQrFragment fragment, View view) {
        ClipboardHelper clipboardHelper = ClipboardHelper.instance;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SmsGeneratorBinding currentBinding = fragment.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        TextInputEditText messageTextField = currentBinding.messageTextField;
        Intrinsics.checkNotNullExpressionValue(messageTextField, "messageTextField");
        clipboardHelper.pasteTextFromClipboard(context, messageTextField);
    }

    /**
     * Setting empty text fires the message watcher, so contactState's message becomes empty as
     * well.
     */
    private static final void clearMessage(ContactQrFragment fragment, View view) {
        SmsGeneratorBinding currentBinding = fragment.binding;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.messageTextField.setText("");
    }

    /**
     * A null emission is ignored, which keeps contactState non-null; a value replaces the state
     * object and refreshes the fields.
     */
    private static final Unit applyContent(ContactQrFragment fragment, BarcodeContent.SmsMessage smsMessage) {
        if(smsMessage != null) {
            fragment.contactState = smsMessage;
            fragment.populateFields();
        }
        return Unit.INSTANCE;
    }

    /**
     * Checks only the phone number, and only the text now in the field. An empty field gets the
     * "no phone number" error, text that BrowserHelper rejects gets the "invalid" error, and the
     * message body is never checked. The error stays shown until the phone field's watcher clears
     * it on the next edit.
     */
    public final boolean validateInput() {
        SmsGeneratorBinding currentBinding = this.binding;
        SmsGeneratorBinding errorBinding = null;
        if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        CharSequence phoneNumber = currentBinding.phoneNumberTextField.getText();
        if(TextUtils.isEmpty(phoneNumber)) {
            SmsGeneratorBinding emptyBinding = this.binding;
            if(emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                emptyBinding = null;
            }
            emptyBinding.phoneNumberInputLayout.setError(this.getString(R.string.error_no_phone_number));
            SmsGeneratorBinding enableBinding = this.binding;
            if(enableBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else {
                errorBinding = enableBinding;
            }
            errorBinding.phoneNumberInputLayout.setErrorEnabled(true);
            return false;
        }
        BrowserHelper browserHelper = BrowserHelper.INSTANCE;
        SmsGeneratorBinding textBinding = this.binding;
        if(textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textBinding = null;
        }
        if(!browserHelper.isValidPhoneNumber(String.valueOf(textBinding.phoneNumberTextField.getText()))) {
            SmsGeneratorBinding invalidBinding = this.binding;
            if(invalidBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                invalidBinding = null;
            }
            invalidBinding.phoneNumberInputLayout.setError(this.getString(R.string.error_invalid_phone_number));
            SmsGeneratorBinding enableBinding = this.binding;
            if(enableBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else {
                errorBinding = enableBinding;
            }
            errorBinding.phoneNumberInputLayout.setErrorEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * Built from contactState, which the watchers update on every keystroke, so it reflects the
     * fields without a separate read.
     */
    public final String getContent() {
        return this.contactState.getContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Scoped to the activity, so every fragment of that activity shares this instance and its
        // SMS and contact-name state.
        this.generatorViewModel = (GeneratorViewModel)new ViewModelProvider(activity).get(GeneratorViewModel.class);
        FragmentTransitions.presets.applyEnterFade(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SmsGeneratorBinding inflatedBinding = SmsGeneratorBinding.inflate(inflater, container, false);
        this.binding = inflatedBinding;
        if(inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        // Returns the inflated root; container is only used for layout params because
        // attachToParent is false.
        return inflatedBinding.getRoot();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.saveState();
    }

    /**
     * Wires the three buttons, the two text watchers and the LiveData observer; the observer is
     * tied to the view lifecycle, so it stops when the view is destroyed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.applyBackgroundTint();
        SmsGeneratorBinding buttonBinding = this.binding;
        GeneratorViewModel viewModel = null;
        if(buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            buttonBinding = null;
        }
        buttonBinding.selectContactButton.setOnClickListener(new FirstButtonClickListener(this));
        SmsGeneratorBinding pasteBinding = this.binding;
        if(pasteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pasteBinding = null;
        }
        pasteBinding.pasteChip.setOnClickListener(new SecondButtonClickListener(this));
        SmsGeneratorBinding clearBinding = this.binding;
        if(clearBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            clearBinding = null;
        }
        clearBinding.clearChip.setOnClickListener(new ThirdButtonClickListener(this));
        SmsGeneratorBinding phoneBinding = this.binding;
        if(phoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            phoneBinding = null;
        }
        // Any change to the phone number clears its validation error, makes the typed text the
        // only phone number, and sets the contact name to empty, since the number may no longer
        // match the picked contact.
        phoneBinding.phoneNumberTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                SmsGeneratorBinding errorBinding = ContactQrFragment.getBinding(ContactQrFragment.this);
                GeneratorViewModel fragmentViewModel = null;
                if(errorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    errorBinding = null;
                }
                errorBinding.phoneNumberInputLayout.setError(null);
                SmsGeneratorBinding enableBinding = ContactQrFragment.getBinding(ContactQrFragment.this);
                if(enableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    enableBinding = null;
                }
                enableBinding.phoneNumberInputLayout.setErrorEnabled(false);
                BarcodeContent.SmsMessage smsMessage = ContactQrFragment.getContactState(ContactQrFragment.this);
                SmsGeneratorBinding textBinding = ContactQrFragment.getBinding(ContactQrFragment.this);
                if(textBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    textBinding = null;
                }
                // The current field text is read in place of s; an empty field still gives a
                // one-item list holding an empty string.
                smsMessage.setPhoneNumbers(CollectionsKt.listOf(String.valueOf(textBinding.phoneNumberTextField.getText())));
                GeneratorViewModel currentViewModel = ContactQrFragment.getGeneratorViewModel(ContactQrFragment.this);
                if(currentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
                }
                else {
                    fragmentViewModel = currentViewModel;
                }
                fragmentViewModel.setContactName("");
            }
        });
        SmsGeneratorBinding messageBinding = this.binding;
        if(messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            messageBinding = null;
        }
        // Keeps contactState's message equal to the field text on each change, including changes
        // made by setText, clearing or pasting.
        messageBinding.messageTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BarcodeContent.SmsMessage smsMessage = ContactQrFragment.getContactState(ContactQrFragment.this);
                SmsGeneratorBinding textBinding = ContactQrFragment.getBinding(ContactQrFragment.this);
                if(textBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    textBinding = null;
                }
                smsMessage.setMessage(String.valueOf(textBinding.messageTextField.getText()));
            }
        });
        GeneratorViewModel currentViewModel = this.generatorViewModel;
        if(currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generatorViewModel");
        }
        else {
            viewModel = currentViewModel;
        }
        // Emissions reach applyContent through the mapper, which also fires when the observer
        // attaches and the LiveData already holds a value, refilling the fields after the view is
        // recreated.
        LiveData smsMessageData = viewModel.getSmsMessage();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        ViewModelMapper viewModelMapper = new ViewModelMapper(this);
        smsMessageData.observe(lifecycleOwner, new FunctionObserver(viewModelMapper));
    }
}
