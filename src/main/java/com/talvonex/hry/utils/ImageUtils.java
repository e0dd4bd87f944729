/*
 * Each URL method starts a fresh thread that downloads and decodes the whole image, then posts the
 * bitmap to the main looper, where its callback sets it on the view. The resource-id overload sets
 * the picture at once on the calling thread. Nothing is cached, so every call downloads again.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from their URLs on a worker thread and sets them on the main thread.
 */
public class ImageUtils {
    private interface OnLoaded {
        void onLoaded(Bitmap bitmap);
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        load(url, imageView::setImageBitmap);
    }

    public static void setImage(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static void setViewBg(Context context, String url, View view) {
        // The context's resources give the drawable the display's density.
        load(url, bitmap -> view.setBackground(new BitmapDrawable(context.getResources(), bitmap)));
    }

    /**
     * The image with its corners rounded by radius px.
     */
    public static void setRoundConnerImage(Context context, String url, ImageView imageView, int radius) {
        // Runs on the main thread. For example, radius 12 on a 100x60 image draws a 100x60 rounded
        // rectangle with 12px corners, and since the new bitmap starts transparent, the cut
        // corners stay transparent.
        load(url, bitmap -> {
            Bitmap round = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
            imageView.setImageBitmap(round);
        });
    }

    private static void load(String url, OnLoaded onLoaded) {
        // A null or empty url returns at once, leaving the view as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Bound to the main looper though created on the caller's thread, so the callback runs
        // where views may be touched.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode; in that case nothing is
                // posted or logged.
                if (bitmap != null) {
                    main.post(() -> onLoaded.onLoaded(bitmap));
                }
            } catch (Exception e) {
                // A bad URL or a read error is logged, and the view is left unchanged.
                Logger.e(e, "image " + url);
            }
        }).start();
    }
}
