/*
 * Callback that receives the ZXing Result once a scan decodes.
 */
package com.caldatra.base.widget.nbzxing;

import com.google.zxing.Result;

//扫描回调
public interface ScanListener {
    void scanResult(Result result);
}
