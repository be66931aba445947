package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The root is whatever view this binding is given. Unlike most bindings here nothing is cast, so
 * any view whose descendants carry the five ids will bind.
 */
public final class LottieRowBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout linearContent;

  public final ImageView imageView;

  public final FrameLayout frameContainer;

  public final LottieAnimationView animationView;

  public final TextView textView;

  private LottieRowBinding(View rootView, LinearLayout linearContent,
      ImageView imageView, FrameLayout frameContainer,
      LottieAnimationView animationView, TextView textView) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.animationView = animationView;
    this.textView = textView;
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
  public static LottieRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front with a named exception, since the inflated views need a
    // parent to be found under.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to parent. The parent, not
    // the inflated layout, becomes the binding root and is what getRoot returns.
    inflater.inflate(R.layout.lottie_row, parent);
    // The parent's existing children are searched too, in order. A child already present with a
    // matching id is found before the newly added views.
    return bind(parent);
  }

  /**
   * Binds the given <code>View</code> to a new instance of <code>LottieRowBinding</code>.
   *
   * @param rootView the root of an inflated layout hierarchy.
   *
   * @return a new instance of <code>LottieRowBinding</code>.
   *
   * @throws NullPointerException if a view required to initialize the binding has not been found.
   */
  public static LottieRowBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bv_button_container;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.bv_icon_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bv_lottie_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.bv_lottie_lav;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bv_text_tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LottieRowBinding(rootView, linearContent, imageView, frameContainer, animationView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
