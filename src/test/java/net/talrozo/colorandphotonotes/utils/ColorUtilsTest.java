/*
 * Pins down the colour helpers: the conversion of a transparency percent to alpha, and the order
 * of the fixed palette.
 */
package net.talrozo.colorandphotonotes.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void addAlphaTurnsTransparencyPercentIntoAlphaAndKeepsTheColour() {
        assertEquals(0xffffee58, ColorUtils.addAlpha(0xffffee58, 0));
        // The percent is transparency: 50 leaves 127.5 of 255, rounded to 0x80, and 30 leaves
        // 178.5, rounded to 0xb3; the next case shows the input's own alpha is ignored.
        assertEquals(0x80ffee58, ColorUtils.addAlpha(0xffffee58, 50));
        assertEquals(0xb3ffee58, ColorUtils.addAlpha(0x00ffee58, 30));
        assertEquals(0x00ffee58, ColorUtils.addAlpha(0xffffee58, 100));
    }

    @Test
    public void thePaletteListsTheColoursColumnByColumn() {
        List<Integer> colors = ColorUtils.getColorList();
        assertEquals(190, colors.size());
        assertEquals(0xffb71c1c, (int) colors.get(0));
        assertEquals(0xff880e4f, (int) colors.get(1));
        assertEquals(0xff000000, (int) colors.get(18));
        // Index 18 ends the first column with black and index 19 starts the next one, so the 190
        // entries form 10 columns of 19.
        assertEquals(0xffc62828, (int) colors.get(19));
        assertEquals(0xffffffff, (int) colors.get(189));
    }
}
