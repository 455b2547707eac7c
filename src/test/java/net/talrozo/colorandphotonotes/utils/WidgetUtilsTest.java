package net.talrozo.colorandphotonotes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetUtilsTest {

    /** The box of the pixels that differ from the background colour. */
    private static Rect drawnBox(Bitmap bitmap, int backgroundColor) {
        Rect box = new Rect(bitmap.getWidth(), bitmap.getHeight(), -1, -1);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != backgroundColor) {
                    box.union(x, y);
                }
            }
        }
        return box;
    }

    private static Bitmap draw(int hAlign, int vAlign) {
        return WidgetUtils.buildUpdate(RuntimeEnvironment.getApplication(), "HOLE", 200, 120, 10, null, 30,
                hAlign, vAlign, Color.BLACK, Color.WHITE);
    }

    @Test
    public void centredTextIsDrawnInTheMiddleOfThePaddedBitmap() {
        Rect box = drawnBox(draw(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL), Color.WHITE);
        assertTrue("nothing drawn", box.right >= 0);
        assertEquals(100, box.centerX(), 2);
        assertEquals(60, box.centerY(), 2);
    }
}
