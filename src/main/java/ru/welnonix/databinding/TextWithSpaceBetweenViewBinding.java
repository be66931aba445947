/*
 * Binds a caption, start and end text views, an info icon and a shimmer container, all inflated
 * directly into a caller's parent. That parent becomes the root. inflate must receive that parent;
 * it adds the layout's children and then binds the parent. bind resolves the five views with
 * View.findViewById, and the first missing one causes a NullPointerException carrying its resource
 * name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class TextWithSpaceBetweenViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView captionTv;

  @NonNull
  public final ShimmerFrameLayout endTextShimmer;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView startTv;

  private TextWithSpaceBetweenViewBinding(@NonNull View rootView, @NonNull TextView captionTv,
      @NonNull ShimmerFrameLayout endTextShimmer, @NonNull TextView endTv,
      @NonNull ImageView infoIv, @NonNull TextView startTv) {
    this.rootView = rootView;
    this.captionTv = captionTv;
    this.endTextShimmer = endTextShimmer;
    this.endTv = endTv;
    this.infoIv = infoIv;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWithSpaceBetweenViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the non-null contract for Java callers, so a null parent is reported by name before
    // any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate call attach, so the new views become children of parent.
    // bind therefore receives the parent, not a separate inflated root.
    inflater.inflate(R.layout.text_with_space_between_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TextWithSpaceBetweenViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. For example, if end_tv is missing, caption_tv and
    // end_text_shimmer are found first, and the break leaves id at R.id.end_tv.
    missingId: {
      id = R.id.caption_tv;
      TextView captionTv = rootView.findViewById(id);
      if (captionTv == null) {
        break missingId;
      }

      id = R.id.end_text_shimmer;
      ShimmerFrameLayout endTextShimmer = rootView.findViewById(id);
      if (endTextShimmer == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = rootView.findViewById(id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = rootView.findViewById(id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here whatever the parent's type.
      return new TextWithSpaceBetweenViewBinding(rootView, captionTv, endTextShimmer, endTv,
          infoIv, startTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
