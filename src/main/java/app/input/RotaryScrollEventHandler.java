package app.input;

import androidx.compose.ui.input.rotary.RotaryScrollEvent;
import androidx.compose.ui.node.g_2;

public interface RotaryScrollEventHandler extends g_2 {
    boolean onRotaryScrollEvent(RotaryScrollEvent event);

    /**
     * Pre and post variants each return whether this handler consumed the event.
     */
    boolean onPreRotaryScrollEvent(RotaryScrollEvent event);
}
