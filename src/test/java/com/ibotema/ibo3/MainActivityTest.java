/*
 * Robolectric tests that start MainActivity and check which image the logo and background views
 * show, based on JPEG files in the app cache directory. Each cache test writes square JPEGs whose
 * width marks the file used, then compares views by bitmap width or, for bundled drawables, by
 * pixels.
 */
package com.ibotema.ibo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obvidor.Task.mATVView;
import com.obvidor.Task.mATVViewBG;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBundledImagesWithEmptyCache() {
        // setup() runs create, start and resume, so the layout is inflated and the views have
        // already chosen their images.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShows(activity, activity.findViewById(R.id.logo), R.drawable.home_logo);
        assertShows(activity, activity.findViewById(R.id.background), R.drawable.background1);
    }

    @Test
    public void logoPrefersOldCachedImageThenNewOneThenBundled() throws IOException {
        // Index 0 pairs the logo with image0.jpg and old_image0.jpg.
        assertCacheChoice(0, R.id.logo, R.drawable.home_logo, view -> ((mATVView) view).loadImage());
    }

    @Test
    public void backgroundPrefersOldCachedImageThenNewOneThenBundled() throws IOException {
        assertCacheChoice(1, R.id.background, R.drawable.background1,
                view -> ((mATVViewBG) view).loadImage());
    }

    /** Starts the activity with image<i>.jpg cached, then changes the cache and calls loadImage() again. */
    private static void assertCacheChoice(int index, int viewId, int bundled, Consumer<ImageView> loadImage)
            throws IOException {
        // The names differ only by index, so each view reads its own pair of files.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image" + index + ".jpg");
        File old = new File(image.getParentFile(), "old_image" + index + ".jpg");
        // Width tags the source: 10 means image<i>.jpg was decoded, 20 means old_image<i>.jpg.
        writeJpeg(image, 10);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView view = activity.findViewById(viewId);
        assertEquals(10, bitmap(view).getWidth());

        // With both files present, a width of 20 shows the old file wins.
        writeJpeg(old, 20);
        loadImage.accept(view);
        assertEquals(20, bitmap(view).getWidth());

        // With both files gone, the view must fall back to its bundled drawable.
        assertTrue(old.delete() && image.delete());
        loadImage.accept(view);
        assertShows(activity, view, bundled);
    }

    private static void assertShows(MainActivity activity, ImageView view, int drawable) {
        // sameAs compares size, config and pixels, not object identity.
        assertTrue(bitmap(view).sameAs(((BitmapDrawable) activity.getDrawable(drawable)).getBitmap()));
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void writeJpeg(File file, int size) throws IOException {
        // A blank square; only its size matters here.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }
}
