/*
 * Reads one contact from the Android contacts provider on the calling thread. The constructor
 * queries the contact URI for its id and whether it has a photo, which getPhotoUri uses.
 * parseVCard separately reads the contact's lookup key, streams its vCard export and parses it
 * with ez-vcard. ContactCardLoader, reached through the static factory, instead reads any content
 * URI as text into an ImageData label.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.io.chain.ChainingTextStringParser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.barcode.ImageData;

import kotlin.text.Charsets;

import io.util.CloseablesKt;
import io.util.StreamsKt;

public final class ContactVCardReader {

    public static final ContactCardLoader factory = new ContactCardLoader();

    private final Activity activity;

    private final Uri contactUri;

    /**
     * Stays null when loadContactInfo finds no row, and getPhotoUri then returns null.
     */
    private String contactId;

    private boolean hasPhoto;

    /**
     * Returns the vCard text, an empty string when the query gives no cursor or no row, or null
     * when the vCard stream cannot be opened; parseVCard treats empty and null alike. Only the
     * first row is read.
     */
    private String readVCardText() {
        try {
            final ContentResolver contentResolver = activity.getContentResolver();
            final Cursor contactCursor = contentResolver.query(this.contactUri, null, null, null, null);

            if (contactCursor != null) {
                Throwable cursorError = null;
                try {
                    if (contactCursor.moveToFirst()) {
                        final String lookupKey = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY));
                        // Appending the lookup key to CONTENT_VCARD_URI asks the provider for the
                        // contact exported as vCard text.
                        final InputStream vCardInputStream = contentResolver.openInputStream(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey));

                        if (vCardInputStream != null) {
                            final BufferedReader reader = new BufferedReader(new InputStreamReader(vCardInputStream, Charsets.UTF_8), 8192);
                            Throwable readerError = null;
                            try {
                                return StreamsKt.readText(reader);
                            } catch (Throwable e) {
                                // The error is recorded before rethrowing so closeFinally receives
                                // it when closing the reader.
                                readerError = e;
                                throw e;
                            } finally {
                                CloseablesKt.closeFinally(reader, readerError);
                            }
                        }
                        return null;
                    }
                    return "";
                } catch (Throwable e) {
                    cursorError = e;
                    throw e;
                } finally {
                    CloseablesKt.closeFinally(contactCursor, cursorError);
                }
            }

            return "";
        } catch (IOException e) {
            // An IOException, such as FileNotFoundException from openInputStream, leaves
            // unchecked, so it propagates out of parseVCard although neither method declares it.
            throw sneakyThrow(e);
        }
    }

    private void loadContactInfo() {
        Cursor cursor = activity.getContentResolver().query(contactUri, null, null, null, null);

        if (cursor != null) {
            Throwable cursorError = null;
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the row lacks the
                    // column.
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String photoUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI));
                    // Only the presence of a photo URI is kept; getPhotoUri rebuilds the URI from
                    // the id.
                    hasPhoto = photoUri != null;
                }
            } catch (Throwable e) {
                cursorError = e;
                throw e;
            } finally {
                CloseablesKt.closeFinally(cursor, cursorError);
            }
        }
    }

    public ContactVCardReader(final Activity activity, final Uri contactUri) {
        this.activity = activity;
        this.contactUri = contactUri;
        loadContactInfo();
    }

    public final Uri getPhotoUri() {
        if (contactId != null && hasPhoto) {
            Uri contactPhotoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                    Long.parseLong(contactId));
            return Uri.withAppendedPath(contactPhotoUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        }
        return null;
    }

    public final VCard parseVCard() {
        String vCardText = readVCardText();
        if (vCardText != null && vCardText.length() != 0) {
            try {
                ChainingTextStringParser vCardParser = Ezvcard.parse(vCardText);
                // first() gives the first card in the text, or null when there is none; parse
                // failures are printed and also give null.
                return vCardParser != null ? vCardParser.first() : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original checked exception is thrown unchanged; the return type only lets callers
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public static final class ContactCardLoader {
        private ContactCardLoader() {
        }

        /**
         * Reads the whole stream at contactUri as UTF-8 text into the label of a new ImageData,
         * returning null when the stream is null or the URI is not found.
         */
        public final ImageData loadContactCard(final Context context, final Uri contactUri) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                InputStream inputStream = contentResolver.openInputStream(contactUri);
                if (inputStream == null) {
                    return null;
                }
                final InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
                Throwable readerError = null;
                String text;
                try {
                    text = StreamsKt.readText(reader);
                } catch (Throwable e) {
                    readerError = e;
                    throw e;
                } finally {
                    CloseablesKt.closeFinally(reader, readerError);
                }
                ImageData imageData = new ImageData();
                imageData.setLabel(text);
                return imageData;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
