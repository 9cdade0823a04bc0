/*
 * Runs a low-poly effect on a worker thread and hands the result to the UI thread. run takes the
 * bitmap shown in iv_full and passes it to lowPoly. lowPoly asks pickPoints for sample points,
 * which favour strong edges, has triangulate build Delaunay triangles over them, and fills each
 * triangle with the source colour at its centroid. The new bitmap replaces the view's image on the
 * main thread, and onDone runs there in every case.
 */
package task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldatra.base.utils.lowpoly.PolyfunKey;
import com.caldatra.spirit.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Low-poly worker: turns the picture the activity shows in iv_full into triangles over PolyfunKey.pc
 * points (more of them on edges), each filled with the colour at its centre, shows the result in
 * iv_full and then runs onDone on the main thread.
 */
public class LoadingThread extends Thread {
    private final Activity activity;
    private final Runnable onDone;

    /**
     * onDone runs on the main thread after the result, if there is one, has been shown.
     */
    public LoadingThread(Activity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        ImageView view = activity.findViewById(R.id.iv_full);
        Drawable drawable = view.getDrawable();
        // Only a BitmapDrawable is processed; any other drawable, or none, leaves result null, so
        // the view keeps its picture.
        Bitmap result = drawable instanceof BitmapDrawable ? lowPoly(((BitmapDrawable) drawable).getBitmap(), PolyfunKey.pc) : null;
        // Showing the result and calling onDone happen in one posted task, so onDone always sees
        // the new image.
        activity.runOnUiThread(() -> {
            if (result != null) view.setImageBitmap(result);
            onDone.run();
        });
    }

