/*
 * Turns a string into a PDF417 symbol as a BitMatrix through the ZXing Writer interface. encode
 * reads optional hints into a PDF417 encoder, and also sets a margin and an error correction
 * level, which default to 30 and 2. encodeScaled then generates the symbol and turns it to match
 * the shape of the requested width and height. It scales the symbol by the largest whole factor
 * that fits. buildBarcodeMatrix copies the cells into a matrix padded by the margin on every side,
 * and rotateMatrix gives the cell grid a quarter turn when the shape calls for it.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
    /**
     * Sets a bit for each cell equal to 1, offset by quietZoneWidth on every side. Source rows are
     * written bottom-up, so row 0 lands on the lowest row above the bottom margin: with 10 rows
     * and a margin of 30, the height is 70 and row 0 goes to y 39, row 9 to y 30.
     */
    private static BitMatrix buildBarcodeMatrix(byte[][] patternCells, int quietZoneWidth) {
        int quietZoneWidth2 = quietZoneWidth * 2;
        // Width comes from row 0 alone, so every row is expected to have the same length and there
        // must be at least one row.
        BitMatrix matrix = new BitMatrix(patternCells[0].length + quietZoneWidth2, patternCells.length + quietZoneWidth2);
        matrix.clear();
        int inputRow = (matrix.getHeight() - quietZoneWidth) - 1;
        int row = 0;
        while (row < patternCells.length) {
            int column = 0;
            byte[] bytes = patternCells[row];
            while (column < patternCells[0].length) {
                if (bytes[column] == 1) {
                    matrix.set(column + quietZoneWidth, inputRow);
                }
                column++;
            }
            row++;
            inputRow--;
        }
        return matrix;
    }

    private static BitMatrix encodeScaled(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin, boolean autoECI) throws WriterException {
        boolean rotated;
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel, autoECI);
        // The unit-scale grid, with modules 1 wide and rows 4 high, is used only to judge
        // orientation and how many times the symbol fits.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotates when the request and the symbol differ in being taller than wide. A square
        // request counts as not tall. Example: width 200 and height 100 with a symbol 30 wide and
        // 40 tall gives false != true, so it rotates.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        } else {
            rotated = false;
        }
        // Uses the possibly rotated size. With a width of 400 and a symbol 120 wide the factor is
        // 3, and with a height of 200 and 60 rows it is also 3, so the scale is 3. The margin is
        // not counted, so the result is 2*margin larger than requested.
        int heightScale = Math.min(width / originalScale[0].length, height / originalScale.length);
        // At a factor of 0 or 1 the unit grid is kept, so a request too small for the symbol still
        // yields the full-size symbol.
        if (heightScale > 1) {
            // Regenerated from the encoder at the new scale, keeping the 1:4 ratio, so it must be
            // rotated again on its own to match.
            byte[][] smallerScale = encoder.getBarcodeMatrix().getScaledMatrix(heightScale, heightScale * 4);
            if (rotated) {
                smallerScale = rotateMatrix(smallerScale);
            }
            return buildBarcodeMatrix(smallerScale, margin);
        }
        return buildBarcodeMatrix(originalScale, margin);
    }

    /**
     * Quarter turn: source row ii becomes column rows-1-ii, and column jj becomes row jj. A 2x3
     * grid becomes 3x2, and cell [0][2] moves to [2][1].
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] temp = (byte[][]) Array.newInstance((Class<?>) byte.class, matrix[0].length, matrix.length);
        for (int ii = 0; ii < matrix.length; ii++) {
            int inverseII = (matrix.length - ii) - 1;
            for (int jj = 0; jj < matrix[0].length; jj++) {
                temp[jj][inverseII] = matrix[ii][jj];
            }
        }
        return temp;
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // A null hint map leaves every default in place.
        return encode(contents, format, width, height, null);
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) throws WriterException {
        // Rejects any other format before any encoding work starts.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        int margin = 30;
        int errorCorrectionLevel = 2;
        boolean autoEci = false;
        if (map != null) {
            EncodeHintType compactHint = EncodeHintType.PDF417_COMPACT;
            if (map.containsKey(compactHint)) {
                // Values are read through toString, so a Boolean or a String both work. Any text
                // other than "true", in any case, gives false.
                encoder.setCompact(Boolean.parseBoolean(map.get(compactHint).toString()));
            }
            EncodeHintType compactionHint = EncodeHintType.PDF417_COMPACTION;
            if (map.containsKey(compactionHint)) {
                // Compaction.valueOf throws IllegalArgumentException for a name that is not a
                // constant.
                encoder.setCompaction(Compaction.valueOf(map.get(compactionHint).toString()));
            }
            EncodeHintType dimensionsHint = EncodeHintType.PDF417_DIMENSIONS;
            if (map.containsKey(dimensionsHint)) {
                // The value must be a Dimensions object itself; anything else fails this cast.
                Dimensions dimensions = (Dimensions) map.get(dimensionsHint);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            EncodeHintType marginHint = EncodeHintType.MARGIN;
            if (map.containsKey(marginHint)) {
                // Integer.parseInt throws NumberFormatException for non-numeric text.
                margin = Integer.parseInt(map.get(marginHint).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (map.containsKey(errorCorrectionHint)) {
                errorCorrectionLevel = Integer.parseInt(map.get(errorCorrectionHint).toString());
            }
            EncodeHintType charsetHint = EncodeHintType.CHARACTER_SET;
            if (map.containsKey(charsetHint)) {
                // Charset.forName throws for an unknown or unsupported charset name.
                encoder.setEncoding(Charset.forName(map.get(charsetHint).toString()));
            }
            EncodeHintType autoEciHint = EncodeHintType.PDF417_AUTO_ECI;
            // Auto ECI is switched on only when the hint is present and parses as true.
            if (map.containsKey(autoEciHint) && Boolean.parseBoolean(map.get(autoEciHint).toString())) {
                autoEci = true;
            }
        }
        return encodeScaled(encoder, contents, errorCorrectionLevel, width, height, margin, autoEci);
    }
}
