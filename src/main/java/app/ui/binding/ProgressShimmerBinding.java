/*
 * Binds the views of a banner made of an image area with shimmer, a progress bar, text views and
 * frames. The root is typed only as View because it is whatever parent the views live in. inflate
 * requires a non-null parent, inflates the layout's children into it and then binds that parent.
 * Because of this, getRoot returns the caller's ViewGroup rather than a view created here. bind
 * resolves nine children by id in a fixed order and throws at the first one missing. Each field is
 * therefore non-null on success.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressShimmerBinding implements ViewBinding {
    public final MaterialTextView captionText;
    /**
     * Holds the marathon_progress_banner_image_empty_item view, which is typed only as a plain
     * View.
     */
    public final View divider;
    public final FrameLayout footerFrame;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    /**
     * The root is the view given to bind; when built through inflate, this is the parent passed
     * in.
     */
    private final View root;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    private ProgressShimmerBinding(View view, FrameLayout frameLayout2, View view2, ImageView imageView2, ShimmerFrameLayout shimmerFrameLayout, ProgressBar progressBar2, MaterialTextView materialTextView, FrameLayout frameLayout3, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        this.root = view;
        this.frameLayout = frameLayout2;
        this.divider = view2;
        this.imageView = imageView2;
        this.shimmerLayout = shimmerFrameLayout;
        this.progressBar = progressBar2;
        this.titleText = materialTextView;
        this.footerFrame = frameLayout3;
        this.subtitleText = materialTextView2;
        this.captionText = materialTextView3;
    }

    public static ProgressShimmerBinding bind(View view) {
        // i is reassigned before each of the nine lookups, so the exception names the exact id
        // that was missing.
        int i = R.id.marathon_progress_banner_image_container;
        FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_image_container);
        if (frameLayout2 != null) {
            i = R.id.marathon_progress_banner_image_empty_item;
            View dividerView = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_image_empty_item);
            if (dividerView != null) {
                i = R.id.marathon_progress_banner_image_iv;
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_image_iv);
                if (imageView2 != null) {
                    i = R.id.marathon_progress_banner_image_shimmer;
                    ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_image_shimmer);
                    if (shimmerFrameLayout != null) {
                        i = R.id.marathon_progress_banner_pv;
                        ProgressBar progressBar2 = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_pv);
                        if (progressBar2 != null) {
                            i = R.id.marathon_progress_banner_tasks_count_tv;
                            MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_tasks_count_tv);
                            if (materialTextView != null) {
                                i = R.id.marathon_progress_banner_time_touch_delegate;
                                FrameLayout frameLayout3 = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_time_touch_delegate);
                                if (frameLayout3 != null) {
                                    i = R.id.marathon_progress_banner_time_tv;
                                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_time_tv);
                                    if (materialTextView2 != null) {
                                        i = R.id.marathon_progress_banner_title_tv;
                                        MaterialTextView materialTextView3 = ViewBindings.findChildViewById(view, R.id.marathon_progress_banner_title_tv);
                                        if (materialTextView3 != null) {
                                            // Mapping per the constructor: tasks_count_tv becomes
                                            // titleText, time_touch_delegate becomes footerFrame,
                                            // time_tv becomes subtitleText, and title_tv becomes
                                            // captionText. No cast is needed because the root is
                                            // kept as a View.
                                            return new ProgressShimmerBinding(view, frameLayout2, dividerView, imageView2, shimmerFrameLayout, progressBar2, materialTextView, frameLayout3, materialTextView2, materialTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the progress bar is absent, i is R.id.marathon_progress_banner_pv and
        // its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProgressShimmerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is mandatory here: without one, the inflated views would have nowhere to go and
        // nothing to bind.
        if (viewGroup != null) {
            // The layout's children are inflated straight into the parent
            layoutInflater.inflate(R.layout.progress_shimmer, viewGroup);
            // bind searches the whole parent, so the lookups cover every child of viewGroup, not
            // only the views just inflated.
            return bind(viewGroup);
        }
        // A null parent is rejected with a NullPointerException whose message is simply "parent".
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
