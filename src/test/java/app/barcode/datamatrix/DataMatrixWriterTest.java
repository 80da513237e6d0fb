/*
 * Checks DataMatrixWriter by round trip. Each encoded BitMatrix is painted into an ARGB pixel
 * array with a white margin. The array is binarized and read back with zxing's DataMatrixReader,
 * and the decoded text must equal the input.
 */
package app.barcode.datamatrix;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import org.junit.Test;

public class DataMatrixWriterTest {
    /**
     * Each module becomes one pixel, so the reader sees the matrix at scale one inside the margin.
     */
    static String decode(BitMatrix m) throws Exception {
        // The margin grows with the symbol under integer division. A matrix 24 modules wide gets q
        // = 48 / 10 + 4 = 8, which makes the image 40 pixels wide.
        int q = 2 * m.getWidth() / 10 + 4, w = m.getWidth() + 2 * q, h = m.getHeight() + 2 * q;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A pixel is dark only inside the margin band and only where the matrix bit at the
                // shifted position is set.
                boolean on = x >= q && y >= q && x < w - q && y < h - q && m.get(x - q, y - q);
                px[y * w + x] = on ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        // read as a scanner does, finding the symbol by its finder and timing edges
        return new DataMatrixReader().decode(bitmap).getText();
    }

    @Test
    public void symbolsDecodeBack() throws Exception {
        DataMatrixWriter writer = new DataMatrixWriter();
        String text = "Hello, World 12345 ÄÖ";
        // The default encoding must carry the non-ASCII letters of the text through the round trip
        // unchanged.
        assertEquals(text, decode(writer.encode(text, BarcodeFormat.DATA_MATRIX, 120, 120)));
        // compact (minimal) encoder, and a rectangular symbol with two data regions
        assertEquals(text, decode(writer.encode(text, BarcodeFormat.DATA_MATRIX, 100, 100, Map.of(EncodeHintType.DATA_MATRIX_COMPACT, true))));
        // The 200 by 80 request has a different width and height.
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", decode(writer.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZ", BarcodeFormat.DATA_MATRIX, 200, 80,
                Map.of(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_RECTANGLE))));
    }
}
