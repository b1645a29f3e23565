/*
 * Builds a ColorStateList from an existing one by sampling the source's colors at fixed
 * combinations of the selected, pressed, hovered and focused states. Because enabled is a constant
 * true, the first branch runs. Its result has two entries: one for selected and one for everything
 * else. They take the source's selected-pressed and pressed colors, each with its alpha doubled.
 * colorForState falls back to the source's default color for states the source doesn't list, and
 * to 0 when the source is null.
 */
package color.state;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

public abstract class ColorStates
{
    public static final boolean enabled = true;

    /**
     * A spec matches a view when every state it lists is present in the view's state, so longer
     * sets are more specific than their subsets.
     */
    private static final int[]
        statePressed = { android.R.attr.state_pressed },
        stateHoveredFocused = { android.R.attr.state_hovered, android.R.attr.state_focused },
        stateFocused = { android.R.attr.state_focused },
        stateHovered = { android.R.attr.state_hovered },
        stateSelectedPressed = { android.R.attr.state_selected, android.R.attr.state_pressed },
        stateSelectedHoveredFocused = { android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused },
        stateSelectedFocused = { android.R.attr.state_selected, android.R.attr.state_focused },
        stateSelectedHovered = { android.R.attr.state_selected, android.R.attr.state_hovered },
        stateSelected = { android.R.attr.state_selected };

    public static ColorStateList createColorStateList(final ColorStateList color)
    {
        if (enabled) {
            // StateSet.NOTHING matches any state, so it must stay last as the fallback. A selected
            // view gets the selected-pressed color and all others get the pressed color.
            return new ColorStateList(
                new int[][]{
                    stateSelected,
                    StateSet.NOTHING
                },
                new int[]{
                    colorForState(color, stateSelectedPressed),
                    colorForState(color, statePressed)
                }
            );
        }
        else {
            // ColorStateList returns the first spec that matches, so combined sets come before
            // their subsets. For example, a selected, pressed view hits stateSelectedPressed
            // before stateSelected. A plain selected view and any unmatched state get 0, which is
            // fully transparent.
            return new ColorStateList(
                new int[][]{
                    stateSelectedPressed,
                    stateSelectedHoveredFocused,
                    stateSelectedFocused,
                    stateSelectedHovered,
                    stateSelected,
                    statePressed,
                    stateHoveredFocused,
                    stateFocused,
                    stateHovered,
                    StateSet.NOTHING
                },
                new int[]{
                    colorForState(color, stateSelectedPressed),
                    colorForState(color, stateSelectedHoveredFocused),
                    colorForState(color, stateSelectedFocused),
                    colorForState(color, stateSelectedHovered),
                    0,
                    colorForState(color, statePressed),
                    colorForState(color, stateHoveredFocused),
                    colorForState(color, stateFocused),
                    colorForState(color, stateHovered),
                    0
                }
            );
        }
    }

    /* doubles the alpha channel, capped at 255 */
    private static int doubleAlpha(int color) {
        // The RGB channels are kept. An alpha of 64 becomes 128, and an alpha of 200 would be 400,
        // so it is capped at 255.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    private static int colorForState(final ColorStateList color, final int[] stateSet)
    {
        // A null source gives 0, and a state set the source doesn't list resolves to its default
        // color.
        final int c = color != null ? color.getColorForState(
            stateSet,
            color.getDefaultColor()
        ) : 0;
        return enabled ? doubleAlpha(c) : c;
    }
}
