package app.barcode

import drawing.BarcodeRenderer.BallShape
import drawing.BarcodeRenderer.DotShape
import drawing.BarcodeRenderer.FrameShape
import java.io.Serializable

/**
 * Custom shapes of a styled QR code, one row of shape_configs. The styling sheet edits the values
 * under its own names: ballSpacing is the background shape radius, dotSpacing the padding, dotSize
 * the dot radius, ballRoundness the ball radius and ballSize the frame radius. The defaults are
 * the sheet's reset values.
 */
data class ShapeConfig(
    var id: Int = 0,
    var backgroundShapeRadius: Float = 8f,
    var padding: Float = 0.15f,
    var dotShape: DotShape = DotShape.DEFAULT,
    var dotRadius: Float = 0.2f,
    var ballShape: BallShape = BallShape.DEFAULT,
    var ballRadius: Float = 0.2f,
    var frameShape: FrameShape = FrameShape.DEFAULT,
    var frameRadius: Float = 0.2f
) : Serializable {

    var ballSpacing: Float
        get() = backgroundShapeRadius
        set(value) { backgroundShapeRadius = value }

    var dotSpacing: Float
        get() = padding
        set(value) { padding = value }

    var dotSize: Float
        get() = dotRadius
        set(value) { dotRadius = value }

    var ballRoundness: Float
        get() = ballRadius
        set(value) { ballRadius = value }

    var ballSize: Float
        get() = frameRadius
        set(value) { frameRadius = value }

    /** True while every shape and value is still the default, whatever the id. */
    fun isAutoShape(): Boolean = this == ShapeConfig(id = id)
}
