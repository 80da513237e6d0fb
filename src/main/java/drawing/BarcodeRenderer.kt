package drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import app.barcode.Barcode
import app.barcode.BarcodeStyling
import app.barcode.ColorConfig
import app.barcode.ShapeConfig
import app.barcode.datamatrix.DataMatrixWriter
import barcode.pdf417.Pdf417Writer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.File
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws barcodes. ZXing encodes the content into its module matrix; the app draws the modules
 * itself in the barcode's colors, with or without the quiet-zone margin, and for styled QR codes
 * with the dot, corner ball and corner frame shapes and the logo of a [ShapeConfig]/
 * [BarcodeStyling]. Forms that return null (or a placeholder) do so when the content can't be
 * encoded in the format, for example when it is too large; the others throw then.
 */
object BarcodeRenderer {

    enum class DotShape { DEFAULT, CIRCLE, ROUNDED, STAR }

    enum class BallShape { DEFAULT, CIRCLE, ROUNDED }

    enum class FrameShape { DEFAULT, CIRCLE, ROUNDED }

    /** Size of the placeholder: list thumbnails or the large preview. */
    enum class ImageSize(val dp: Int) { SMALL(64), LARGE(240) }

    private const val DEFAULT_SIZE = 1024
    private const val THUMBNAIL_SIZE = 256
    private const val PLACEHOLDER_COLOR = 0xFFE0E0E0.toInt()
    // ZXing's Code 39, Code 93, Code 128 and ITF writers refuse more than 80 characters.
    private const val MAX_LINEAR_LENGTH = 80
    private const val FINDER = 7

    /** A plain rounded square of the placeholder's size. */
    fun getPlaceholder(context: Context, size: ImageSize): Drawable {
        val px = (size.dp * context.resources.displayMetrics.density).toInt()
        return GradientDrawable().apply {
            setColor(PLACEHOLDER_COLOR)
            cornerRadius = px / 12f
            setSize(px, px)
        }
    }

    /**
     * The barcode at [sizePx] wide. With [applyStyling] the styling's colors (else the barcode's),
     * shapes and logo are used; without, it is black on white. The margin follows the styling.
     * Throws when the content can't be encoded in the barcode's format.
     */
    fun renderBitmap(context: Context, barcode: Barcode, styling: BarcodeStyling?, applyStyling: Boolean,
                     sizePx: Int = DEFAULT_SIZE): Bitmap {
        val margin = styling?.margin ?: true
        if (!applyStyling || styling == null) {
            return draw(barcode.content, barcode.toZxingFormat(), barcode.errorCorrection, margin, sizePx, 0, ColorConfig(), null, null)
        }
        val colors = styling.colorConfig ?: barcode.toColorConfig()
        val logo = styling.logoPath?.let { loadLogo(context, it, null) }
        return draw(barcode.content, barcode.toZxingFormat(), barcode.errorCorrection, margin, sizePx, 0, colors, styling.shapeConfig, logo)
    }

    /** The barcode in its own colors at [scale] pixels a module, or null when it can't be drawn. */
    fun render(context: Context, barcode: Barcode, scale: Int = 1): Bitmap? = runCatching {
        draw(barcode.content, barcode.toZxingFormat(), barcode.errorCorrection, true, 0, scale, barcode.toColorConfig(), null, null)
    }.getOrNull()

    /** [renderBitmap] at [sizePx], or null when it can't be drawn. */
    fun render(context: Context, barcode: Barcode, styling: BarcodeStyling?, useStyledColors: Boolean, sizePx: Int): Bitmap? =
        runCatching { renderBitmap(context, barcode, styling, useStyledColors, sizePx) }.getOrNull()

    /**
     * The styling sheet's preview: the barcode's colors with [shapeConfig] and a logo, a picked
     * [logoUri] before a stored [logoPath]. Throws when the content can't be encoded.
     */
    fun render(context: Context, barcode: Barcode, size: Int, shapeConfig: ShapeConfig?, logoPath: String?, logoUri: Uri?): Bitmap {
        val logo = if (logoUri != null || logoPath != null) loadLogo(context, logoPath, logoUri) else null
        return draw(barcode.content, barcode.toZxingFormat(), barcode.errorCorrection, true, size, 0, barcode.toColorConfig(), shapeConfig, logo)
    }

