/*
 * A FrameLayout with two arrow views and a message label; both setText overloads forward to
 * messageView, so that field must be bound first.
 */
package ru.welnonix.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class OrangeLoaderView
    extends FrameLayout {

    View hoursArrowView;

    View minutesArrowView;

    TextView messageView;

    protected OrangeLoaderView() {
        super(null);
    }

    public void setText(CharSequence value) {
        messageView.setText(value);
    }

    /**
     * value is a string resource id, which the TextView resolves.
     */
    public void setText(int value) {
        messageView.setText(value);
    }
}
