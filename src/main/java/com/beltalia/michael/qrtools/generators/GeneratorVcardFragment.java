/*
 * Lets the user pick a device contact, shows its name, phone numbers, e-mail, street address and
 * photo in a card, and turns the stored values into vCard text. A click on the select row asks for
 * READ_CONTACTS where the platform needs it, then launches the system contact picker; the picked
 * URI comes back through onActivityResult, or the picker is launched from
 * onRequestPermissionsResult once access is granted. setContact reads the contact's data and
 * postal rows, fills the views and copies the non-empty values into a VcardContact, which
 * getVcardFromContact later serialises with ez-vcard. That object exists only after a contact was
 * set, so callers check isContactSelected first.
 */
package com.beltalia.michael.qrtools.generators;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.qrtools.R;
import com.beltalia.michael.qrtools.data.VcardContact;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import ezvcard.VCard;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A simple {@link Fragment} subclass.
 * Activities that present this fragment must implement the
 * {@link OnFragmentInteractionListener} interface.
 */

public class GeneratorVcardFragment extends Fragment {

    /**
     * Row that starts contact selection when clicked; layoutSelectedContact is the card made
     * visible at the end of setContact.
     */
    private LinearLayout layoutSelectContact;
    private LinearLayout layoutSelectedContact;

    /**
     * Card views bound in onCreateView and filled by setContact, which hides each detail row whose
     * value is missing.
     */
    private TextView contactName;
    private TextView contactMobilePhone;
    private TextView contactHomePhone;
    private TextView contactHomeEmail;
    private TextView contactWorkEmail;
    private TextView contactAddress;

    private TextView contactFamiliyName;
    private ImageView contactPhoto;

    /**
     * Values of the last picked contact; null until setContact has run once, so
     * getVcardFromContact and getNameOfSelectedContact need a selection first.
     */
    private VcardContact selectedContact;

    /**
     * Becomes true only at the end of setContact and is never set back to false in this class.
     */
    private boolean contactSelected = false; 

    private OnFragmentInteractionListener mListener;

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult respectively.
     */
    private static final int PICK_CONTACT_REQUEST = 2;
    private static final int PERMISSION_REQUEST_READ_CONTACTS = 1;

