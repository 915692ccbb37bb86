// Stand-in for Firebase ML Kit's barcode (firebase-ml-vision, not served): a detected barcode; no detector here finds any.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    private final String rawValue;

    public FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
