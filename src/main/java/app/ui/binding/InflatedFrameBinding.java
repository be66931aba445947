/*
 * Inflates R.layout.inflated_frame, or binds an existing instance of it, and exposes its
 * FrameLayout root, a LinearLayout under items_container and a View under tabbar_divider. inflate
 * always goes through bind, so both paths apply the same required-view check.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InflatedFrameBinding implements ViewBinding {
    private final FrameLayout root;

    public final LinearLayout container;

    public final View divider;

    private InflatedFrameBinding(FrameLayout root, LinearLayout container, View divider) {
      this.root = root;
      this.container = container;
      this.divider = divider;
    }

    @Override
    public FrameLayout getRoot() {
      return root;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static InflatedFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      // Inflating with attachToRoot false lets parent supply layout params without adding the
      // view. The view is added below only when asked, so the binding's root is the inflated view
      // either way.
      View root = inflater.inflate(R.layout.inflated_frame, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return InflatedFrameBinding.bind(root);
    }

    public static InflatedFrameBinding bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.items_container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = R.id.tabbar_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        return new InflatedFrameBinding((FrameLayout) rootView, container, divider);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
