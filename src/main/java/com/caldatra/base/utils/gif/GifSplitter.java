/*
 * Turns a GIF stream into a list of independent bitmaps, one per frame. The whole stream is
 * buffered in memory and closed, parsed by Glide's StandardGifDecoder, and then stepped through
 * frame by frame. The nested provider supplies the decoder's bitmaps and arrays by plain
 * allocation.
 */
package com.caldatra.base.utils.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Splits a GIF into its frames (Glide's GIF decoder does the decoding). */
public class GifSplitter {

    public List<Bitmap> decoderGifToBitmaps(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        inputStream.close();
        StandardGifDecoder decoder = new StandardGifDecoder(new Provider());
        // Any status other than STATUS_OK, such as a format or open error, ends the call with an
        // IOException.
        if (decoder.read(out.toByteArray()) != GifDecoder.STATUS_OK) {
            throw new IOException("not a GIF");
        }
        List<Bitmap> frames = new ArrayList<>();
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // The decoder starts before the first frame, so advancing first makes the first
            // getNextFrame return frame 0.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                throw new IOException("frame " + i + " can't be decoded");
            }
            // The copy gives each list entry its own immutable ARGB_8888 bitmap, apart from the
            // one the decoder handed out.
            frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
        }
        decoder.clear();
        return frames;
    }

    /**
     * Allocates fresh objects on each request and ignores releases, leaving freed memory to the
     * garbage collector.
     */
    private static class Provider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
