// Stands in for com.budiyev.android.codescanner.CodeScanner of the CodeScanner library (camera;
// plain stand-in: there is no camera, so a scan reaches the app only when the DecodeCallback is
// called with a ZXing Result).
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean autoFocusEnabled;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        scannerView.setCodeScanner(this);
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }
}
