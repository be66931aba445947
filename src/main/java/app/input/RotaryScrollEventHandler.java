/*
 * Compose node contract for rotary input; each boolean return reports whether the event was
 * consumed.
 */
package app.input;

import androidx.compose.ui.input.rotary.RotaryScrollEvent;
import androidx.compose.ui.node.DelegatableNode;

public interface RotaryScrollEventHandler extends DelegatableNode {
    boolean onRotaryScrollEvent(RotaryScrollEvent event);

    boolean onPreRotaryScrollEvent(RotaryScrollEvent event);
}
