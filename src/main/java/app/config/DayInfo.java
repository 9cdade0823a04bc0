/*
 * Bundles a date and hour with position, motion, attitude and size values as public fields set by
 * one constructor. Getters cover only some fields, so the rest are read directly. formatDate
 * formats its own arguments rather than the stored date.
 */
package app.config;

public class DayInfo {
    public int year;
    public int month;
    public int day;
    public int hour;
    public double latitude;
    public double height;
    public double roll;
    public double altitude;
    public double width;
    public double heading;
    public double distance;
    public double longitude;
    public double speed;
    public double depth;
    public double pitch;

    /**
     * Year comes first, then eleven doubles, then month, day and hour last. Adjacent doubles can
     * be swapped without a compile error, so call sites must follow this exact order.
     */
    public DayInfo(int year, double latitude, double longitude, double altitude, double speed, double heading,
                   double pitch, double roll, double distance, double width, double height, double depth,
                   int month, int day, int hour) {
        this.year = year;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.heading = heading;
        this.pitch = pitch;
        this.roll = roll;
        this.distance = distance;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.month = month;
        this.day = day;
        this.hour = hour;
    }

    public int getDay() {
        return day;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getWidth() {
        return width;
    }

    public double getDistance() {
        return distance;
    }

    public int getYear() {
        return year;
    }

    public int getHour() {
        return hour;
    }

    public double getDepth() {
        return depth;
    }

    public double getRoll() {
        return roll;
    }

    public double getPitch() {
        return pitch;
    }

    public double getHeight() {
        return height;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Builds a date string from the arguments, not from the fields. For example, (7, 0, 5) gives
     * "7年12月5日", with the year left as passed.
     */
    public String formatDate(int year, int month, int day) {
        // Only 0 is remapped, so negative months or months above 12 pass through unchanged.
        if (month == 0) {
            month = 12;
        }
        return year + "年" + month + "月" + day + "日";
    }
}
