/*
 * Converts screen coordinates and lengths to image space using the matrix's X scale and its X and
 * Y translations. Coordinates are then mirrored according to FlipState.current and the image size
 * in GlobalValues. Every method refills one shared static nine-float buffer before reading it.
 * Only the X scale is read, even for Y values.
 */
package app.gesture;

import app.common.GlobalValues;

import android.graphics.Matrix;

/**
 * 矩阵工具类
 * 提供坐标转换方法
 */
public class MatrixUtils {
    
    /**
     * Matrix.getValues fills the buffer row by row: index 0 is the X scale, index 2 the X
     * translation and index 5 the Y translation.
     */
    public static float[] values = new float[9];
    
    /**
     * X 轴镜像
     */
    public static float mirrorX(float value) {
        // A horizontal or both-axes flip mirrors X against imageWidth, while a vertical flip
        // leaves X alone. For example, width 100 and x 30 gives 70.
        if (FlipState.current == FlipState.flipHorizontal) {
            return GlobalValues.imageWidth - value;
        } else if (FlipState.current == FlipState.flipVertical) {
            return value;
        } else if (FlipState.current == FlipState.flipBoth) {
            return GlobalValues.imageWidth - value;
        }
        return value;
    }
    
    /**
     * Y 轴镜像
     */
    public static float mirrorY(float value) {
        // A vertical or both-axes flip mirrors Y against imageHeight, while a horizontal flip
        // leaves Y alone.
        if (FlipState.current == FlipState.flipHorizontal) {
            return value;
        } else if (FlipState.current == FlipState.flipVertical) {
            return GlobalValues.imageHeight - value;
        } else if (FlipState.current == FlipState.flipBoth) {
            return GlobalValues.imageHeight - value;
        }
        return value;
    }
    
    /**
     * 取消缩放长度
     */
    public static float unscaleLength(float value, Matrix matrix) {
        // Lengths only shrink here. Scale 2 turns 10 into 5, while scale 0.5 leaves 10 unchanged.
        matrix.getValues(values);
        float scale = values[0];
        if (scale > 1) {
            return value / scale;
        }
        return value;
    }
    
    /**
     * 将屏幕 X 坐标转换为图片 X 坐标
     */
    public static float toImageX(float x, Matrix matrix) {
        matrix.getValues(values);
        // The translation is removed first, then the scale is divided out, then the result is
        // mirrored. For example, translation 50, scale 2 and screen x 150 give (150-50)/2 = 50
        // before mirroring.
        return mirrorX((x - values[2]) / values[0]);
    }
    
    /**
     * 将屏幕线段长度转换为图片线段长度
     */
    public static float toImageLength(float length, Matrix matrix) {
        matrix.getValues(values);
        return length / values[0];
    }
    
    /**
     * 将屏幕 Y 坐标转换为图片 Y 坐标
     */
    public static float toImageY(float y, Matrix matrix) {
        matrix.getValues(values);
        return mirrorY((y - values[5]) / values[0]);
    }
    
    /**
     * 将屏幕比例转换为图片比例
     */
    public static float toImageScale(float scale, Matrix matrix) {
        matrix.getValues(values);
        return scale / values[0];
    }
}
