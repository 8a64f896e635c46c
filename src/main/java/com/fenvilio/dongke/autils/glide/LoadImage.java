package com.fenvilio.dongke.autils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Cover pictures through Glide: centre-cropped with round corners, or blurred (card backs).
 * url is a picture URL, or a drawable/mipmap id written as digits (a default cover).
 */
public class LoadImage {
    /** Corner radius of course and coach covers, in dp. */
    private static final int ROUND_DP = 5;
    /** Group-class covers fill larger cards and get a larger corner, in dp. */
    private static final int LEAGUE_ROUND_DP = 10;

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        loadRound(context, url, imageView, ROUND_DP);
    }

    public static void LeagueloadRoundImage(Context context, String url, ImageView imageView) {
        loadRound(context, url, imageView, LEAGUE_ROUND_DP);
    }

    /** The card's back picture, blurred, so the card's text stays readable on it. */
    public static void loadGaussianBlurImage(Context context, String url, ImageView imageView) {
        request(context, url).transform(new CenterCrop(context), new BlurTransformation(context)).into(imageView);
    }

    private static void loadRound(Context context, String url, ImageView imageView, int radiusDp) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        request(context, url).transform(new CenterCrop(context), new RoundTransformation(context, radius)).into(imageView);
    }

    private static DrawableRequestBuilder<?> request(Context context, String url) {
        RequestManager manager = Glide.with(context);
        if (url != null && url.matches("\\d+")) {
            return manager.load(Integer.valueOf(url));
        }
        return manager.load(url);
    }

    /** Round corners of the given radius in px. */
    private static class RoundTransformation extends BitmapTransformation {
        private final float radius;

        RoundTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "LoadImage.Round" + radius;
        }
    }

    /**
     * Gaussian blur, approximated by three box blurs in each direction on a picture scaled down
     * by SCALE (which also widens the blur).
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final int SCALE = 4;
        private static final int RADIUS = 6;

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = Math.max(1, source.getWidth() / SCALE);
            int h = Math.max(1, source.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] pixels = new int[w * h];
            int[] buffer = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, w, h, RADIUS, true);
                boxBlur(buffer, pixels, w, h, RADIUS, false);
            }
            Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
        }

        /**
         * One box blur of radius r along rows (horizontal) or columns, from in to out; pixels
         * past an edge repeat the edge pixel. Each channel, alpha included, is averaged.
         */
        static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            int lineStep = horizontal ? w : 1;
            int step = horizontal ? 1 : w;
            int window = 2 * r + 1;
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                long a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    int p = in[base + clamp(i, length) * step];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                }
                for (int i = 0; i < length; i++) {
                    out[base + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                            | (int) (g / window) << 8 | (int) (b / window);
                    int leaving = in[base + clamp(i - r, length) * step];
                    int entering = in[base + clamp(i + r + 1, length) * step];
                    a += (entering >>> 24) - (leaving >>> 24);
                    red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                    g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                    b += (entering & 0xff) - (leaving & 0xff);
                }
            }
        }

        private static int clamp(int i, int length) {
            return i < 0 ? 0 : (i >= length ? length - 1 : i);
        }

        @Override
        public String getId() {
            return "LoadImage.Blur" + SCALE + "x" + RADIUS;
        }
    }
}
