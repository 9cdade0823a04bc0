// Stand-in for QuadFlask's colorpicker (JitPack, not served here): only the wheel types that the code names.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
