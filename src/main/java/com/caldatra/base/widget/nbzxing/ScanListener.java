package com.caldatra.base.widget.nbzxing;

import o000oOoO.o00O00_2;

//扫描回调
public interface ScanListener {
    void scanResult(o00O00_2 result);
}