    public GeneratorVcardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_generator_vcard, container, false);

        layoutSelectContact = (LinearLayout) view.findViewById(R.id.layout_action_select_contact);
        layoutSelectedContact = (LinearLayout) view.findViewById(R.id.layout_selected_contact);

        contactName = (TextView) view.findViewById(R.id.contact_name);
        contactPhoto = (ImageView) view.findViewById(R.id.contact_image);
        contactMobilePhone = (TextView) view.findViewById(R.id.contact_mobile);
        contactHomeEmail = (TextView) view.findViewById(R.id.contact_email);
        contactHomePhone = (TextView) view.findViewById(R.id.contact_phone);
        contactAddress = (TextView) view.findViewById(R.id.contact_address);

        // On API 23 and above without READ_CONTACTS the permission dialog is shown and the second
        // check fails at once, so the picker is opened later from onRequestPermissionsResult; with
        // the permission, or below API 23, the picker opens directly.
        layoutSelectContact.setOnClickListener( (View v) -> {

            if (!haveContactsPermission() && Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[] {Manifest.permission.READ_CONTACTS},
                        PERMISSION_REQUEST_READ_CONTACTS);
            }

            if (haveContactsPermission()) {
                selectContact();
            }
        });

        return view;
    }

    private void selectContact() {
        // ACTION_PICK on the contacts URI returns the chosen contact's URI to onActivityResult
        // under PICK_CONTACT_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT_REQUEST);
    }

    /**
     * Reads the picked contact in three queries: the contact row for its id, every Data row with
     * that id, and its structured postal rows. Each value starts null and a later row of the same
     * kind overwrites an earlier one, e.g. two mobile numbers leave the second. After the cursors
     * close it updates the card through getView(), so it must run while the fragment's view
     * exists.
     */
    private void setContact(Uri contactUri) {
        // Then query for this specific record:
        Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);

        String contactName = null;
        String contactNumberMob = null;
        String contactNumberHome = null;
        String contactNumberWork = null;
        String contactEmailHome = null;
        String contactEmailWork = null;
        String contactAddress = null;

        byte[] photo = null;
        File photoFile = null;

        // Only the first row of the picked URI is read; the id taken from it scopes the Data and
        // postal queries below.
        if (cursor.moveToFirst()) {
            // This is the contact id. 
            long idx = cursor.getLong(cursor.getColumnIndex("_ID"));

            // Data rows each hold one item (name, phone, e-mail, photo and so on), told apart by
            // MIMETYPE, so the loop below dispatches on that column.
            Cursor cursorContent = getActivity().getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = " + idx,
                    null, null);
            if (cursorContent.moveToFirst()){
                // The display name is read once, from the first Data row only.
                contactName = cursorContent.getString(
                        cursorContent.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

                do {

                    String mimetype = cursorContent.getString(
                            cursorContent.getColumnIndex(ContactsContract.Data.MIMETYPE));

                    if (mimetype.equals(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)){

                        String nickName = cursorContent.getString(
                                cursorContent.getColumnIndex(ContactsContract.Data.DATA1));


                    }

                    // For phone rows DATA2 holds the type and DATA1 the number; types other than
                    // home, mobile and work are skipped.
                    if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)){
                        int type = cursorContent.getInt(cursorContent.getColumnIndex(
                                ContactsContract.Data.DATA2));

                        switch (type){
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                contactNumberHome = cursorContent.getString(
                                        cursorContent.getColumnIndex(ContactsContract.Data.DATA1));
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                contactNumberMob = cursorContent.getString(
                                        cursorContent.getColumnIndex(ContactsContract.Data.DATA1));
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                contactNumberWork = cursorContent.getString(
                                        cursorContent.getColumnIndex(ContactsContract.Data.DATA1));
                                break;
                        }
                    }

                    // E-mail rows use the same columns; only home and work addresses are kept.
                    if (mimetype.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)){
                        int type = cursorContent.getInt(cursorContent.getColumnIndex(
                                ContactsContract.Data.DATA2));

                        switch (type){
                            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                                contactEmailHome = cursorContent.getString(
                                        cursorContent.getColumnIndex(ContactsContract.Data.DATA1));
                                break;
                            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                                contactEmailWork = cursorContent.getString(
                                        cursorContent.getColumnIndex(ContactsContract.Data.DATA1));
                                break;
                        }
                    }

                    if (mimetype.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)){
                        String company = cursorContent.getString(
                                cursorContent.getColumnIndex(ContactsContract.Data.DATA1));
                    }

                    // DATA15 holds the photo bytes. They are kept for the VcardContact bitmap and
                    // also written to the cache directory as _qrtools<id>.png, e.g. _qrtools42.png
                    // for id 42; a failed write is only printed and photoFile still holds that
                    // path.
                    if (mimetype.equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)){
                        photo = cursorContent.getBlob(
                                cursorContent.getColumnIndex(ContactsContract.Data.DATA15));

                        if (photo != null){
                            // Cache the photo as a PNG file so Picasso can load it
                            Bitmap bmp = BitmapFactory.decodeByteArray(photo, 0, photo.length);
                            File cacheDir = getActivity().getCacheDir();
                            photoFile = new File(cacheDir.getPath() + "/_qrtools" + idx + ".png");
                            try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } while (cursorContent.moveToNext());
            }
            cursorContent.close();

            // Postal rows are queried separately by contact id; each row overwrites
            // contactAddress, so the last row's STREET is the one shown and stored.
            Uri uri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
            String where = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID+"="+String.valueOf(idx);

            Cursor cursorAddress = getActivity().getContentResolver().query(uri, null, where, null, null);
            while (cursorAddress.moveToNext()) {
                String street = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                String city =  cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                String country =  cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                contactAddress = street;
            }
            cursorAddress.close();
        }
        cursor.close();

        // A fresh VcardContact replaces any earlier selection, so values from a previous pick are
        // not carried over.
        selectedContact = new VcardContact();

        // Top margin is 32 when some row above is visible and 0 when the row is first. The same
        // instance has its margins set for each row below, and each row is given its own copy.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A missing or empty name clears the view and sets no name, so getVcardFromContact then
        // writes no formatted name.
        if (contactName != null && !contactName.isEmpty()) {
            this.contactName.setText(contactName);
            selectedContact.setName(contactName);
        } else {
            this.contactName.setText("");
        }

        // Both line views are reset to visible for this pick; the branches below hide them
        // depending on which rows are present.
        getView().findViewById(R.id.line_phone_email).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.line_email_address).setVisibility(View.VISIBLE);

        if (contactNumberMob != null && !contactNumberMob.isEmpty()) {
            this.contactMobilePhone.setText(contactNumberMob);
            this.contactMobilePhone.setVisibility(View.VISIBLE);
            selectedContact.setPhoneMobile(contactNumberMob);
        } else {
            this.contactMobilePhone.setVisibility(View.GONE);
            getView().findViewById(R.id.line_phone_email).setVisibility(View.GONE);
        }

        // Example: with mobile and home numbers both present the home row gets top margin 32; with
        // only a home number it gets 0.
        if (contactNumberHome != null && !contactNumberHome.isEmpty()) {
            this.contactHomePhone.setText(contactNumberHome);
            this.contactHomePhone.setVisibility(View.VISIBLE);
            selectedContact.setPhoneHome(contactNumberHome);

            if (contactNumberMob != null && !contactNumberMob.isEmpty()){
                params.setMargins(0,32, 0, 0);
            } else {
                params.setMargins(0,0,0,0);
            }
            contactHomePhone.setLayoutParams(new LinearLayout.LayoutParams(params));
        } else {
            this.contactHomePhone.setVisibility(View.GONE);
            if (this.contactMobilePhone.getVisibility() == View.GONE)
                getView().findViewById(R.id.line_phone_email).setVisibility(View.GONE);
        }

        if (contactEmailHome != null && !contactEmailHome.isEmpty()) {
            this.contactHomeEmail.setText(contactEmailHome);
            this.contactHomeEmail.setVisibility(View.VISIBLE);
            selectedContact.setEmailHome(contactEmailHome);

            if ((contactNumberMob != null && !contactNumberMob.isEmpty()) ||
                    (contactNumberHome != null && !contactNumberHome.isEmpty())){
                params.setMargins(0,32, 0, 0);
            } else {
                params.setMargins(0,0,0,0);
            }
            contactHomeEmail.setLayoutParams(new LinearLayout.LayoutParams(params));
        } else if (contactEmailWork != null && !contactEmailWork.isEmpty()){
            this.contactHomeEmail.setText(contactEmailWork);
            this.contactHomeEmail.setVisibility(View.VISIBLE);
            selectedContact.setEmailWork(contactEmailWork);
        } else {
            this.contactHomeEmail.setVisibility(View.GONE);
            getView().findViewById(R.id.line_phone_email).setVisibility(View.GONE);
        }

        // The address row counts the e-mail view as a row above, so a contact with only a work
        // e-mail and an address gives the address margin 32.
        if (contactAddress != null && !contactAddress.isEmpty()){
            this.contactAddress.setText(contactAddress);
            this.contactAddress.setVisibility(View.VISIBLE);
            selectedContact.setAddress(contactAddress);

            if ((contactNumberMob != null && !contactNumberMob.isEmpty()) ||
                    (contactNumberHome != null && !contactNumberHome.isEmpty()) ||
                    (contactHomeEmail.getVisibility() != View.GONE)){
                params.setMargins(0,32, 0, 0);
            } else {
                params.setMargins(0,0,0,0);
            }
            this.contactAddress.setLayoutParams(new LinearLayout.LayoutParams(params));
        } else {
            this.contactAddress.setVisibility(View.GONE);
            getView().findViewById(R.id.line_email_address).setVisibility(View.GONE);
        }

        // The bitmap stored in selectedContact is decoded from the bytes, while the view loads the
        // cached PNG file through CircleTransform.
        if (photo != null){
            Bitmap decodedByte = getImage(photo);
            Picasso.with(getActivity()).load(photoFile).transform(new CircleTransform()).into(contactPhoto);
            this.contactPhoto.setVisibility(View.VISIBLE);
            selectedContact.setPhoto(decodedByte);
        } else {
            this.contactPhoto.setVisibility(View.GONE);
        }

        layoutSelectedContact.setVisibility(View.VISIBLE);

        contactSelected = true;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled picker leaves the card and
        // selectedContact as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {
                case (PICK_CONTACT_REQUEST) :
                    Uri contactData = data.getData();

                    setContact(contactData);
            }
        }
    }

    private Bitmap getImage(byte[] imageAsBytes) {
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Lets the host check for a selection before calling getVcardFromContact or
     * getNameOfSelectedContact.
     */
    public boolean isContactSelected(){
        return contactSelected;
    }

    /**
     * Builds a vCard from only the non-empty stored values: formatted name, CELL and HOME numbers,
     * HOME and WORK e-mails, and an address holding just its street part; the photo is not
     * written. A contact with only a name and mobile yields a formatted name and one CELL number.
     */
    public String getVcardFromContact() {
        VCard vcard = new VCard();

        String name = selectedContact.getName();
        String mobile = selectedContact.getPhoneMobile();
        String phoneHome = selectedContact.getPhoneHome();
        String address = selectedContact.getAddress();
        String emailHome = selectedContact.getEmailHome();
        String emailWork = selectedContact.getEmailWork();

        if (name != null && !name.isEmpty())
            vcard.setFormattedName(selectedContact.getName());

        if (mobile != null && !mobile.isEmpty())
            vcard.addTelephoneNumber(mobile, TelephoneType.CELL);

        if (phoneHome != null && !phoneHome.isEmpty())
            vcard.addTelephoneNumber(phoneHome, TelephoneType.HOME);

        if (emailHome != null && !emailHome.isEmpty())
            vcard.addEmail(emailHome, EmailType.HOME);

        if (emailWork != null && !emailWork.isEmpty())
            vcard.addEmail(emailWork, EmailType.WORK);

        if (address != null && !address.isEmpty()) {
            Address addr = new Address();
            addr.setStreetAddress(selectedContact.getAddress());
            vcard.addAddress(addr);
        }

        return vcard.write();
    }

    /**
     * Needs a prior selection: before setContact runs, selectedContact is null.
     */
    public String getNameOfSelectedContact(){
        return selectedContact.getName();
    }

    /**
     * Picasso transformation that centre-crops the bitmap to a square and paints it through a
     * shader as a circle of that diameter. Example: a 200x120 source gives size 120, x offset 40,
     * y offset 0, and a circle of radius 60 on a 120x120 bitmap with the corners left unpainted.
     */
    public class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can return the source itself when the crop covers all of it, so the
            // source is recycled only when a new copy was made, as Picasso expects a transform
            // returning a new bitmap to free its input.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap,
                    BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // A circle centred at (r, r) with radius r touches all four edges of the size-by-size
            // bitmap.
            float r = size/2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell cached transformed images apart, so it has to differ
            // from other transformations' keys.
            return "circle";
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so only newer versions are checked at
     * run time.
     */
    private boolean haveContactsPermission() {

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Opens the picker only when the first result is granted; a denial or an empty result
        // array does nothing.
        if (requestCode == PERMISSION_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ) {
                selectContact();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement OnFragmentInteractionListener fails at
        // once with a RuntimeException.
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
        mListener = null;
    }


    /**
     * Declares no methods; a host only has to implement it for onAttach to succeed.
     */
    public interface OnFragmentInteractionListener {

    }
}
