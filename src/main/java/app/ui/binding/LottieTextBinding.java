/*
 * Binds a Lottie animation view and two MaterialTextViews that are inflated directly into a
 * caller's container. inflate adds them to the given parent and then binds that parent, so the
 * binding's root is the container and the three children are found beneath it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class LottieTextBinding implements ViewBinding {
  /**
   * Plain View type because the root is the container supplied to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView headerText;

  private LottieTextBinding(@NonNull View rootView, @NonNull MaterialTextView headerText,
      @NonNull LottieAnimationView animationView, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is header, animation, subtitle; a root missing only subtitleText reaches the
      // last check and reports that id.
      id = R.id.headerText;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LottieTextBinding(rootView, headerText, animationView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the inflation target and the view bound
    // afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lottie_text, parent);
    // Binding parent means getRoot returns the caller's container, not a new view.
    return bind(parent);
  }
}
