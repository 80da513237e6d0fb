package app.barcode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage filter: which formats (all, QR codes only or the other barcodes), which content
 * types and whether only favorites are listed. It applies only while it is active.
 */
public final class BarcodeFilter implements Serializable {

    public enum FilterScope { ALL, QRCODES, OTHER_BARCODES }

    // The thirteen formats and the fourteen content types a stored barcode can have.
    private static final String[] FORMATS = {"qrcode", "datamatrix", "aztec", "pdf417", "ean8", "ean13",
            "upca", "upce", "code39", "code93", "code128", "itf", "codabar"};
    private static final String[] TYPES = {"text", "link", "phone", "sms", "email", "app", "wifi", "vcard",
            "calendar", "location", "product", "device", "voucher", "package"};

    private FilterScope scope = FilterScope.ALL;
    private ArrayList<String> types = new ArrayList<>();
    private boolean favoritesOnly;
    private boolean active;

    public FilterScope getScope() {
        return scope;
    }

    public void setScope(FilterScope scope) {
        this.scope = scope;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = new ArrayList<>(types);
    }

    public boolean isFavoritesOnly() {
        return favoritesOnly;
    }

    public void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isFilterActive() {
        return active;
    }

    /**
     * The format names the scope admits: only "qrcode", every other format, or all thirteen.
     */
    public String[] getFormats() {
        switch (scope) {
            case QRCODES:
                return new String[]{"qrcode"};
            case OTHER_BARCODES:
                String[] others = new String[FORMATS.length - 1];
                System.arraycopy(FORMATS, 1, others, 0, others.length);
                return others;
            default:
                return FORMATS.clone();
        }
    }

    /**
     * The chosen content types; with none chosen, every type passes.
     */
    public String[] getTypeValues() {
        return types.isEmpty() ? TYPES.clone() : types.toArray(new String[0]);
    }
}
