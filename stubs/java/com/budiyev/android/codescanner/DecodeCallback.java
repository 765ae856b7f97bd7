// Stands in for com.budiyev.android.codescanner.DecodeCallback of the CodeScanner library (camera;
// plain stand-in).
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}
