package app.settings

/**
 * The app themes; AppSettings stores the constant's name.
 */
enum class AppTheme {
    LIGHT, DARK, AUTO
}
