package state

/**
 * Shared holder that the colour pickers and the upgrade screen reference when they finish; it
 * keeps no state of its own.
 */
object ShapeStateHolder
