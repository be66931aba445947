package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Toolbar binding rooted at the parent it was inflated into or bound to. No cast is applied, so
 * the root may be any View.
 */
public final class ToolbarBinding3 implements ViewBinding {
  private final View rootView;

  public final ImageButton backButton;

  public final FrameLayout frameContainer;

  public final TextView titleText;

  public final ImageButton closeButton;

  public final TextView subtitleText;

  private ToolbarBinding3(View rootView, ImageButton backButton,
      FrameLayout frameContainer, TextView titleText,
      ImageButton closeButton, TextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the given parent and binds the parent as the root.
   *
   * @param inflater the inflater used for the layout
   * @param parent the parent the inflated hierarchy is attached to
   * @return the binding
   */
  public static ToolbarBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejecting null here gives a named exception before inflation; the layout has to be attached
    // to a parent to be bound afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views and returns the parent, so the returned
    // view is ignored and the parent is bound.
    inflater.inflate(R.layout.toolbar3, parent);
    // Calling inflate twice on one parent adds a second copy. bind searches the parent's children
    // in order and picks up the first copy's views.
    return bind(parent);
  }

  /**
   * Binds the given <code>View</code> to a new instance of <code>ToolbarBinding3</code>.
   *
   * @param rootView the root of an inflated layout hierarchy.
   *
   * @return a new instance of <code>ToolbarBinding3</code>.
   *
   * @throws NullPointerException if a view required to initialize the binding has not been found.
   */
  public static ToolbarBinding3 bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    // The first missing view stops the search, and id keeps its value for the error below.
    missingId: {
      id = R.id.back_btn;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bonuses_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.bonuses_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.qr_scan_btn;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ToolbarBinding3(rootView, backButton, frameContainer, titleText, closeButton,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
