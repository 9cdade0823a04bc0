/*
 * Decides whether a touch has moved far enough to count as a gesture by comparing Euclidean
 * distances with the touch slop from GlobalValues. The slop is converted to pixels through
 * SizeConverter on every call. Most checks measure from a shape's start point to its current
 * point. isAngleInRange instead requires both arm points to lie at least one slop from the centre,
 * and the centre must not be at the origin.
 */
package app.gesture;

import app.common.GlobalValues;

import android.content.Context;

import cn.photolib.gusture.entity.Angle;
import cn.photolib.gusture.entity.OvalCircle;
import cn.photolib.gusture.entity.Rectangular;
import cn.photolib.gusture.entity.StraightLine;

/**
 * 手势工具类
 * 提供多种几何形状的越界判断
 */
public class GestureUtils {
    
    /**
     * 判断角度是否越界
     */
    public static boolean isAngleOutside(Context context, Angle angle) {
        // The int cast truncates the converted slop, so 10.7 px becomes 10 px.
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        double distance = hypot(angle.currentX - angle.startX, angle.currentY - angle.startY);
        // A distance equal to the slop counts as outside. For example, start (0,0) and current
        // (3,4) with slop 5 give distance 5 and return true.
        return !(distance < slop);
    }
    
    /**
     * 判断角度是否在有效范围内（两个点距离至少为 slop）
     */
    public static boolean isAngleInRange(Context context, Angle angle) {
        // Each arm endpoint is checked separately, so a short arm on either side rejects the
        // angle.
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        
        // 检查起点到中心的距离
        double dist1 = hypot(angle.startX - angle.centerX, angle.startY - angle.centerY);
        if (dist1 < slop) {
            return false;
        }
        
        // 检查当前点到中心的距离
        double dist2 = hypot(angle.currentX - angle.centerX, angle.currentY - angle.centerY);
        if (dist2 < slop) {
            return false;
        }
        
        // 检查中心点是否有值
        if (angle.centerX == 0f && angle.centerY == 0f) {
            return false;
        }
        
        return true;
    }
    
    /**
     * 判断直线是否越界
     */
    public static boolean isLineOutside(Context context, StraightLine line) {
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        double distance = hypot(line.currentX - line.startX, line.currentY - line.startY);
        return !(distance < slop);
    }
    
    /**
     * 判断矩形是否越界
     */
    public static boolean isRectOutside(Context context, Rectangular rect) {
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        double distance = hypot(rect.currentX - rect.startX, rect.currentY - rect.startY);
        return !(distance < slop);
    }
    
    /**
     * 判断圆形是否越界
     */
    public static boolean isCircleOutside(Context context, OvalCircle circle) {
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        double distance = hypot(circle.currentX - circle.startX, circle.currentY - circle.startY);
        return !(distance < slop);
    }
    
    /**
     * 判断点是否越界（两个点之间的距离）
     */
    public static boolean isPointOutsideSlop(Context context, float x1, float y1, float x2, float y2) {
        // The distance is symmetric, so swapping the two points gives the same result.
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        double distance = hypot(x1 - x2, y1 - y2);
        return !(distance < slop);
    }
    
    /**
     * 判断拖动是否越界（两个点之间的距离）
     */
    public static boolean isDragBeyondSlop(Context context, float x1, float y1, float x2, float y2) {
        // Uses the same computation and boundary as isPointOutsideSlop.
        int slop = (int) SizeConverter.toPixels(context, GlobalValues.touchSlop);
        double distance = hypot(x1 - x2, y1 - y2);
        return !(distance < slop);
    }
    
    /**
     * 计算两点之间的距离（类似 Math.hypot）
     */
    public static double hypot(double x, double y) {
        // For example, hypot(3, 4) is 5.
        return Math.sqrt(x * x + y * y);
    }
}
