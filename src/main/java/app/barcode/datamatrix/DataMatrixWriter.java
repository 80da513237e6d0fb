/*
 * Turns a string into a scaled Data Matrix ECC200 bit image with the ZXing encoder classes. encode
 * checks its arguments and picks a high-level encoder from the hints. It then looks up the
 * smallest fitting symbol, adds error correction and places the codewords. buildMatrix wraps each
 * data region in its border rows and columns, and renderMatrix scales that grid to the requested
 * size. No state is kept between calls.
 */
package app.barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.MinimalEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Encodes contents as a Data Matrix ECC200 symbol.
 *
 */
public final class DataMatrixWriter implements Writer {

    /**
     * Scales the symbol grid to the requested size, filling a block for every module whose value is 1.
     *
     * @param matrix The symbol grid that is the result of encoding.
     * @return The scaled matrix representing the encoded symbol.
     */
    private static BitMatrix renderMatrix(final ByteMatrix matrix, final int qWidth, final int qHeight) {
        int matrixWidth, matrixHeight, outputWidth, outputHeight;

        matrixWidth = matrix.getWidth();
        matrixHeight = matrix.getHeight();
        outputWidth = Math.max(qWidth, matrixWidth);
        outputHeight = Math.max(qHeight, matrixHeight);

        // Integer division picks the largest whole-module scale that fits both ways; e.g. a 12x12
        // grid in a 100x50 request gives min(8, 4) = 4, so the symbol is drawn 48x48.
        final int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        // Leftover space is split with integer division, so an odd extra pixel goes right or
        // bottom: (100 - 48) / 2 = 26 on the left and (50 - 48) / 2 = 1 on top.
        int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
        int topPadding = (outputHeight - matrixHeight * multiple) / 2;

        final BitMatrix output;

        // remove padding if requested width and height are too small
        if (qHeight < matrixHeight || qWidth < matrixWidth) {
            // Here one output side already equals the grid size, which has already forced multiple
            // to 1, so only the padding and the larger side need resetting; e.g. a 0x100 request
            // on a 10x10 grid would otherwise keep 45 rows of top padding.
            outputWidth = matrixWidth;
            outputHeight = matrixHeight;
            leftPadding = 0;
            topPadding = 0;
        }

        output = new BitMatrix(outputWidth, outputHeight);
        output.clear();
        // Draws the pixels
        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

    /**
     * j is the next output row and i1 or i2 the next output column; they run ahead of k and j1
     * because border rows and columns sit between data regions. For a 12x12 symbol with one 10x10
     * region, k = 0 writes the alternating row at j = 0 and data row 0 at j = 1 between border
     * columns 0 and 11, and k = 9 is followed by the solid row at j = 11.
     */
    private static BitMatrix buildMatrix(
        final DefaultPlacement placer,
        final SymbolInfo symbolInfo,
        final int qWidth,
        final int qHeight
    ) {
        final int symbolWidth, symbolHeight;

        symbolWidth = symbolInfo.getSymbolDataWidth();
        symbolHeight = symbolInfo.getSymbolDataHeight();
        final ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int j = 0;
        for (int k = 0; k < symbolHeight; k++) {
            if (k % symbolInfo.matrixHeight == 0) {
                int l = 0;
                for (int i1 = 0; i1 < symbolInfo.getSymbolWidth(); i1++) {
                    // Every other cell is set (starting with a set cell)
                    matrix.set(l, j, i1 % 2 == 0);
                    l++;
                }
                j++;
            }
            int i1 = 0;
            for (int j1 = 0; j1 < symbolWidth; j1++) {
                if (j1 % symbolInfo.matrixWidth == 0) {
                    // Left border is solid black
                    matrix.set(i1, j, true);
                    i1++;
                }
                // getBit reads the bit that placer.place() put at data position (j1, k), so place
                // must already have run.
                matrix.set(i1, j, placer.getBit(j1, k));
                i1++;
                if (j1 % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
                    // Right border alternates per row (starting with black)
                    matrix.set(i1, j, k % 2 == 0);
                    i1++;
                }
            }
            j++;
            if (k % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
                // Bottom border is solid black
                int i2 = 0;
                for (int k1 = 0; k1 < symbolInfo.getSymbolWidth(); k1++) {
                    matrix.set(i2, j, true);
                    i2++;
                }
                j++;
            }
        }

        return renderMatrix(matrix, qWidth, qHeight);
    }

    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height, final Map hints) {

        // An empty string is rejected here; a null one fails on this call with
        // NullPointerException.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is allowed for either size and makes renderMatrix return the bare grid at one pixel
        // per module.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get ecc200 symbol shape
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        if (hints != null) {
            // The hint value must be a SymbolShapeHint, otherwise the cast throws ClassCastException.
            final SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
        }

        final String message;
        // Hint values are read through toString, so both Boolean.TRUE and the string "true" turn
        // an option on. With DATA_MATRIX_COMPACT on, MinimalEncoder runs; GS1_FORMAT then passes
        // 0x1D instead of -1, and CHARACTER_SET must name a charset Charset.forName knows or it
        // throws.
        if (hints != null
            && hints.containsKey(EncodeHintType.DATA_MATRIX_COMPACT)
            && Boolean.parseBoolean(hints.get(EncodeHintType.DATA_MATRIX_COMPACT).toString())) {
            boolean hasCompactionHint = hints.containsKey(EncodeHintType.GS1_FORMAT)
                && Boolean.parseBoolean(hints.get(EncodeHintType.GS1_FORMAT).toString());
            Charset charset = null;
            final boolean hasEncodingHint = hints.containsKey(EncodeHintType.CHARACTER_SET);
            if (hasEncodingHint) {
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            message = MinimalEncoder.encodeHighLevel(contents, charset, hasCompactionHint ? 0x1D : -1, shape);
        } else {
            // On this path FORCE_C40 is the only hint read; CHARACTER_SET and GS1_FORMAT are
            // ignored.
            boolean hasCompactionHint = hints != null
                && hints.containsKey(EncodeHintType.FORCE_C40)
                && Boolean.parseBoolean(hints.get(EncodeHintType.FORCE_C40).toString());
            message = HighLevelEncoder.encodeHighLevel(contents, shape, null, null, hasCompactionHint);
        }

        // Each character of message is one data codeword, so its length selects the smallest
        // symbol of the requested shape that holds it; the final true makes lookup throw when none
        // is large enough.
        final SymbolInfo symbolInfo = SymbolInfo.lookup(message.length(), shape, null, null, true);
        // The result is the data codewords followed by the error-correction codewords this symbol
        // size needs.
        final String encoded = ErrorCorrection.encodeECC200(message, symbolInfo);
        final DefaultPlacement placer = new DefaultPlacement(encoded, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        placer.place();

        return buildMatrix(placer, symbolInfo, width, height);
    }
}
