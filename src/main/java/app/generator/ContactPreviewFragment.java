/*
 * Lets the user pick a device contact, shows its details, and turns it into vCard text for a QR
 * code. A contact reaches the activity-scoped GeneratorViewModel in one of two ways: from the
 * "data_share_contact" argument in onCreate, or through the picker path (click, an optional
 * READ_CONTACTS request, the picker, then loadContactFromUri). Neither path draws the contact
 * directly. Both wait for the contact LiveData observer to call onContactLoaded, which stores the
 * contact and runs showContact. showContact sets contactLoaded, and only after that do hasContact
 * and buildQrText see a usable contact.
 */
package app.generator;

import android.Manifest;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.ImageData;
import app.ui.binding.VcardGeneratorBinding;
import drawing.BarcodeContent;
import app.permission.PermissionHelper;
import app.util.ContactVCardReader;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import viewmodel.GeneratorViewModel;

import com.google.android.material.elevation.SurfaceColors;
import com.beltalia.michael.qrtools.R;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import ezvcard.VCard;

public final class ContactPreviewFragment extends Fragment {

    /**
     * Gate before generating: returns true only once showContact has run and the stored contact
     * carries a non-empty vCard label; otherwise it shows the no-contact toast and returns false.
     * A contact whose vCard could not be read gets an empty label in loadContactFromUri, so it can
     * be on screen and still fail here.
     */
    public boolean hasContact() {
        CharSequence charSequence;
        if (contactLoaded) {
            ImageData imageData = contact;
            if (imageData != null) {
                if (imageData != null) {
                    charSequence = imageData.getLabel();
                } else {
                    charSequence = null;
                }
                if (charSequence != null && charSequence.length() != 0) {
                    return true;
                }
            }
        }
        Toast.makeText(requireContext(), R.string.error_no_contact, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Re-parses the stored vCard label with BarcodeContent.Contact and writes it back out as vCard
     * text. hasContact only checks that the label is non-empty, not that it parses; if fromVCard
     * returns null, requireNonNull throws NullPointerException.
     */
    public String buildQrText() {
        BarcodeContent.Contact toVCard = new BarcodeContent.Contact();
        ImageData imageData = contact;
        BarcodeContent.Contact vcard = toVCard.fromVCard(imageData != null ? imageData.getLabel() : null);
        Objects.requireNonNull(vcard);
        return vcard.toVCard();
    }

    /**
     * Set to true by showContact and never reset in this class; it stays true even when the vCard
     * failed to parse.
     */
    private boolean contactLoaded;
    /**
     * Last non-null contact delivered by the ViewModel observer; hasContact and buildQrText read
     * it.
     */
    private ImageData contact;
    private VcardGeneratorBinding binding;
    private GeneratorViewModel viewModel;

    /**
     * Both launchers are registered in field initializers, which run while the fragment is
     * constructed, because the Activity Result API only accepts registration before the fragment
     * is created.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new PermissionResultHandler(this));

    private final ActivityResultLauncher<Void> pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickContact(),
                    new UriResultHandler(this));

    /**
     * Continues the pick flow after the READ_CONTACTS request; a refusal simply ends it with no
     * message.
     */
    void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            launchContactPicker();
        }
    }

    /**
     * A null Uri means the picker returned no contact, so nothing is loaded.
     */
    void onContactPicked(Uri uri) {
        if (uri != null) {
            loadContactFromUri(uri);
        }
    }

@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModel scoped to the activity
        viewModel = new ViewModelProvider(requireActivity()).get(GeneratorViewModel.class);

        // Check for shared contact data in Bundle
        if (getArguments() != null) {
            ImageData sharedContact = (ImageData) requireArguments().getSerializable("data_share_contact");
            // The shared contact goes into the ViewModel rather than onto the screen because no
            // view exists yet; the observer registered in onViewCreated displays it. Clearing the
            // arguments means a recreated fragment does not re-apply the same contact over one
            // picked later.
            if (sharedContact != null) {
                // Update ViewModel with the shared contact
                viewModel.setContact(sharedContact);
                // Clear the arguments once consumed
                requireArguments().clear();
            }
        }

