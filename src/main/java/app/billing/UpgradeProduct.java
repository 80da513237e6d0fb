package app.billing;

/**
 * The products that can be bought in the app.
 */
public enum UpgradeProduct {
    PRO
}
