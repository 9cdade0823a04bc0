package com.caldatra.base.utils.sound;

/** The sound meter's current reading in decibels, shared by the recorder loop and the dial. */
public class World {
    public static float dbCount = 0;

    public static void setDbCount(float db) {
        dbCount = db;
    }
}
