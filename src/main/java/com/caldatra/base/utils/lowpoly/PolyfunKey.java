package com.caldatra.base.utils.lowpoly;

/** Settings of the low-poly tool. */
public class PolyfunKey {
    /** Number of points the picture is cut into triangles by. */
    public static int pc = 1200;
}