    /**
     * Also reachable without a thread from the same package, because it is static and
     * package-private.
     */
    static Bitmap lowPoly(Bitmap src, int count) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        // A negative count is treated as 0, which leaves only the corner points.
        List<float[]> points = pickPoints(pixels, w, h, Math.max(count, 0));
        List<int[]> triangles = triangulate(points);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        // No anti-aliasing, and a fill with a 1 px stroke, so neighbouring triangles overlap along
        // shared edges and leave no gaps in the picture.
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        Path path = new Path();
        for (int[] t : triangles) {
            float[] a = points.get(t[0]), b = points.get(t[1]), c = points.get(t[2]);
            // The centroid is clamped into the bitmap, so the colour lookup below stays in range.
            int cx = Math.min(w - 1, Math.max(0, (int) ((a[0] + b[0] + c[0]) / 3)));
            int cy = Math.min(h - 1, Math.max(0, (int) ((a[1] + b[1] + c[1]) / 3)));
            paint.setColor(pixels[cy * w + cx]);
            // One Path is reused, so it must be reset before each triangle.
            path.reset();
            path.moveTo(a[0], a[1]);
            path.lineTo(b[0], b[1]);
            path.lineTo(c[0], c[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
        return out;
    }

    /** The four corners, then count points drawn at random, kept with a chance that grows with the edge strength there. */
    private static List<float[]> pickPoints(int[] px, int w, int h, int count) {
        Set<Integer> taken = new HashSet<>();
        List<float[]> points = new ArrayList<>();
        // Corners are added through the taken set, so a 1 by 1 image yields one point instead of
        // four.
        int[][] corners = {{0, 0}, {w - 1, 0}, {0, h - 1}, {w - 1, h - 1}};
        for (int[] c : corners) {
            if (taken.add(c[1] * w + c[0])) points.add(new float[]{c[0], c[1]});
        }
        // The seed depends only on the size, so pictures of equal size sample the same random
        // sequence.
        Random random = new Random(w * 31L + h);
        // At most one point per remaining free pixel can be placed.
        int wanted = Math.min(count, w * h - points.size());
        int tries = 0;
        // The four corners are subtracted so that only random points count toward wanted; tries
        // allows at most 50 draws per wanted point, so sparse or flat images end early.
        while (points.size() - corners.length < wanted && tries < wanted * 50) {
            tries++;
            int x = random.nextInt(w);
            int y = random.nextInt(h);
            // Edge strength is the sum of horizontal and vertical luma differences across
            // neighbours; border pixels count as 255 and are always kept.
            int edge = x > 0 && y > 0 && x < w - 1 && y < h - 1
                    ? Math.abs(grey(px[y * w + x + 1]) - grey(px[y * w + x - 1])) + Math.abs(grey(px[(y + 1) * w + x]) - grey(px[(y - 1) * w + x]))
                    : 255;
            // A point is kept when a draw in 0..255 is at most edge + 32: edge 0 keeps about 33 of
            // 256 draws, and edge 223 or more keeps all.
            if (random.nextInt(256) > edge + 32) continue;
            // A repeated pixel is dropped but still uses up a try.
            if (taken.add(y * w + x)) points.add(new float[]{x, y});
        }
        return points;
    }

    private static int grey(int c) {
        // Integer luma with weights 3, 6 and 1 tenths: white gives (765 + 1530 + 255) / 10 = 255.
        return (((c >> 16) & 0xFF) * 3 + ((c >> 8) & 0xFF) * 6 + (c & 0xFF)) / 10;
    }

    /** Delaunay triangles (Bowyer-Watson) of points, as index triples. */
    private static List<int[]> triangulate(List<float[]> points) {
        int n = points.size();
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] p : points) {
            minX = Math.min(minX, p[0]); minY = Math.min(minY, p[1]);
            maxX = Math.max(maxX, p[0]); maxY = Math.max(maxY, p[1]);
        }
        // The super triangle must enclose every point: points spanning 100 by 50 give d = 100 * 10
        // + 10 = 1010.
        float d = Math.max(maxX - minX, maxY - minY) * 10 + 10;
        float midX = (minX + maxX) / 2, midY = (minY + maxY) / 2;
        List<float[]> all = new ArrayList<>(points);
        all.add(new float[]{midX - d, midY - d});
        all.add(new float[]{midX + d, midY - d});
        all.add(new float[]{midX, midY + d});
        List<int[]> tris = new ArrayList<>();
        // The three super vertices sit at indices n, n+1 and n+2, after all real points.
        tris.add(new int[]{n, n + 1, n + 2});
        // Points are inserted one at a time, and each insertion scans every current triangle, so
        // the work grows roughly with the square of the point count.
        for (int i = 0; i < n; i++) {
            float[] p = all.get(i);
            List<int[]> bad = new ArrayList<>();
            for (int[] t : tris) {
                // Triangles whose circumcircle holds the new point are no longer Delaunay and must
                // be replaced.
                if (inCircumcircle(all.get(t[0]), all.get(t[1]), all.get(t[2]), p)) bad.add(t);
            }
            List<int[]> edges = new ArrayList<>();
            for (int[] t : bad) {
                int[][] es = {{t[0], t[1]}, {t[1], t[2]}, {t[2], t[0]}};
                for (int[] e : es) {
                    boolean shared = false;
                    for (int[] o : bad) {
                        // An edge shared by two bad triangles lies inside the hole; only edges
                        // that are not shared form its boundary.
                        if (o != t && has(o, e[0]) && has(o, e[1])) { shared = true; break; }
                    }
                    if (!shared) edges.add(e);
                }
            }
            // Arrays compare by identity, so this removes exactly the triangle objects collected
            // in bad.
            tris.removeAll(bad);
            // The hole is filled by joining each boundary edge to the new point.
            for (int[] e : edges) tris.add(new int[]{e[0], e[1], i});
        }
        List<int[]> result = new ArrayList<>();
        for (int[] t : tris) {
            // Triangles touching a super vertex are dropped, so only triangles over real points
            // are drawn.
            if (t[0] < n && t[1] < n && t[2] < n) result.add(t);
        }
        return result;
    }

    private static boolean has(int[] t, int v) {
        return t[0] == v || t[1] == v || t[2] == v;
    }

    /**
     * Translating by p turns the in-circle test into a 3 by 3 determinant, which is positive for
     * an inside point when a, b, c run counter-clockwise.
     */
    private static boolean inCircumcircle(float[] a, float[] b, float[] c, float[] p) {
        double ax = a[0] - p[0], ay = a[1] - p[1];
        double bx = b[0] - p[0], by = b[1] - p[1];
        double cx = c[0] - p[0], cy = c[1] - p[1];
        double det = (ax * ax + ay * ay) * (bx * cy - cx * by)
                - (bx * bx + by * by) * (ax * cy - cx * ay)
                + (cx * cx + cy * cy) * (ax * by - bx * ay);
        double orient = (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
        // The sign test is flipped for clockwise triangles; collinear ones, where orient is 0, use
        // the clockwise branch.
        return orient > 0 ? det > 0 : det < 0;
    }
}
