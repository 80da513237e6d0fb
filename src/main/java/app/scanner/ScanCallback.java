package app.scanner;

/**
 * The listener a ScanOptions is built with; ScanOptions keeps none, so it declares no members.
 */
public interface ScanCallback {
}
