package app.barcode

import java.io.Serializable

/**
 * How a barcode is drawn: its colors, its custom shapes, the path of a logo placed in its middle
 * and whether a quiet-zone margin surrounds it. Null parts fall back to the plain rendering.
 */
data class BarcodeStyling(
    var colorConfig: ColorConfig? = null,
    var shapeConfig: ShapeConfig? = null,
    var logoPath: String? = null,
    var margin: Boolean = true
) : Serializable {

    /** True when custom shapes or a logo are set; colors are shown on their own. */
    fun isStyleApplied(): Boolean = shapeConfig?.isAutoShape() == false || logoPath != null
}