    /** A list thumbnail in the barcode's colors; the small placeholder when it can't be drawn. */
    @JvmOverloads
    fun createBarcodeDrawable(context: Context, barcode: Barcode, sizePx: Int = THUMBNAIL_SIZE): Drawable =
        runCatching {
            BitmapDrawable(context.resources, draw(barcode.content, barcode.toZxingFormat(), barcode.errorCorrection, true, sizePx, 0, barcode.toColorConfig(), null, null))
        }.getOrElse { getPlaceholder(context, ImageSize.SMALL) }

    /**
     * The barcode [widthPx] wide ([DEFAULT_SIZE] for 0), linear codes [heightPx] high (half the
     * width for 0); in its own colors with [useStyling], in the theme's barcode colors with
     * [themeColors], else black on white. Null when it can't be drawn.
     */
    fun createBitmap(context: Context, barcode: Barcode, useStyling: Boolean = false, widthPx: Int = 0, heightPx: Int = 0,
                     margin: Boolean = true, themeColors: Boolean = false): Bitmap? = runCatching {
        val colors = when {
            useStyling -> barcode.toColorConfig()
            themeColors -> ColorConfig.Companion.fromTheme(context)
            else -> ColorConfig()
        }
        val width = if (widthPx > 0) widthPx else DEFAULT_SIZE
        draw(barcode.content, barcode.toZxingFormat(), barcode.errorCorrection, margin, width, 0, colors, null, null, heightPx)
    }.getOrNull()

    /**
     * True when [text] is more than [format] holds: two-dimensional codes by trying to encode it,
     * linear codes by their writers' limit of 80 characters.
     */
    fun exceedsSizeLimit(text: String, format: String): Boolean {
        val zxingFormat = Barcode().apply { this.format = format }.toZxingFormat()
        if (isLinear(zxingFormat)) return text.length > MAX_LINEAR_LENGTH
        return runCatching { encode(text, zxingFormat, -1, false) }.isFailure
    }

    fun isContentTooLarge(content: String, format: String): Boolean = exceedsSizeLimit(content, format)

    private fun isLinear(format: BarcodeFormat) = format != BarcodeFormat.QR_CODE && format != BarcodeFormat.DATA_MATRIX &&
            format != BarcodeFormat.AZTEC && format != BarcodeFormat.PDF_417

