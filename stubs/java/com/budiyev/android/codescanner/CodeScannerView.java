// Stands in for com.budiyev.android.codescanner.CodeScannerView of the CodeScanner library (camera;
// plain stand-in: an empty frame with no camera preview and no custom XML attributes).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    private CodeScanner codeScanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoFocusButtonVisible(boolean visible) {
    }

    /**
     * The scanner made for this view, or null; a test reaches the scanner (and its
     * DecodeCallback) through here.
     */
    public CodeScanner getCodeScanner() {
        return codeScanner;
    }

    void setCodeScanner(CodeScanner codeScanner) {
        this.codeScanner = codeScanner;
    }
}
