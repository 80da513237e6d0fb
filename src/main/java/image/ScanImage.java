package image;

/**
 * An image handed to ScannerApi.fetchTask; the scanner reads it, so it declares no members here.
 */
public class ScanImage {
}
