/*
 * Upgrades version 5 to 6 by adding the nullable remembered_styling_mode column to barcodes.
 * Existing rows get NULL, which matches what onValidateSchema expects.
 */
package com.beltalia.michael.qrtools.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SQLiteConnection db) {

        // Add the remembered_styling_mode column
        SQLite.execSQL(db, "ALTER TABLE `barcodes` ADD COLUMN `remembered_styling_mode` TEXT DEFAULT NULL");
    }
}
