/*
 * Round-trips text through Pdf417Writer and ZXing's PDF417Reader. Each BitMatrix is painted into
 * black and white pixels and decoded, and the text must come back unchanged for a wide box, for a
 * tall box once rotated back, and for a box with row and column limits and a margin.
 */
package barcode.pdf417;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.encoder.Dimensions;

import java.util.Map;

import org.junit.Test;

public class Pdf417WriterTest {
    /**
     * Set modules become opaque black and clear ones opaque white; HybridBinarizer turns the
     * luminance back into bits for the reader.
     */
    static String decode(BitMatrix m) throws Exception {
        int w = m.getWidth(), h = m.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                px[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void symbolsDecodeBack() throws Exception {
        Pdf417Writer writer = new Pdf417Writer();
        String text = "Hello, World 12345 https://example.com/a?b=c";
        assertEquals(text, decode(writer.encode(text, BarcodeFormat.PDF_417, 600, 200)));
        // a tall box turns the symbol a quarter; turned back it must still read
        BitMatrix tall = writer.encode(text, BarcodeFormat.PDF_417, 200, 600);
        tall.rotate90();
        assertEquals(text, decode(tall));
        // ZXing's Dimensions take minimum and maximum columns, then minimum and maximum rows, so
        // the symbol must fit 3 to 5 columns and 3 to 30 rows inside a margin of 10.
        assertEquals(text, decode(writer.encode(text, BarcodeFormat.PDF_417, 600, 300,
                Map.of(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(3, 5, 3, 30), EncodeHintType.MARGIN, 10))));
    }
}
