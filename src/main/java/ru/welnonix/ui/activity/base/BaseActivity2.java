package ru.welnonix.ui.activity.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;
import moxy.MvpAppCompatActivity;
import ru.welnonix.R;

/**
 * Base of the older dialog-like screens (technical works, avatar actions): they shape their own
 * window and keep the ButterKnife binding, which is released with the screen.
 */
public abstract class BaseActivity2 extends MvpAppCompatActivity {

    private Unbinder unbinder;

    public Unbinder getUnbinder() {
        return unbinder;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * A window without title and with a transparent background. Call it before setContentView.
     */
    protected void initDialog() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * A window without title over a dimmed background. Call it before setContentView.
     */
    protected void initAlriNoDialog() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.black_60_transparent, getTheme())));
    }

    /**
     * Stretches the window over the whole screen; call it after setContentView.
     */
    protected void setFullSizes() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
