/*
 * Checks the CSV export of one barcode against an exact expected string, including the quoting and
 * the color and date columns.
 */
package app.export;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

import app.barcode.Barcode;

public class CsvExportTest {
    @Test
    public void cellsWithCommasQuotesAndLineBreaksStayInOneCell() {
        Barcode barcode = new Barcode();
        barcode.setName("Menu, lunch");
        barcode.setContent("say \"hi\"\nand bye");
        barcode.setDescription("plain");
        barcode.setDateCreated(new Date(0));
        barcode.applyColors(new app.barcode.ColorConfig(0, 0xFFFFFFFF, 0x80FF8800));
        ArrayList<Barcode> barcodes = new ArrayList<>();
        barcodes.add(barcode);

        String csv = GarriRelHelper.CsvExport.companion.exportBarcodes(barcodes);

        String header = "name,format,type,content,description,foreground color,background color,date created,date last modified\n";
        // A cell with a comma, a quote or a line break is wrapped in quotes, with its inner quotes
        // doubled. The colors come out as #RRGGBB with no alpha. The empty last-modified cell
        // leaves the row ending in a comma.
        String row = "\"Menu, lunch\",qrcode,text,\"say \"\"hi\"\"\nand bye\",plain,#FF8800,#FFFFFF," + new Date(0) + ",\n";
        assertEquals(header + row, csv);
    }
}
