/*
 * Creates a SQLite file by hand with the tables and one row each as they stand at version 4, then
 * opens it through Room's AppDatabase so the registered migrations run from there. The test checks
 * that both rows survive, that the new barcode columns take their defaults (-1 for layoutIndex and
 * errorCorrection, null for styleName) and that the colour config table exists and is empty.
 */
package com.beltalia.michael.qrtools.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The data layer needs no app start-up, so the plain Application hosts these tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationTest {

    @Test
    fun version4DatabaseOpensAtVersion6WithItsRows() {
        val context = RuntimeEnvironment.getApplication()
        // openOrCreateDatabase fails if the databases directory is missing, so it is created
        // first.
        val file = context.getDatabasePath("migration_test").apply { parentFile!!.mkdirs() }
        // use closes this handle before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // The tables as MIGRATION_2_3 and MIGRATION_3_4 leave them at version 4.
            db.execSQL("CREATE TABLE barcodes (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, content TEXT NOT NULL, format TEXT NOT NULL, type TEXT NOT NULL, dateCreated INTEGER NOT NULL, dateLastModified INTEGER, foregroundColor TEXT NOT NULL, backgroundColor TEXT NOT NULL, favoriteState INTEGER NOT NULL, wasFastScanned INTEGER NOT NULL, contentPreview TEXT NOT NULL, scanType INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY NOT NULL, content TEXT NOT NULL, format TEXT NOT NULL, type TEXT NOT NULL, date_created INTEGER NOT NULL, scan_type INTEGER NOT NULL, view_status INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("INSERT INTO barcodes VALUES (7, 'Home', '', 'WIFI:S:home;;', 'qrcode', 'wifi', 1000, NULL, '-16777216', '-1', 1, 0, 'home', 100)")
            db.execSQL("INSERT INTO history VALUES (3, 'hello', 'qrcode', 'text', 2000, 100, 1)")
            // Sets SQLite's user_version, which Room reads to choose migrations starting at 4.
            db.version = 4
        }

        val database = Room.databaseBuilder(context, AppDatabase::class.java, "migration_test")
            .allowMainThreadQueries().build()
        val barcode = database.barcodeDao().getById(7)
        assertEquals("WIFI:S:home;;", barcode.content)
        assertEquals(-1, barcode.layoutIndex)
        assertEquals(-1, barcode.errorCorrection)
        assertNull(barcode.styleName)
        assertEquals("hello", database.historyDao().getAll().single().content)
        // Querying a table that does not exist would throw, so an empty result shows that the
        // migration created it.
        assertEquals(0, database.colorConfigDao().getAll().size)
        database.close()
    }
}