    /** The module matrix, one pixel a module, no quiet zone; linear codes are one pixel high. */
    private fun encode(content: String, format: BarcodeFormat, errorCorrection: Int, withLogo: Boolean): BitMatrix {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.MARGIN] = 0
        // Latin-1 text is each format's default; other text goes as UTF-8 with an ECI marker.
        val latin1 = Charsets.ISO_8859_1.newEncoder().canEncode(content)
        if (!latin1) hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        return when (format) {
            BarcodeFormat.DATA_MATRIX -> {
                if (!latin1) hints[EncodeHintType.DATA_MATRIX_COMPACT] = true
                DataMatrixWriter().encode(content, format, 0, 0, hints)
            }
            BarcodeFormat.PDF_417 -> Pdf417Writer().encode(content, format, 0, 0, hints)
            BarcodeFormat.QR_CODE -> {
                // A logo covers modules: the highest level repairs them.
                hints[EncodeHintType.ERROR_CORRECTION] = when {
                    withLogo -> ErrorCorrectionLevel.H
                    errorCorrection in 0..3 -> ErrorCorrectionLevel.entries[errorCorrection]
                    else -> ErrorCorrectionLevel.L
                }
                MultiFormatWriter().encode(content, format, 0, 0, hints)
            }
            // ZXing's UPC-E writer takes 7 or 8 digits; six digits are number system 0's code.
            BarcodeFormat.UPC_E -> MultiFormatWriter().encode(if (content.length == 6) "0$content" else content, format, 0, 1, hints)
            else -> MultiFormatWriter().encode(content, format, 0, if (isLinear(format)) 1 else 0, hints)
        }
    }

    private fun quietZone(format: BarcodeFormat) = when (format) {
        BarcodeFormat.QR_CODE -> 4
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417 -> 2
        else -> 10
    }

    /**
     * Draws the code [widthPx] wide, or [scale] pixels a module when widthPx is 0. Two-dimensional
     * codes keep their aspect; linear codes are [heightPx] high (half the width for 0).
     */
    private fun draw(content: String, format: BarcodeFormat, errorCorrection: Int, margin: Boolean, widthPx: Int, scale: Int,
                     colors: ColorConfig, shapes: ShapeConfig?, logo: Bitmap?, heightPx: Int = 0): Bitmap {
        val qr = format == BarcodeFormat.QR_CODE
        val matrix = encode(content, format, errorCorrection, qr && logo != null)
        val linear = isLinear(format)
        val quiet = if (margin) quietZone(format) else 0
        val cols = matrix.width + 2 * quiet
        val rows = if (linear) 1 else matrix.height + 2 * quiet
        val width = if (widthPx > 0) widthPx else cols * scale.coerceAtLeast(1)
        val module = width.toFloat() / cols
        val height = when {
            !linear -> (rows * module).toInt().coerceAtLeast(1)
            heightPx > 0 -> heightPx
            else -> width / 2
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { color = colors.foregroundColor; style = Paint.Style.FILL }
        if (qr && shapes != null && !shapes.isAutoShape()) {
            drawStyledQr(canvas, matrix, quiet, module, colors, shapes, paint)
        } else {
            canvas.drawColor(colors.backgroundColor)
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    if (!matrix.get(x, y)) continue
                    val left = ((x + quiet) * module).toInt().toFloat()
                    val right = ((x + quiet + 1) * module).toInt().toFloat()
                    if (linear) canvas.drawRect(left, 0f, right, height.toFloat(), paint)
                    else canvas.drawRect(left, ((y + quiet) * module).toInt().toFloat(), right, ((y + quiet + 1) * module).toInt().toFloat(), paint)
                }
            }
        }
        if (qr && logo != null) drawLogo(canvas, logo, quiet, matrix.width, module, colors)
        return bitmap
    }

    // Shapes of styled QR codes.

    /**
     * Background corners rounded by [ShapeConfig.backgroundShapeRadius] percent of the width;
     * data modules as dots [ShapeConfig.padding] apart; each finder pattern as a frame and a ball.
     */
    private fun drawStyledQr(canvas: Canvas, matrix: BitMatrix, quiet: Int, module: Float, colors: ColorConfig,
                             shapes: ShapeConfig, paint: Paint) {
        paint.isAntiAlias = true
        val background = Paint(paint).apply { color = colors.backgroundColor }
        val radius = canvas.width * shapes.backgroundShapeRadius / 100f
        canvas.drawRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), radius, radius, background)
        val size = matrix.width
        for (y in 0 until size) {
            for (x in 0 until size) {
                if (matrix.get(x, y) && !inFinder(x, y, size)) {
                    drawDot(canvas, (x + quiet) * module, (y + quiet) * module, module, shapes, paint)
                }
            }
        }
        for ((fx, fy) in listOf(0 to 0, size - FINDER to 0, 0 to size - FINDER)) {
            val left = (fx + quiet) * module
            val top = (fy + quiet) * module
            drawFrame(canvas, RectF(left, top, left + FINDER * module, top + FINDER * module), module, shapes, paint)
            drawBall(canvas, RectF(left + 2 * module, top + 2 * module, left + 5 * module, top + 5 * module), shapes, paint)
        }
    }

    private fun inFinder(x: Int, y: Int, size: Int) =
        (x < FINDER && y < FINDER) || (x >= size - FINDER && y < FINDER) || (x < FINDER && y >= size - FINDER)

    private fun drawDot(canvas: Canvas, left: Float, top: Float, module: Float, shapes: ShapeConfig, paint: Paint) {
        if (shapes.dotShape == DotShape.DEFAULT) {
            canvas.drawRect(left, top, left + module, top + module, paint)
            return
        }
        val inset = module * shapes.padding.coerceIn(0f, 0.5f) / 2
        val rect = RectF(left + inset, top + inset, left + module - inset, top + module - inset)
        when (shapes.dotShape) {
            DotShape.CIRCLE -> canvas.drawOval(rect, paint)
            DotShape.ROUNDED -> {
                val r = rect.width() * shapes.dotRadius.coerceIn(0f, 0.5f)
                canvas.drawRoundRect(rect, r, r, paint)
            }
            else -> canvas.drawPath(star(left + module / 2, top + module / 2, module / 2), paint)
        }
    }

    /** A five-pointed star; its inner radius is half the outer one, so its middle is solid. */
    private fun star(cx: Float, cy: Float, outer: Float): Path = Path().apply {
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outer else outer / 2
            val angle = Math.PI / 5 * i - Math.PI / 2
            val px = cx + (r * cos(angle)).toFloat()
            val py = cy + (r * sin(angle)).toFloat()
            if (i == 0) moveTo(px, py) else lineTo(px, py)
        }
        close()
    }

    /** The 7-module ring, one module thick; rounded corners take [ShapeConfig.frameRadius] of its side. */
    private fun drawFrame(canvas: Canvas, outer: RectF, module: Float, shapes: ShapeConfig, paint: Paint) {
        val inner = RectF(outer.left + module, outer.top + module, outer.right - module, outer.bottom - module)
        val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
        when (shapes.frameShape) {
            FrameShape.DEFAULT -> {
                path.addRect(outer, Path.Direction.CW)
                path.addRect(inner, Path.Direction.CW)
            }
            FrameShape.CIRCLE -> {
                path.addOval(outer, Path.Direction.CW)
                path.addOval(inner, Path.Direction.CW)
            }
            FrameShape.ROUNDED -> {
                val r = outer.width() * shapes.frameRadius.coerceIn(0f, 0.5f)
                path.addRoundRect(outer, r, r, Path.Direction.CW)
                val ri = (r - module).coerceAtLeast(0f)
                path.addRoundRect(inner, ri, ri, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, paint)
    }

    /** The 3-module ball; rounded corners take [ShapeConfig.ballRadius] of its side. */
    private fun drawBall(canvas: Canvas, rect: RectF, shapes: ShapeConfig, paint: Paint) {
        when (shapes.ballShape) {
            BallShape.DEFAULT -> canvas.drawRect(rect, paint)
            BallShape.CIRCLE -> canvas.drawOval(rect, paint)
            BallShape.ROUNDED -> {
                val r = rect.width() * shapes.ballRadius.coerceIn(0f, 0.5f)
                canvas.drawRoundRect(rect, r, r, paint)
            }
        }
    }

    /** The logo in the middle, a fifth of the code wide, on a background-colored square. */
    private fun drawLogo(canvas: Canvas, logo: Bitmap, quiet: Int, size: Int, module: Float, colors: ColorConfig) {
        val side = size * module / 5
        val cx = (quiet + size / 2f) * module
        val scale = min(side / logo.width, side / logo.height)
        val w = logo.width * scale
        val h = logo.height * scale
        val pad = module / 2
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.color = colors.backgroundColor
        canvas.drawRoundRect(RectF(cx - w / 2 - pad, cx - h / 2 - pad, cx + w / 2 + pad, cx + h / 2 + pad), pad, pad, paint)
        canvas.drawBitmap(logo, null, RectF(cx - w / 2, cx - h / 2, cx + w / 2, cx + h / 2), paint)
    }

    /** The picked image, else the stored file (a path, or a name in the app's files). */
    private fun loadLogo(context: Context, path: String?, uri: Uri?): Bitmap? {
        if (uri != null) {
            return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }
        val file = File(path ?: return null).let { if (it.isAbsolute) it else File(context.filesDir, path) }
        return BitmapFactory.decodeFile(file.path)
    }
}
