/*
 * Each call fetches the ScannerFactory registered in Preferences and returns what its create
 * produces.
 */
package app.scanner;

import core.Preferences;

import registry.ScannerFactory;

public abstract class ScannerProvider {
    public static ScannerApi getScanner() {
        return Preferences.getInstance().get(ScannerFactory.class).create();
    }
}
