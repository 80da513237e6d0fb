package app.scanner;

/**
 * The extra options a ScanOptions is built with; ScanOptions keeps none, so it declares no members.
 */
public interface ScanConfig {
}