        FragmentTransitions.presets.applyEnterFade(this);
    }

@Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = VcardGeneratorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

@Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        applyTints();
        binding.selectContactButton.setOnClickListener(this::onPickContactClick);
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A
        // LiveData that already holds a contact delivers it to a new observer at once, so a shared
        // or earlier picked contact is redrawn whenever the view is rebuilt.
        viewModel.getContactLiveData().observe(getViewLifecycleOwner(), this::onContactLoaded);
    }

    /**
     * The card gets the surface-1 tone from SurfaceColorProvider, while every detail field gets
     * the higher-elevation SurfaceColors.SURFACE_4 tone.
     */
    private void applyTints() {
        var surfaceColorProvider = new SurfaceColorProvider(requireContext());
        int surface1 = surfaceColorProvider.getSurface1Color();
        int surface4 = SurfaceColors.SURFACE_4.getColor(requireContext());

        // Apply dynamic background tints
        binding.selectedContactLayout.setBackgroundTintList(ColorStateList.valueOf(surface1));
        binding.addressText.setBackgroundTintList(ColorStateList.valueOf(surface4));
        binding.organizationText.setBackgroundTintList(ColorStateList.valueOf(surface4));
        binding.websiteText.setBackgroundTintList(ColorStateList.valueOf(surface4));
        binding.emailPrimaryText.setBackgroundTintList(ColorStateList.valueOf(surface4));
        binding.emailSecondaryText.setBackgroundTintList(ColorStateList.valueOf(surface4));
        binding.phoneNumberPrimaryText.setBackgroundTintList(ColorStateList.valueOf(surface4));
        binding.phoneNumberSecondaryText.setBackgroundTintList(ColorStateList.valueOf(surface4));
    }

    /**
     * Opens the picker directly when READ_CONTACTS is already granted; otherwise it launches the
     * permission request, whose result goes to the PermissionResultHandler registered above.
     */
    void onPickContactClick(View view) {
        PermissionHelper.PermissionChecker checker = PermissionHelper.checker;
        if (checker.hasContactsPermission(requireContext())) {
            launchContactPicker();
        } else {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    private void launchContactPicker() {
        // PickContact takes no input, hence the null argument.
        pickerLauncher.launch(null);
    }

    /**
     * Builds an ImageData whose label is the written vCard text (empty when parsing returns
     * nothing) and whose Uri is the contact photo. It only stores the result in the ViewModel; the
     * screen then updates through the LiveData observer.
     */
    public void loadContactFromUri(Uri contactUri) {
        ContactVCardReader cvcr = new ContactVCardReader(requireActivity(), contactUri);
        VCard vcard = cvcr.parseVCard();
        String contactVCard = vcard != null ? vcard.write() : null;
        if (contactVCard == null) {
            contactVCard = "";
        }
        Uri photoUri = cvcr.getPhotoUri();
        ImageData contact = new ImageData();
        contact.setLabel(contactVCard);
        contact.setUri(photoUri);
        viewModel.setContact(contact);
    }

    /**
     * Null values from the LiveData are skipped, leaving the previously shown contact and its
     * stored copy in place.
     */
    void onContactLoaded(ImageData loadedContact) {
        if (loadedContact != null) {
            contact = loadedContact;
            showContact(loadedContact);
        }
    }

    /**
     * Resets every detail row and both image views to GONE first, so rows from a previously shown
     * contact cannot stay visible, then reveals only the rows the parsed vCard fills. It shows
     * only the first address and at most two phone numbers and two emails. The name text is
     * written only when the name is non-empty, so an unnamed contact keeps whatever name text the
     * view already had.
     */
    public void showContact(@NotNull ImageData codoraContact) {

        // Hide all detail views
        binding.websiteText.setVisibility(View.GONE);
        binding.organizationText.setVisibility(View.GONE);
        binding.addressText.setVisibility(View.GONE);
        binding.emailPrimaryText.setVisibility(View.GONE);
        binding.emailSecondaryText.setVisibility(View.GONE);
        binding.phoneNumberPrimaryText.setVisibility(View.GONE);
        binding.phoneNumberSecondaryText.setVisibility(View.GONE);

        binding.contactImage.setVisibility(View.GONE);
        binding.contactImageAvatar.setVisibility(View.GONE);

        BarcodeContent.Contact contact = new BarcodeContent.Contact();
        BarcodeContent.Contact parsedContact = contact.fromVCard(codoraContact.getLabel());

        if (parsedContact != null) {
            if (parsedContact.getName().length() > 0) {
                binding.contactNameText.setText(parsedContact.getName());
            }
            if (!parsedContact.getPhoneNumbers().isEmpty()) {
                binding.phoneNumberPrimaryText.setText(parsedContact.getPhoneNumbers().get(0));
                binding.phoneNumberPrimaryText.setVisibility(View.VISIBLE);
                // Example: numbers ["555", "555"] with types [CELL, CELL] show one row; the same
                // numbers with types [CELL, WORK] show two rows. The check reads index 1 of
                // getPhoneTypes, so that list must hold at least two entries whenever there are
                // two numbers.
                if (parsedContact.getPhoneNumbers().size() > 1) {
                    // Same number with the same type listed twice: show it only once
                    if (Objects.equals(parsedContact.getPhoneNumbers().get(0), parsedContact.getPhoneNumbers().get(1)) && Objects.equals(parsedContact.getPhoneTypes().get(0), parsedContact.getPhoneTypes().get(1))) {
                        binding.phoneNumberSecondaryText.setVisibility(View.GONE);
                    } else {
                        binding.phoneNumberSecondaryText.setText(parsedContact.getPhoneNumbers().get(1));
                        binding.phoneNumberSecondaryText.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.phoneNumberSecondaryText.setVisibility(View.GONE);
                }
            }
            if (!parsedContact.getEmails().isEmpty()) {
                binding.emailPrimaryText.setText(parsedContact.getEmails().get(0));
                binding.emailPrimaryText.setVisibility(View.VISIBLE);
                if (parsedContact.getEmails().size() > 1) {
                    binding.emailSecondaryText.setText(parsedContact.getEmails().get(1));
                    binding.emailSecondaryText.setVisibility(View.VISIBLE);
                } else {
                    binding.emailSecondaryText.setVisibility(View.GONE);
                }
            }
            if (!parsedContact.getAddresses().isEmpty()) {
                binding.addressText.setText(parsedContact.getAddresses().get(0));
                binding.addressText.setVisibility(View.VISIBLE);
            }
            if (parsedContact.getWebsite().length() > 0) {
                binding.websiteText.setText(parsedContact.getWebsite());
                binding.websiteText.setVisibility(View.VISIBLE);
            }
            if (parsedContact.getOrganization().length() > 0) {
                binding.organizationText.setText(parsedContact.getOrganization());
                binding.organizationText.setVisibility(View.VISIBLE);
            }
        } else {
            // A label that does not parse still falls through to the image and card handling
            // below, and contactLoaded is still set.
            Toast.makeText(requireContext(), R.string.error_no_contact, Toast.LENGTH_SHORT).show();
        }
        // Picasso loads the photo asynchronously into contactImage; when there is no photo Uri,
        // the contactImageAvatar view is shown instead.
        if (codoraContact.getUri() != null) {
            Picasso.get().load(codoraContact.getUri())
                    .into(binding.contactImage);
            binding.contactImage.setVisibility(View.VISIBLE);
        } else {
            binding.contactImageAvatar.setVisibility(View.VISIBLE);
        }
        binding.selectedContactLayout.setVisibility(View.VISIBLE);
        contactLoaded = true;
    }

}
