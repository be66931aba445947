/*
 * Binds a ConstraintLayout-rooted layout to its single required ViewPager2, found under
 * R.id.content_vp.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ViewPager2 pager;

    private PagerBinding(ConstraintLayout root, ViewPager2 pager) {
      this.root = root;
      this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
      return root;
    }

    /**
     * If content_vp is absent, the break skips the return and the exception names that ID.
     * Otherwise rootView is cast to ConstraintLayout, so it must be the layout's root.
     */
    public static PagerBinding bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.content_vp;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
          break missingId;
        }

        return new PagerBinding((ConstraintLayout) rootView, pager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
