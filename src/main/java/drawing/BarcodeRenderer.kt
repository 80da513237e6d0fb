package drawing

/**
 * Draws barcodes. So far it holds the shape names that a ShapeConfig stores for the dots, the
 * corner balls and the corner frames of a QR code.
 */
object BarcodeRenderer {

    enum class DotShape { DEFAULT, CIRCLE, ROUNDED, STAR }

    enum class BallShape { DEFAULT, CIRCLE, ROUNDED }

    enum class FrameShape { DEFAULT, CIRCLE, ROUNDED }
}
