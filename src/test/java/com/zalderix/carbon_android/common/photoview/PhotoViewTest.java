/*
 * Feeds the full-screen photo viewer three real PNG files and checks its page counter, how many
 * pages the pager keeps and that a single tap closes it. The file paths travel in the "arg3" list
 * extra and the starting index in "arg1". The counter shows the index plus one over the list size.
 */
package com.zalderix.carbon_android.common.photoview;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen photo viewer. */
public class PhotoViewTest extends AppTestBase {

    /**
     * JUnit creates this folder before each test and deletes it afterwards; it holds the generated
     * images.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsThePhotoAtTheIndexSwipesAndClosesOnTap() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        // Each image is a blank 200×150 RGB PNG written to disk, so the viewer loads it from a
        // local path.
        for (int i = 0; i < 3; i++) {
            File f = folder.newFile("p" + i + ".png");
            ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", f);
            urls.add(f.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("arg1", 1).putExtra("arg3", urls);
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        HackyViewPager pager = activity.findViewById(R.id.ViewPager);
        TextView counter = activity.findViewById(R.id.text);
        // Index 1 of three photos, so the counter reads 2/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());

        pager.setCurrentItem(2); // where a swipe ends
        assertEquals("3/3", counter.getText().toString());
        assertEquals(2, pager.getChildCount()); // the first photo's page is gone

        // After moving to index 2, the last child is taken as that photo's page, which assumes the
        // pager keeps its children in page order.
        ImageView photo = (ImageView) pager.getChildAt(pager.getChildCount() - 1);
        // The tap is sent only after the image has loaded, so it lands on a view that shows the
        // photo.
        waitFor(() -> photo.getDrawable() != null);
        assertFalse(activity.isFinishing());
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the photo's centre, 50 ms apart and without movement, form a single
        // tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for a second runs tap handling that was posted with a delay
        // before finishing is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
