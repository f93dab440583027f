/*
 * An ImageView that picks its picture when it is built, from JPEG files in the app's cache
 * directory or a bundled drawable. Each constructor stores the context and a reference to the view
 * itself before calling init. The view then reads the cache through that context. Callers can call
 * loadImage again after the cached files change.
 */
package com.obvidor.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ibotema.ibo3.R;

import java.io.File;
import java.util.Objects;

public class mATVView extends ImageView {

    /**
     * Always this same view, set in every constructor; images are applied through it.
     */
    private ImageView mImageView;
    public Context mContext;

    public mATVView(final Context context) {
        super(context);
        // This has to be set before init runs, because loadImage reads the cache directory through
        // it.
        mContext = context;
        mImageView = mATVView.this;
        init(context);
    }

    public mATVView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = mATVView.this;
        init(context);
    }

    public mATVView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mImageView = mATVView.this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }

    // Prefers the old cached image, then the new cached one, else the bundled logo
    public void loadImage() {

        try {
            File cacheDir = mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image0.jpg");
            File newFile = new File(cacheDir, "image0.jpg");

            // The old file wins whenever it exists, even when image0.jpg is also present. If
            // old_image0.jpg exists but won't decode, the logo is shown and image0.jpg is never
            // tried.
            if (oldFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                // decodeFile returns null instead of throwing when a file can't be decoded. This
                // check turns that null into an exception so the catch below handles it.
                Objects.requireNonNull(myBitmap);
                mImageView.setImageBitmap(myBitmap);
            } else {
                if (newFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(newFile));
                    Objects.requireNonNull(myBitmap);
                    mImageView.setImageBitmap(myBitmap);
                } else {
                    mImageView.setImageResource(R.drawable.home_logo);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the cache, or a cached file that doesn't decode,
            // leaves the bundled logo showing.
            mImageView.setImageResource(R.drawable.home_logo);
        }
    }

}
