package com.caldatra.base.utils;

/** Icon colour themes under the codes the theme setting stores. */
public class ColorChangeUtils {
    public static final String Blue = "blue";
    public static final String Orange = "orange";
    public static final String White = "white";
    public static final String Gold = "gold";
    public static final String Red = "red";
    public static final String Green = "green";
}
