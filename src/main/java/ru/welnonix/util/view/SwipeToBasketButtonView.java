/*
 * Implements a colored action button inflated from a layout. setButtonType picks one of five modes
 * and shows the matching panel. A completed left swipe on the inner SwipeLayout, or a tap on it,
 * funnels into performAction. That method re-checks the enabled flags through refreshState,
 * notifies SwipeButtonEventListener according to the mode, and resets the swipe. The swiping flag
 * links the touch, swipe and click callbacks so a swipe gesture is not also taken as a tap. The
 * view also takes part in Moxy as an MvpView, with its own delegate attached under a parent
 * delegate.
 */
package ru.welnonix.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.ColorUtils;

import moxy.MvpDelegate;
import moxy.MvpView;

import ru.welnonix.R;
import ru.welnonix.model.analytics.analytics_interface.GestureType;
import ru.welnonix.util.ModelUtil;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public class SwipeToBasketButtonView extends LinearLayoutCompat implements MvpView {

    private SwipeLayout swipeLayout;
    private TextView skipTextView;
    private TextView addTextView;
    private TextView checkoutTextView;
    private TextView swipeTextView;
    private TextView simpleTextView;
    private TextView localPriceView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View skipButtonView;
    private View addToBasketView;
    private View swipeContainerView;
    private View simpleButtonView;
    private SwipeButtonEventListener swipeListener;
    private SwipeButtonType buttonType;
    /**
     * Cleared on ACTION_DOWN and on a completed swipe, and set when a swipe ends. onContainerClick
     * reads it.
     */
    private boolean swiping;
    /**
     * Stays 0, fully transparent, when no attributes are given, because it is only assigned inside
     * the attrs block.
     */
    private int backgroundColor;
    private boolean clickEnabled;
    private boolean swipeEnabled;
    /**
     * The other two flags start false, so without attributes swiping stays off until
     * setSwipeEnabled is called.
     */
    private boolean buttonEnabled = true;
    private MvpDelegate parentDelegate;
    private MvpDelegate<Object> mvpDelegate;

    public SwipeToBasketButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.swipe_button, this);

        swipeLayout = findViewById(R.id.swipeLayout);
        skipButtonView = findViewById(R.id.skipButtonContent);
        addToBasketView = findViewById(R.id.addToBasket);
        swipeContainerView = findViewById(R.id.swipeContainer);
        simpleButtonView = findViewById(R.id.simpleButton);
        skipTextView = findViewById(R.id.skipText);
        addTextView = findViewById(R.id.addText);
        checkoutTextView = findViewById(R.id.checkoutText);
        swipeTextView = findViewById(R.id.swipeText);
        localPriceView = findViewById(R.id.localPrice);
        leftIcon = findViewById(R.id.leftIcon);
        rightIcon = findViewById(R.id.rightIcon);
        simpleTextView = findViewById(R.id.simpleText);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SwipeToBasketButtonView,
                    0, 0
            );
            try {
                skipTextView.setText(a.getString(7));
                addTextView.setText(a.getString(0));
                checkoutTextView.setText(a.getString(3));
                simpleTextView.setText(a.getString(6));

                // Attribute index 4 sets one shared tint for all texts and both icons, defaulting
                // to white.
                skipTextView.setTextColor(a.getColor(4, Color.WHITE));
                addTextView.setTextColor(a.getColor(4, Color.WHITE));
                checkoutTextView.setTextColor(a.getColor(4, Color.WHITE));
                localPriceView.setTextColor(a.getColor(4, Color.WHITE));
                simpleTextView.setTextColor(a.getColor(4, Color.WHITE));
                leftIcon.setColorFilter(a.getColor(4, Color.WHITE));
                rightIcon.setColorFilter(a.getColor(4, Color.WHITE));

                // An unknown stored id falls back to SKIP_BUTTON through fromId.
                setButtonType(
                        SwipeButtonType.fromId(a.getInt(2, SwipeButtonType.SKIP_BUTTON.id))
                );

                clickEnabled = a.getBoolean(5, true);

                backgroundColor = a.getColor(1, Color.WHITE);
            } finally {
                a.recycle();
            }
        }

        // Returns false, so the SwipeLayout still handles every touch. The listener only observes
        // ACTION_DOWN.
        swipeLayout.setOnTouchListener((v, event) -> onSwipeTouch(v, event));

        swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onBeginSwipe(SwipeLayout layout, boolean right) {

            }

            @Override
            public void onSwipeClampReached(SwipeLayout layout, boolean right) {

            }

            @Override
            public void onSwipeCompleted(SwipeLayout layout, boolean right) {
                // The flag is cleared before acting, so the click that may follow is not
                // swallowed.
                swiping = false;
                performAction(GestureType.SWIPE);
            }

            @Override
            public void onSwipeEnded(SwipeLayout layout, boolean right) {
                // Marks a swipe that ended without completing, so the click delivered afterwards
                // is ignored.
                swiping = true;
            }
        });

        swipeLayout.setOnClickListener(v -> onContainerClick(v));

        // A ColorDrawable is installed because applyBackgroundColor and applyDisabledColor only
        // recolor a ColorDrawable background.
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(backgroundColor);
        setBackground(drawable);
    }

    private boolean refreshState() {
        // The button is active only when it is enabled and at least one gesture is allowed. Left
        // swipe is turned on only when both active and swipeEnabled are true. For example, enabled
        // with click on and swipe off means active, but with no swipe.
        boolean active = buttonEnabled && (swipeEnabled || clickEnabled);
        swipeLayout.setLeftSwipeEnabled(active && swipeEnabled);
        applyDecoration(active);
        return active;
    }

    private boolean onSwipeTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            swiping = false;
        }
        return false;
    }

    // A click that ends a swipe is swallowed so the action is not fired twice
    private void onContainerClick(View view) {
        final boolean swipingNow = swiping;
        // A tap needs clickEnabled, while a swipe only reached this point because left swipe was
        // allowed.
        if (swipingNow) {
            swiping = false;
        } else {
            if (clickEnabled) {
                performAction(GestureType.TAP);
            }
        }
    }

    private void notifyAddToBasket(GestureType gestureType) {
        if (swipeListener != null) {
            swipeListener.onAddToBasket(gestureType);
        }
    }

    private void notifyCheckout() {
        if (swipeListener != null) {
            swipeListener.onCheckout();
        }
    }

    private void notifySimpleButton() {
        if (swipeListener != null) {
            swipeListener.onSimpleButton();
        }
    }

    private void notifyOther(GestureType gestureType) {
        if (swipeListener != null) {
            swipeListener.onGesture(gestureType);
        }
    }

    private void performAction(GestureType gestureType) {
        // The state is checked again at action time, so a button disabled meanwhile does nothing
        // and keeps its swipe position.
        if (refreshState()) {
            switch(buttonType) {
                case ADD_TO_BASKET_BUTTON:
                    notifyAddToBasket(gestureType);
                    break;
                case SWIPE_BUTTON:
                // SWIPE_BUTTON and CHECKOUT_BUTTON both map to onCheckout. SKIP_BUTTON falls to
                // the default and reports the raw gesture.
                case CHECKOUT_BUTTON:
                    notifyCheckout();
                    break;
                case SIMPLE_BUTTON:
                    notifySimpleButton();
                    break;
                default: notifyOther(gestureType);
            }

            // Returns the swiped layer to its rest position after the listener has run.
            resetSwipe();
        }
    }

    private void applyBackgroundColor() {
        final Drawable button = getBackground();
        // Any other background type is left untouched, so replacing the background disables these
        // colors.
        if (button instanceof ColorDrawable) {
            ((ColorDrawable) button).setColor(backgroundColor);
        }
    }

    private void applyDisabledColor() {
        final Drawable button = getBackground();
        if (button instanceof ColorDrawable) {
            // Mixes halfway toward white. For example, opaque red 0xFFFF0000 gives channels 255,
            // (int)127.5 = 127 and 127, which is 0xFFFF7F7F.
            final int disabledColor = ColorUtils.blendARGB(
                    backgroundColor, Color.WHITE, 0.5f
            );
            ((ColorDrawable) button).setColor(disabledColor);
        }
    }

    private void applyDecoration(boolean active) {
        if (active) {
            applyBackgroundColor();
        } else {
            applyDisabledColor();
        }
    }

    public void bind(final MvpDelegate delegate, boolean clickEnabled, boolean swipeEnabled, boolean buttonEnabled) {
        // The delegate is attached first, then each setter reapplies refreshState with the new
        // flags.
        attach(delegate);
        setClickEnabled(clickEnabled);
        setSwipeEnabled(swipeEnabled);
        setButtonEnabled(buttonEnabled);
    }

    public void attach(MvpDelegate delegate) {
        // The parent link is fixed when the delegate is first created, so the parent must be
        // stored before getMvpDelegate is first called.
        parentDelegate = delegate;
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
        refreshState();
    }

    public MvpDelegate<Object> getMvpDelegate() {
        if (mvpDelegate != null) {
            return mvpDelegate;
        }

        mvpDelegate = new MvpDelegate<>(this);
        // The view id is the child key under the parent delegate, so sibling buttons need distinct
        // ids.
        mvpDelegate.setParentDelegate(parentDelegate, String.valueOf(getId()));
        return mvpDelegate;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // State is saved before detaching so the delegate can restore it on the next attach.
        getMvpDelegate().onSaveInstanceState();
        getMvpDelegate().onDetach();
    }

    public void resetSwipe() {
        swipeLayout.reset();
    }

    public void setActiveDecoration(boolean active) {
        // Changes only the colors. The next refreshState replaces them according to the flags.
        applyDecoration(active);
    }

    public void setAddText(String text) {
        addTextView.setText(text);
    }

    public void setButtonEnabled(boolean enabled) {
        buttonEnabled = enabled;
        refreshState();
    }

    public void setButtonType(SwipeButtonType type) {
        buttonType = type;

        // Exactly one of the four panels is shown. The two swipe modes share one container and
        // toggle which of its two texts is visible.
        switch (type) {
            case ADD_TO_BASKET_BUTTON:
                skipButtonView.setVisibility(GONE);
                addToBasketView.setVisibility(VISIBLE);
                swipeContainerView.setVisibility(GONE);
                simpleButtonView.setVisibility(GONE);
                break;
            case SWIPE_BUTTON:
                skipButtonView.setVisibility(GONE);
                addToBasketView.setVisibility(GONE);
                swipeContainerView.setVisibility(VISIBLE);
                simpleButtonView.setVisibility(GONE);
                checkoutTextView.setVisibility(GONE);
                swipeTextView.setVisibility(VISIBLE);
                break;
            case CHECKOUT_BUTTON:
                skipButtonView.setVisibility(GONE);
                addToBasketView.setVisibility(GONE);
                swipeContainerView.setVisibility(VISIBLE);
                simpleButtonView.setVisibility(GONE);
                checkoutTextView.setVisibility(VISIBLE);
                swipeTextView.setVisibility(GONE);
                break;
            case SIMPLE_BUTTON:
                skipButtonView.setVisibility(GONE);
                addToBasketView.setVisibility(GONE);
                swipeContainerView.setVisibility(GONE);
                simpleButtonView.setVisibility(VISIBLE);
                break;
            default:
                skipButtonView.setVisibility(VISIBLE);
                addToBasketView.setVisibility(GONE);
                swipeContainerView.setVisibility(GONE);
                simpleButtonView.setVisibility(GONE);
        }
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        refreshState();
    }

    public void setLocalPrice(String price) {
        localPriceView.setText(ModelUtil.formatPrice(price));
    }

    public void setSimpleText(String text) {
        simpleTextView.setText(text);
    }

    public void setSkipText(String text) {
        skipTextView.setText(text);
    }

    public void setSwipeButtonEventListener(SwipeButtonEventListener listener) {
        swipeListener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        refreshState();
    }

    public void setText(String text) {
        swipeTextView.setText(text);
    }

    public interface SwipeButtonEventListener {
        void onAddToBasket(GestureType gestureType);
        void onCheckout();
        void onSimpleButton();
        void onGesture(GestureType gestureType);
    }

    public enum SwipeButtonType {
        SKIP_BUTTON(0),
        ADD_TO_BASKET_BUTTON(1),
        CHECKOUT_BUTTON(2),
        SIMPLE_BUTTON(3),
        SWIPE_BUTTON(4);

        int id;

        SwipeButtonType(int id) {
            this.id = id;
        }

        static SwipeButtonType fromId(int id) {
            // A linear scan over the values. An id with no match, such as 7, returns SKIP_BUTTON.
            for (SwipeButtonType type: SwipeButtonType.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return SKIP_BUTTON;
        }
    }
}
