/*
 * Checks that createColorStateList turns a source list into a selected colour and a default
 * colour, taken from the source's selected-and-pressed and pressed entries with alpha doubled and
 * capped at 0xFF, and that a null source gives colour 0.
 */
package color.state;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorStatesTest {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    @Test
    public void selectedViewsGetSelectedPressedColourAndOthersPressedColourWithAlphaDoubled() {
        ColorStateList source = new ColorStateList(
            new int[][] {{android.R.attr.state_selected, android.R.attr.state_pressed}, {android.R.attr.state_pressed}, {}},
            new int[] {0x40FF0000, 0x9000FF00, 0x100000FF});
        ColorStateList list = ColorStates.createColorStateList(source);
        // Alpha 0x40 doubles to 0x80 while the colour channels are kept.
        assertEquals(0x80FF0000, list.getColorForState(SELECTED, 0));
        // 0x90 doubled is capped at 0xFF.
        assertEquals(0xFF00FF00, list.getColorForState(new int[0], 0));
    }

    @Test
    public void nullListGivesColourZero() {
        ColorStateList list = ColorStates.createColorStateList(null);
        // The fallback 1 is never returned, so the built list holds an explicit 0 for both states
        // checked.
        assertEquals(0, list.getColorForState(SELECTED, 1));
        assertEquals(0, list.getColorForState(new int[0], 1));
    }
}
