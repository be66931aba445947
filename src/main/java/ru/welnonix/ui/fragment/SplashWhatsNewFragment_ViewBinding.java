/*
 * A ButterKnife binding that assigns the fragment's SlideDownView and close button from the
 * inflated layout and clears both fields on unbind. The lookups throw when a required id is
 * absent. A second unbind throws.
 */
package ru.welnonix.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;
import ru.welnonix.util.view.SlideDownView;

public final class SplashWhatsNewFragment_ViewBinding implements Unbinder {
    private SplashWhatsNewFragment target;

    @UiThread
    public SplashWhatsNewFragment_ViewBinding(SplashWhatsNewFragment target, View source) {
        this.target = target;
        target.slideDown = Utils.findRequiredViewAsType(source, R.id.slideDown, "field 'slideDown'", SlideDownView.class);
        // closeBtn is bound as a plain View, so no type check applies beyond the id lookup.
        target.closeBtn = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
    }

    @Override
    public void unbind() {
        SplashWhatsNewFragment target = this.target;
        // A binding can be cleared only once; after the first unbind the target is null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.slideDown = null;
            target.closeBtn = null;
        }
    }
}
