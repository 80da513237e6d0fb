/*
 * Shows a vCard contact, taken from the fragment arguments, in a bottom sheet and hides every row
 * whose field is empty. Each tap is handed to the hosting activity through
 * OnFragmentInteractionListener; the fragment starts no actions itself. Calls and SMS check the
 * runtime permission first on API 23 and above. When it is missing they request it and finish the
 * action later in onRequestPermissionsResult, which relies on the callMobile field to know which
 * number to dial. The host must implement the listener or onAttach throws, and setupDialog needs a
 * "vcard" argument.
 */
package com.beltalia.michael.qrtools.bottomsheets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.data.VcardContact;

public class BottomsheetContact extends BottomSheetDialogFragment {

    /**
     * Request codes for requestPermissions; onRequestPermissionsResult switches on the literals 1
     * and 2, so these values have to stay 1 and 2 to be matched there.
     */
    private static final int PERMISSION_REQUEST_CALL = 1;
    private static final int PERMISSION_REQUEST_SMS = 2;

    private TextView name, phoneMobileCall, phoneMobileSms, phoneHomeCall, emailHome, address;
    private ImageView saveContact;
    private VcardContact contact;
    private OnFragmentInteractionListener mListener;
    /**
     * Remembers which number the last call tap targeted, because onRequestPermissionsResult runs
     * after the permission dialog and must dial that same number (true for mobile, false for
     * home).
     */
    private boolean callMobile = true;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent and handed to the dialog at the end of this method, after all
        // views are filled and wired.
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_contact, null);

        name = contentView.findViewById(R.id.contact_name);
        phoneMobileCall = contentView.findViewById(R.id.contact_mobile_call);
        phoneMobileSms = contentView.findViewById(R.id.contact_mobile_sms);
        phoneHomeCall = contentView.findViewById(R.id.contact_home_call);
        emailHome = contentView.findViewById(R.id.contact_home_email);
        address = contentView.findViewById(R.id.contact_address);
        saveContact = contentView.findViewById(R.id.contact_save);
        // Needs a Serializable VcardContact stored under "vcard"; without arguments getArguments()
        // returns null and this line throws.
        contact = (VcardContact) getArguments().getSerializable("vcard");

        String n = this.contact.getName();
        String phoneMobile = this.contact.getPhoneMobile();
        String phoneHome = this.contact.getPhoneHome();
        String emailHome = this.contact.getEmailHome();
        String emailWork = this.contact.getEmailWork();
        String address = this.contact.getAddress();

        if (n != null && !n.isEmpty()) {
            name.setText(n);
        } else {
            // With no name the name view is hidden and the header gets a bottom margin of 48
            // (pixels, as LayoutParams margins are in px) so the sheet keeps some spacing below
            // it.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(0,0,0,48);
            name.setVisibility(View.GONE);
            contentView.findViewById(R.id.contact_header).setLayoutParams(lParams);
        }
        // A missing mobile number hides both its call and SMS rows and also the line_phone_email
        // divider.
        if (phoneMobile != null && !phoneMobile.isEmpty()) {
            phoneMobileCall.setText(getString(R.string.ph_contact_call, phoneMobile));
            phoneMobileSms.setText(getString(R.string.ph_contact_sms, phoneMobile));
        } else {
            phoneMobileCall.setVisibility(View.GONE);
            phoneMobileSms.setVisibility(View.GONE);
            contentView.findViewById(R.id.line_phone_email).setVisibility(View.GONE);
        }
        // The home number gets only a call row; it never has an SMS row and never affects the
        // divider.
        if (phoneHome != null && !phoneHome.isEmpty()) {
            phoneHomeCall.setText(getString(R.string.ph_contact_call, phoneHome));
        } else {
            phoneHomeCall.setVisibility(View.GONE);
        }
        if (emailHome != null && !emailHome.isEmpty()) {
            this.emailHome.setText(getString(R.string.ph_contact_email, emailHome));
        } else {
                this.emailHome.setVisibility(View.GONE);
        }
        // The divider is also hidden when both address and email are missing, so it shows only if
        // there is a mobile number and at least one of email or address. For example, mobile plus
        // email with no address keeps it visible.
        if (address != null && !address.isEmpty()) {
            this.address.setText(address);
        } else {
            this.address.setVisibility(View.GONE);
            if (this.emailHome.getVisibility() == View.GONE) {
                contentView.findViewById(R.id.line_phone_email).setVisibility(View.GONE);
            }
        }

        setListener();

        dialog.setContentView(contentView);
    }

    /**
     * Wires each visible row to a listener method, reading values from contact at tap time rather
     * than from the view text.
     */
    private void setListener() {
        phoneMobileCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before makeCall so that both the direct call and the deferred call after a
                // permission grant read the same choice.
                callMobile = true;
                makeCall();
            }
        });
        phoneMobileSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        phoneHomeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMobile = false;
                makeCall();
            }
        });
        emailHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.sendEmail(contact.getEmailHome());
            }
        });
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A geo URI with a 0,0 centre and the encoded address as the q query asks a map
                // app to search for the address text instead of a coordinate.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(contact.getAddress()));
                mListener.showMap(gmmIntentUri);
            }
        });

        saveContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the home email; the work email read in setupDialog is neither shown
                // nor saved.
                mListener.saveContact(contact.getName(),
                        contact.getPhoneMobile(), contact.getPhoneHome(), contact.getEmailHome(), contact.getAddress());
            }
        });
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * On API 23+ without permission it only requests it and returns, and the SMS is sent from
     * onRequestPermissionsResult once granted. Below API 23 haveSmsPermission is always true, so
     * the SMS goes straight out.
     */
    private void sendSms() {
        if (!haveSmsPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 2);
        } else if (haveSmsPermission()) {
            mListener.sendSms(contact.getPhoneMobile());
        }
    }

    /**
     * Same flow as sendSms for CALL_PHONE, picking the number from callMobile.
     */
    private void makeCall() {
        if (!haveCallPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CALL);
        } else if (haveCallPermission()) {

            String phone = callMobile ? contact.getPhoneMobile() : contact.getPhoneHome();
            mListener.makeCall(phone);
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true without asking
     * the activity.
     */
    private boolean haveSmsPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean haveCallPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * grantResults can be empty when the request is cancelled, hence the length check; each
     * request asks for one permission, so only index 0 matters.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mListener.makeCall(callMobile ? contact.getPhoneMobile() : contact.getPhoneHome());
                }
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    mListener.sendSms(contact.getPhoneMobile());
                }
                break;
        }

    }

    /**
     * Fails fast if the host does not implement the listener, so the click handlers can assume
     * mListener is set while attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity once detached.
        mListener = null;
    }


    /**
     * Actions the host activity performs on the fragment's behalf; the fragment passes raw values
     * and the host builds and starts any intents.
     */
    public interface OnFragmentInteractionListener {

        void makeCall(String phone);

        void sendSms(String phone);

        void sendEmail(String email);

        void showMap(Uri address);

        void saveContact(String name, String phoneMobile, String phoneHome, String email, String address);
    }
}
