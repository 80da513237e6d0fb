package app.barcode;

import android.graphics.drawable.Drawable;

/**
 * An installed app the user picked for an app code: its label, package name and icon. The code
 * holds the app's store link.
 */
public final class AppItem {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private String label;
    private String packageName;
    private Drawable icon;

    public String getName() {
        return label;
    }

    public String getPackage() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLink() {
        return STORE_LINK + packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
