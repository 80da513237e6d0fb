package com.beltalia.michael.qrtools.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;

import app.barcode.db.ColorConfigDao;
import app.barcode.db.BarcodeDao;
import app.barcode.db.HistoryDao;
import app.barcode.db.ScanDao;

/**
 * The {@code AppDatabase} class is a Room database implementation that serves as the central database
 * of the application. It stores user data, including barcodes and history entries. This
 * database provides access to four Data Access Objects (DAOs) for performing database operations.
 * <h3>Usage:</h3>
 * To access an instance of the database:
 * <pre>
 * {@code
 * AppDatabase db = AppDatabase.getDatabase(context);
 * }
 * </pre>
 * <p>
 * <h3>Singleton Lifecycle:</h3>
 * The database instance is maintained as a singleton to prevent multiple instances from being
 * created. The {@code getDatabase} method initializes the database if it has not yet been initialized.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();

    public abstract ColorConfigDao colorConfigDao();

    public abstract BarcodeDao barcodeDao();

    public abstract ScanDao shapeConfigDao();

    /**
     * Recreates the "barcodes" table with NOT NULL constraints. NULL values are first replaced
     * with defaults, and the old isFavorite column is copied into favoriteState.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        // Every UPDATE must run before the copy below, because barcodes_new declares these columns
        // NOT NULL. A single NULL left behind makes the INSERT ... SELECT fail.
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            // Update non-nullable fields to ensure no NULL values remain
            db.execSQL("UPDATE barcodes SET content = '' WHERE content IS NULL");
            db.execSQL("UPDATE barcodes SET contentPreview = '' WHERE contentPreview IS NULL");
            db.execSQL("UPDATE barcodes SET format = 'qrcode' WHERE format IS NULL");
            db.execSQL("UPDATE barcodes SET type = 'text' WHERE type IS NULL");
            db.execSQL("UPDATE barcodes SET name = '' WHERE name IS NULL");
            db.execSQL("UPDATE barcodes SET description = '' WHERE description IS NULL");

            // Colors are stored as text holding signed 32-bit ARGB ints. -1 is 0xFFFFFFFF and
            // -16777216 is 0xFF000000.
            db.execSQL("UPDATE barcodes SET backgroundColor = '-1' WHERE backgroundColor IS NULL");
            db.execSQL("UPDATE barcodes SET foregroundColor = '-16777216' WHERE foregroundColor IS NULL");
            db.execSQL("UPDATE barcodes SET scanType = 0 WHERE scanType IS NULL");

            db.execSQL("UPDATE barcodes SET wasFastScanned = 0 WHERE wasFastScanned IS NULL");
            // isFavorite is filled because the copy moves it into favoriteState, which is NOT
            // NULL. The INSERT and SELECT column lists are matched by position, so both lists must
            // keep the same order.
            db.execSQL("UPDATE barcodes SET isFavorite = 0 WHERE isFavorite IS NULL");

            // Create the new table
            db.execSQL("CREATE TABLE barcodes_new (\n" +
                    "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                    "    name TEXT NOT NULL,\n" +
                    "    description TEXT NOT NULL,\n" +
                    "    content TEXT NOT NULL,\n" +
                    "    format TEXT NOT NULL,\n" +
                    "    type TEXT NOT NULL,\n" +
                    "    dateCreated INTEGER NOT NULL,\n" +
                    "    dateLastModified INTEGER,\n" +
                    "    foregroundColor TEXT NOT NULL,\n" +
                    "    backgroundColor TEXT NOT NULL,\n" +
                    "    favoriteState INTEGER NOT NULL,\n" +
                    "    wasFastScanned INTEGER NOT NULL,\n" +
                    "    contentPreview TEXT NOT NULL,\n" +
                    "    scanType INTEGER NOT NULL\n" +
                    ")");

            // Copy all the data from the old table to the new table
            db.execSQL("INSERT INTO barcodes_new (\n" +
                    "    id, name, description, content, format, type,\n" +
                    "    dateCreated, dateLastModified, foregroundColor, backgroundColor,\n" +
                    "    favoriteState, wasFastScanned, contentPreview, scanType\n" +
                    ")\n" +
                    "SELECT \n" +
                    "    id, name, description, content, format, type,\n" +
                    "    dateCreated, dateLastModified, foregroundColor, backgroundColor,\n" +
                    "    isFavorite, wasFastScanned, contentPreview, scanType\n" +
                    "FROM barcodes");

            // Replace the old table with the new one
            db.execSQL("DROP TABLE barcodes");
            // The DROP must come first, because the rename needs the name barcodes to be free.
            db.execSQL("ALTER TABLE barcodes_new RENAME TO barcodes");
        }
    };

    /**
     * Recreates the "history" table with NOT NULL constraints and a view_status column,
     * then sets view_status to 1 for all existing entries.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        // As in MIGRATION_2_3, the NULL fills must precede the copy into NOT NULL columns.
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            // Update non-nullable fields to ensure no NULL values remain
            db.execSQL("UPDATE history SET content = '' WHERE content IS NULL");
            // A missing creation time becomes 0 rather than blocking the copy.
            db.execSQL("UPDATE history SET date_created = 0 WHERE date_created IS NULL");
            db.execSQL("UPDATE history SET format = 'qrcode' WHERE format IS NULL");
            db.execSQL("UPDATE history SET type = 'text' WHERE type IS NULL");
            db.execSQL("UPDATE history SET scan_type = 0 WHERE scan_type IS NULL");

            // view_status is not copied, so every row moved over starts at the DEFAULT 0.
            db.execSQL("CREATE TABLE history_new (\n" +
                    "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                    "    content TEXT NOT NULL,\n" +
                    "    format TEXT NOT NULL,\n" +
                    "    type TEXT NOT NULL,\n" +
                    "    date_created INTEGER NOT NULL,\n" +
                    "    scan_type INTEGER NOT NULL,\n" +
                    "    view_status INTEGER NOT NULL DEFAULT 0\n" +
                    ")");

            // Copy all the data from the old table to the new table
            db.execSQL("INSERT INTO history_new (id, content, format, type, date_created, scan_type)\n" +
                    "SELECT id, content, format, type, date_created, scan_type FROM history");

            // Drop the original table
            db.execSQL("DROP TABLE history");

            // Rename the new table to the original name
            db.execSQL("ALTER TABLE history_new RENAME TO history");

            // This runs after the rename, when every row came from the old table and holds 0. So
            // all migrated entries end with view_status 1.
            db.execSQL("UPDATE history SET view_status = 1 WHERE view_status IS 0");
        }
    };

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
        }
    };

    // Singleton instance
    private static AppDatabase INSTANCE;

    /**
     * Gets the singleton instance of the database.
     */
    public static AppDatabase getDatabase(Context context) {
        // The check and the assignment share one lock, so concurrent first calls build only one
        // instance. Later calls ignore the context argument.
        synchronized (AppDatabase.class) {
            if (INSTANCE == null) {
                // "user_data" is the database file name, and changing it opens a different, empty
                // database. Steps 4→5 and 5→6 are listed by AppDatabase_Impl.getAutoMigrations, not here.
                INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "user_data")
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .allowMainThreadQueries()
                        .build();
            }
        }
        // INSTANCE is only assigned inside the lock and never reset.
        return INSTANCE;
    }
}
