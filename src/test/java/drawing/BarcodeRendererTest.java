/*
 * Checks BarcodeRenderer by decoding what it draws with ZXing. decode() reads a bitmap the way a
 * scanner would, restricted to the barcode's own format, and each test compares the text read back
 * with the content. The tests cover thirteen sample formats at 1000 pixels and the small
 * two-pixels-per-module form. They also cover the size limits and what each render entry point
 * does past them, and styled QR codes with every dot shape and a centred logo.
 */
package drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.barcode.Barcode;
import app.barcode.ShapeConfig;

@RunWith(RobolectricTestRunner.class)
public class BarcodeRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the format and content are set; every other field keeps the Barcode defaults.
     */
    static Barcode barcode(String format, String content) {
        Barcode barcode = new Barcode();
        barcode.setFormat(format);
        barcode.setContent(content);
        return barcode;
    }

    /** Reads the bitmap as a scanner would, looking only for the barcode's own format. */
    static String decode(Bitmap bitmap, Barcode barcode) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels fills one ARGB int per pixel, row by row with stride w, which is the layout
        // RGBLuminanceSource reads.
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        // Limiting the possible formats keeps the reader from reporting some other symbology, and
        // TRY_HARDER spends more effort searching. decode throws when nothing is found, which
        // fails the test.
        return new MultiFormatReader().decode(binary, Map.of(DecodeHintType.POSSIBLE_FORMATS, List.of(barcode.toZxingFormat()),
                DecodeHintType.TRY_HARDER, true)).getText();
    }

    @Test
    public void everyFormatDecodesBackToItsContent() throws Exception {
        // The QR and Data Matrix samples include non-ASCII letters and a currency sign, so their
        // text encoding is checked as well.
        String[][] samples = {
                {"qrcode", "Hello, World 123 ÄÖ €"}, {"datamatrix", "Data Matrix 2024 ÄÖ"}, {"aztec", "Aztec code 42"},
                {"pdf417", "PDF417 sample text"}, {"ean8", "23758827"}, {"ean13", "7204568937508"}, {"upca", "280465660739"},
                {"upce", "09127685"}, {"itf", "799892292470"}, {"code39", "DELICATA 39"}, {"code93", "HIS ACCOMMODARE"},
                {"code128", "commune omnesque aliquid"}, {"codabar", "31117013206375"}};
        for (String[] sample : samples) {
            Barcode barcode = barcode(sample[0], sample[1]);
            Bitmap bitmap = BarcodeRenderer.INSTANCE.renderBitmap(context, barcode, null, false, 1000);
            // The format name is the failure message, so a failing sample names its format.
            assertEquals(sample[0], sample[1], decode(bitmap, barcode));
        }
        // the scan handler's form: two pixels a module, in the barcode's own colors
        Barcode colored = barcode("qrcode", "colors");
        colored.setContent("colors");
        Bitmap small = BarcodeRenderer.INSTANCE.render(context, colored, 2);
        assertEquals("colors", decode(small, colored));
    }

    @Test
    public void contentBeyondAFormatsCapacityTakesTheErrorPath() {
        BarcodeRenderer renderer = BarcodeRenderer.INSTANCE;
        // a version-40 QR code at level L holds 2953 bytes
        assertFalse(renderer.exceedsSizeLimit("x".repeat(2953), "qrcode"));
        assertTrue(renderer.exceedsSizeLimit("x".repeat(2954), "qrcode"));
        assertTrue(renderer.isContentTooLarge("x".repeat(4000), "aztec"));
        assertTrue(renderer.exceedsSizeLimit("x".repeat(3200), "datamatrix"));
        assertTrue(renderer.exceedsSizeLimit("x".repeat(2000), "pdf417"));
        // Code 128 is held to 80 characters here: 80 passes and 81 fails.
        assertFalse(renderer.exceedsSizeLimit("x".repeat(80), "code128"));
        assertTrue(renderer.exceedsSizeLimit("x".repeat(81), "code128"));

        // 3000 characters is past the QR limit of 2953 checked above.
        Barcode tooLarge = barcode("qrcode", "x".repeat(3000));
        // Both render overloads report oversize content as null, the drawable entry point returns
        // something other than a BitmapDrawable, and renderBitmap throws.
        assertNull(renderer.render(context, tooLarge, 1));
        assertNull(renderer.render(context, tooLarge, null, false, 512));
        assertFalse(renderer.createBarcodeDrawable(context, tooLarge) instanceof BitmapDrawable);
        try {
            renderer.renderBitmap(context, tooLarge, null, false, 512);
            // AssertionError is an Error, not an Exception, so the catch below lets it through and
            // the test fails when nothing was thrown.
            throw new AssertionError("renderBitmap must throw for content that does not fit");
        } catch (Exception expected) {
        }
    }

    @Test
    public void styledQrCodesStillDecode() throws Exception {
        Barcode barcode = barcode("qrcode", "https://example.org/styled?id=1234567890");
        Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFFF0000);
        // The logo is written as a PNG into the app's files directory, and only its file name is
        // handed to render.
        java.io.File logoFile = new java.io.File(context.getFilesDir(), "logo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(logoFile)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (BarcodeRenderer.DotShape dot : BarcodeRenderer.DotShape.values()) {
            for (int i = 0; i < 3; i++) {
                // Balls step through the first three values, while frames start at an offset set
                // by the dot's ordinal and wrap at three. For example, with dot ordinal 1 and i =
                // 2, the frame index is (2 + 1) % 3 = 0.
                BarcodeRenderer.BallShape ball = BarcodeRenderer.BallShape.values()[i];
                BarcodeRenderer.FrameShape frame = BarcodeRenderer.FrameShape.values()[(i + dot.ordinal()) % 3];
                ShapeConfig shapes = new ShapeConfig(0, 8f, 0.15f, dot, 0.3f, ball, 0.3f, frame, 0.3f);
                // the styling sheet's preview, with a stored logo in the middle
                Bitmap bitmap = BarcodeRenderer.INSTANCE.render(context, barcode, 512, shapes, logoFile.getName(), null);
                // The message names the shape triple, so a failing combination shows which one it
                // was.
                assertEquals(dot + " " + ball + " " + frame, barcode.getContent(), decode(bitmap, barcode));
                // The centre pixel of the 512-pixel image must be the logo's own fill colour, so
                // the logo covers the middle while the code still decodes.
                assertEquals(0xFFFF0000, bitmap.getPixel(256, 256));
            }
        }
    }
}
