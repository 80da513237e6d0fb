package ob

import java.math.BigDecimal
import java.math.RoundingMode

/** [value] rounded half up to [decimals] decimal places, e.g. 0.156f to 2 places is 0.16f. */
fun roundTo(value: Float, decimals: Int): Float =
    BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
