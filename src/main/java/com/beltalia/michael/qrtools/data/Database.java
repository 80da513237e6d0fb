/*
 * Stores QrCode records in one SQLite table, saving bitmaps as PNG blobs and dates as epoch
 * milliseconds. The public create and read methods open the helper's own database. The overloads
 * that take a SQLiteDatabase work on the handle passed to onUpgrade, where the helper's getters
 * cannot be called again. onUpgrade reads all rows into memory, drops and recreates the table,
 * then inserts each row again, so ids are reassigned. getBytes and getImage convert between Bitmap
 * and blob in both directions.
 */
package com.beltalia.michael.qrtools.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "qrcodes";

    // QR code table name
    private static final String TABLE_QRCODES = "qrcodes";

    // QR code table column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_CODE = "code";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_DATE = "date";
    private static final String KEY_TYPE = "type";
    private static final String KEY_COLOR_FOREGROUND = "foregroundColor";
    private static final String KEY_COLOR_BACKGROUND = "backgroundColor";
    private static final String KEY_LAST_MODIFIED = "lastModified";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which rebuilds the table from
     * CREATE_QRCODES.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * id is INTEGER PRIMARY KEY, so SQLite assigns it on insert when omitted. Dates are INTEGER
     * milliseconds and colours are stored as TEXT.
     */
    private static final String CREATE_QRCODES = "CREATE TABLE " + TABLE_QRCODES +
            "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT, " + KEY_CONTENT + " TEXT, "
            + KEY_CODE + " BLOB, " + KEY_CATEGORY + " TEXT," + KEY_TYPE + " TEXT," + KEY_COLOR_FOREGROUND + " TEXT," + KEY_COLOR_BACKGROUND
            + " TEXT," + KEY_LAST_MODIFIED + " INTEGER," + KEY_DATE + " INTEGER)";

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_QRCODES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Rows have to be read before the DROP. The read looks up every current column by name, so
        // the old table must already contain all of them.
        ArrayList<QrCode> allQrCodes = getAllQrCodes(db);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QRCODES);
        onCreate(db);
        for (QrCode qrcode : allQrCodes) {
            // The reinserted values leave out id, so SQLite gives each row a new id and ids held
            // elsewhere may no longer match.
            createQrcode(qrcode, db);
        }
    }

    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * Writes the item's date to both date and lastModified, so a new row starts with the two
     * equal. getDate() must be non-null. Returns the new row id, or -1 if SQLiteDatabase.insert
     * fails.
     */
    public long createQrcode(QrCode qrcode) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, qrcode.getName());
        values.put(KEY_DESCRIPTION, qrcode.getDescription());
        values.put(KEY_CONTENT, qrcode.getContent());
        values.put(KEY_CATEGORY, qrcode.getCategory());
        values.put(KEY_TYPE, qrcode.getType());
        values.put(KEY_COLOR_FOREGROUND, qrcode.getForegroundColor());
        values.put(KEY_COLOR_BACKGROUND, qrcode.getBackgroundColor());
        values.put(KEY_DATE, qrcode.getDate().getTime());
        values.put(KEY_LAST_MODIFIED, qrcode.getDate().getTime());

        // With no bitmap the code column stays NULL, which getImage turns back into a null bitmap.
        if (qrcode.getCode() != null) {
            byte[] image = getBytes(qrcode.getCode());
            values.put(KEY_CODE, image);
        }

        long id = db.insert(TABLE_QRCODES, null, values);

        return id;
    }

    /**
     * Variant for onUpgrade that writes through the given handle and, unlike the other overload,
     * keeps the item's own lastModified.
     */
    public long createQrcode(QrCode qrcode, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, qrcode.getName());
        values.put(KEY_DESCRIPTION, qrcode.getDescription());
        values.put(KEY_CONTENT, qrcode.getContent());
        values.put(KEY_CATEGORY, qrcode.getCategory());
        values.put(KEY_DATE, qrcode.getDate().getTime());
        values.put(KEY_TYPE, qrcode.getType());
        values.put(KEY_COLOR_FOREGROUND, qrcode.getForegroundColor());
        values.put(KEY_COLOR_BACKGROUND, qrcode.getBackgroundColor());
        values.put(KEY_LAST_MODIFIED, qrcode.getLastModified().getTime());

        if (qrcode.getCode() != null) {
            byte[] image = getBytes(qrcode.getCode());
            values.put(KEY_CODE, image);
        }
        long id = db.insert(TABLE_QRCODES, null, values);

        return id;
    }

    /**
     * Matches the row by id. When getCode() is null the code column is left out of values, so the
     * stored image is kept rather than cleared. getDate() and getLastModified() must be non-null.
     */
    public void updateQrcode(QrCode qrcode) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, qrcode.getName());
        values.put(KEY_DESCRIPTION, qrcode.getDescription());
        values.put(KEY_CONTENT, qrcode.getContent());
        values.put(KEY_CATEGORY, qrcode.getCategory());
        values.put(KEY_DATE, qrcode.getDate().getTime());
        values.put(KEY_TYPE, qrcode.getType());
        values.put(KEY_COLOR_FOREGROUND, qrcode.getForegroundColor());
        values.put(KEY_COLOR_BACKGROUND, qrcode.getBackgroundColor());
        values.put(KEY_LAST_MODIFIED, qrcode.getLastModified().getTime());

        if (qrcode.getCode() != null) {
            byte[] image = getBytes(qrcode.getCode());
            values.put(KEY_CODE, image);
        }

        // updating row
        db.update(TABLE_QRCODES, values, KEY_ID + "=" + qrcode.getId(), null);
    }

    // Deleting single QR code
    public void deleteQrcode(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Bound as a parameter; an id with no row deletes nothing and raises no error.
        db.delete(TABLE_QRCODES, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * No ORDER BY, so the list order is whatever SQLite returns. Each row is mapped column by
     * column into a new QrCode.
     */
    public ArrayList<QrCode> getAllQrCodes() {
        ArrayList<QrCode> qrcodes = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_QRCODES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // moveToFirst is false on an empty table, so the result is an empty list, never null.
        if (c.moveToFirst()) {
            do {
                QrCode td = new QrCode();
                // Read with getInt, so ids above the int range would be truncated.
                td.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                td.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                td.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                td.setContent(c.getString(c.getColumnIndex(KEY_CONTENT)));
                td.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));

                byte[] image = c.getBlob(c.getColumnIndex(KEY_CODE));
                td.setCode(getImage(image));
                td.setDate(new Date(c.getLong(c.getColumnIndex(KEY_DATE))));
                td.setLastModified(new Date(c.getLong(c.getColumnIndex(KEY_LAST_MODIFIED))));
                td.setType(c.getString(c.getColumnIndex(KEY_TYPE)));
                td.setForegroundColor(c.getString(c.getColumnIndex(KEY_COLOR_FOREGROUND)));
                td.setBackgroundColor(c.getString(c.getColumnIndex(KEY_COLOR_BACKGROUND)));

                qrcodes.add(td);

            } while (c.moveToNext());
        }

        c.close();
        return qrcodes;
    }

    /**
     * Same mapping as getAllQrCodes() but on the handle passed in by onUpgrade; the two must be
     * changed together to stay in step.
     */
    public ArrayList<QrCode> getAllQrCodes(SQLiteDatabase db) {
        ArrayList<QrCode> qrcodes = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_QRCODES;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                QrCode td = new QrCode();
                td.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                td.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                td.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                td.setContent(c.getString(c.getColumnIndex(KEY_CONTENT)));
                td.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));

                byte[] image = c.getBlob(c.getColumnIndex(KEY_CODE));
                td.setCode(getImage(image));
                td.setDate(new Date(c.getLong(c.getColumnIndex(KEY_DATE))));
                td.setLastModified(new Date(c.getLong(c.getColumnIndex(KEY_LAST_MODIFIED))));
                td.setType(c.getString(c.getColumnIndex(KEY_TYPE)));
                td.setForegroundColor(c.getString(c.getColumnIndex(KEY_COLOR_FOREGROUND)));
                td.setBackgroundColor(c.getString(c.getColumnIndex(KEY_COLOR_BACKGROUND)));

                qrcodes.add(td);

            } while (c.moveToNext());
        }

        c.close();
        return qrcodes;
    }

    /**
     * PNG is lossless, so the stored QR bitmap comes back pixel-for-pixel.
     */
    private byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    private Bitmap getImage(byte[] image) {
        // rows saved without a bitmap have no code blob
        if (image == null) {
            return null;
        }
        // decodeByteArray returns null if the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
