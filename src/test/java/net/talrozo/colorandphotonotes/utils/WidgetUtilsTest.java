/*
 * Renders a word into a bitmap through the widget drawing helper and locates the drawn pixels to
 * check alignment and padding. It then saves, loads and deletes a widget photo keyed by its id.
 * drawnBox compares every pixel with the background colour, and draw fixes all inputs except the
 * two alignments.
 */
package net.talrozo.colorandphotonotes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetUtilsTest {

    /** The box of the pixels that differ from the background colour. */
    private static Rect drawnBox(Bitmap bitmap, int backgroundColor) {
        // The box starts inverted, so differing pixels pull its edges in; if no pixel differs,
        // right stays -1, which the centring test reads as nothing drawn.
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
        // A 200 by 120 bitmap with 10 as the padding that the edge tests expect, and black text on
        // a white background.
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

    @Test
    public void textAtTheEdgesKeepsThePaddingAndTheBackgroundFillsTheRest() {
        Bitmap leftTop = draw(Gravity.LEFT, Gravity.TOP);
        Rect box = drawnBox(leftTop, Color.WHITE);
        assertEquals(10, box.left, 3);
        assertEquals(10, box.top, 1);
        assertEquals(Color.WHITE, leftTop.getPixel(0, 0));

        box = drawnBox(draw(Gravity.RIGHT, Gravity.BOTTOM), Color.WHITE);
        // 190 and 110 are the 200 by 120 bitmap less 10 of padding; the wider horizontal tolerance
        // leaves room for glyph edges.
        assertEquals(190, box.right, 3);
        assertEquals(110, box.bottom, 1);
    }

    @Test
    public void aWidgetsPhotoIsSavedLoadedAndDeletedUnderItsId() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(WidgetUtils.saveBitmapToInternalSorage(context, 4, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The photo is expected in the private Image directory, named BG followed by the id and
        // .jpg.
        assertTrue(new File(context.getDir("Image", Context.MODE_PRIVATE), "BG4.jpg").exists());
        Bitmap loaded = WidgetUtils.loadImageFromInternalStorage(context, 4);
        assertEquals(40, loaded.getWidth());
        assertEquals(30, loaded.getHeight());

        assertTrue(WidgetUtils.deleteImageFromInternalStorage(context, 4));
        // The second delete finds no file and returns false.
        assertFalse(WidgetUtils.deleteImageFromInternalStorage(context, 4));
    }
}
