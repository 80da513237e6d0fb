package com.beltalia.michael.qrtools.database;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SQLiteConnection db) {

        // Add the new barcode columns
        SQLite.execSQL(db, "ALTER TABLE `barcodes` ADD COLUMN `logo_path` TEXT DEFAULT NULL");
        // SQLite only accepts ADD COLUMN ... NOT NULL with a non-null DEFAULT, which existing rows
        // then take. Here that value is -1, the same default that onValidateSchema expects.
        SQLite.execSQL(db, "ALTER TABLE `barcodes` ADD COLUMN `shape_config_id` INTEGER NOT NULL DEFAULT -1");
        SQLite.execSQL(db, "ALTER TABLE `barcodes` ADD COLUMN `color_config_id` INTEGER NOT NULL DEFAULT -1");

        // Create the `color_configs` table
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `color_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `background_color` INTEGER NOT NULL, `foreground_color` INTEGER NOT NULL)");

        // Create the `shape_configs` table
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `shape_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `background_shape_radius` REAL NOT NULL, `padding` REAL NOT NULL, `dot_shape` TEXT NOT NULL, `dot_radius` REAL NOT NULL, `ball_shape` TEXT NOT NULL, `ball_radius` REAL NOT NULL, `frame_shape` TEXT NOT NULL, `frame_radius` REAL NOT NULL)");
    }
}
