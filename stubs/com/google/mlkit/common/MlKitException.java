/*
 * Stand-in for ML Kit's MlKitException (ML Kit's detectors need Play services and native code; the
 * app's decoder reads codes with ZXing and reports a frame it cannot read with this exception).
 */
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public static final int UNKNOWN = 13;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
