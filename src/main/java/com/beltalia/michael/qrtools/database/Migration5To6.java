package com.beltalia.michael.qrtools.database;

final class Migration5To6 extends k3.b_2 {
    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void a(r3.b_2 db) {

        // Add the remembered_styling_mode column
        r3.a_2.a(db, "ALTER TABLE `barcodes` ADD COLUMN `remembered_styling_mode` TEXT DEFAULT NULL");
    }
}
