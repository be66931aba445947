/*
 * Wraps a layout whose root is itself a TextView, so root and label are the same view. inflate
 * creates the view, and bind performs the only check.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    public final TextView label;
    private final TextView root;

    private TextViewBinding(TextView textView, TextView textView2) {
        this.root = textView;
        this.label = textView2;
    }

    public static TextViewBinding bind(View view) {
        // There is no child to search here. A null view throws with the message rootView, and a
        // view that is not a TextView throws ClassCastException at the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new TextViewBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static TextViewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }

    public static TextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is attached manually only when requested, so when attachToParent is true a null
        // viewGroup makes addView throw.
        View view = layoutInflater.inflate(R.layout.text_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
