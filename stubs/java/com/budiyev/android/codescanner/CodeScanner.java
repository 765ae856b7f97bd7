// Stands in for com.budiyev.android.codescanner.CodeScanner of the CodeScanner library (camera;
// plain stand-in: there is no camera, so a scan reaches the app only when the DecodeCallback is
// called with a ZXing Result).
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {

    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        scannerView.setCodeScanner(this);
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void startPreview() {
    }

    public void releaseResources() {
    }
}
