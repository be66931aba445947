/*
 * Compound quantity picker: it inflates a layout with a title, a count, a price and plus/minus
 * controls, and keeps an integer count between minCount and maxCount, where a maxCount of 0 means
 * no upper limit. Every change to the count is followed by refreshState, which enables, dims,
 * shows or hides the controls and narrows the title. A CountChangeListener is told about plus and
 * minus requests. Sizes and limits come from XML attributes read once in initView, and onMeasure
 * records the width that refreshState later uses for the title.
 */
package ru.welnonix.common.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.SpannableString;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ru.welnonix.R;
import ru.welnonix.util.CameraUtils;

public class AdvancedItemCalculatorView extends LinearLayoutCompat {

    private TextView titleView;

    private TextView countView;

    private TextView countLabelView;

    private SquareToggleButton plusButton;

    private SquareToggleButton minusButton;

    private View decreaseGroup;

    private TextView priceView;

    private View increaseView;

    private CountChangeListener countChangeListener;

    private LinearLayout controlsLayout;

    private ViewGroup rootLayout;

    //параметры из XML
    private float titleTextSize;
    private float countTextSize;
    private float priceTextSize;
    private float subTextSize;
    private int controlHeight;
    private int controlWidth;
    private int countMargin;

    private int minCount;
    private int maxCount;
    /**
     * Set in onMeasure; it stays 0 until the first measure, and refreshState skips the title width
     * update while it is 0.
     */
    private int measuredWidth;

    private int currentCount = 0;

    private boolean locked;

    private int initialCount;

    private boolean hideButtonsWhenEmpty;

    public AdvancedItemCalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void refreshState() {
        minusButton.setEnabled(currentCount > minCount);
        // Plus is dimmed, not disabled: full alpha only when unlocked and below the limit, e.g.
        // maxCount 3 and count 3 gives 0.3, while maxCount 0 gives 1 unless locked.
        plusButton.setAlpha(!locked && (maxCount == 0 || maxCount > currentCount) ? 1 : 0.3f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Starting a delayed transition here animates the visibility changes made just below.
            TransitionManager.beginDelayedTransition(rootLayout);
        }
        decreaseGroup.setVisibility(currentCount == 0 ? View.GONE : View.VISIBLE);

        if (measuredWidth > 0) {
            // With a nonzero count the title's max width shrinks by the width
            // CameraUtils.dpToPx(35.0f) returns; at 0 it may use the full measured width.
            titleView.setMaxWidth(measuredWidth -
                    (currentCount == 0 ? 0 : Math.round(CameraUtils.dpToPx(35.0f)))
            );
        }

        plusButton.setVisibility(currentCount == 0 && hideButtonsWhenEmpty
                                    ? View.INVISIBLE
                                    : View.VISIBLE);

        minusButton.setVisibility(currentCount == 0 && hideButtonsWhenEmpty
                                    ? View.INVISIBLE
                                    : View.VISIBLE);
    }


    private void initView(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdvancedItemCalculatorView, 0, 0);
            try {
                // getDimension returns pixels and setTextSize(float) takes scaled pixels, so each
                // size is divided by density; the fallback 12 is itself read as pixels, so at a
                // density of 3 it becomes a text size of 4.
                titleTextSize = ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_titleTextSize, 12)
                        / getResources().getDisplayMetrics().density;

                countTextSize = ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_countTextSize, 12)
                        / getResources().getDisplayMetrics().density;

                priceTextSize = ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_priceTextSize, 12)
                        / getResources().getDisplayMetrics().density;

                subTextSize = ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_subTextSize, 10)
                        / getResources().getDisplayMetrics().density;

                minCount = ta.getInteger(R.styleable.AdvancedItemCalculatorView_minCount, 0);

                maxCount = ta.getInteger(R.styleable.AdvancedItemCalculatorView_maxCount, 0);

                initialCount = ta.getInteger(R.styleable.AdvancedItemCalculatorView_initialCount, 0);

                hideButtonsWhenEmpty = ta.getBoolean(R.styleable.AdvancedItemCalculatorView_hideButtonsWhenEmpty, false);

                controlHeight = Math.round(ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_controlHeight, 24));

                // The MATCH_PARENT fallback is -1, which survives Math.round and makes the
                // controls fill the parent width.
                controlWidth = Math.round(ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_controlWidth, ViewGroup.LayoutParams.MATCH_PARENT));

                countMargin = Math.round(ta.getDimension(
                        R.styleable.AdvancedItemCalculatorView_countMargin, 5));

            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                ta.recycle();
            }
        }

        // Inflating into this must come before every findViewById below; without attrs all XML
        // parameters stay 0, including text sizes and control height.
        LayoutInflater.from(context).inflate(R.layout.view_advanced_item_control, this);

        rootLayout = findViewById(R.id.root_layout);

        titleView = findViewById(R.id.title);
        countView = findViewById(R.id.count);
        countLabelView = findViewById(R.id.count_label);
        priceView = findViewById(R.id.price);
        decreaseGroup = findViewById(R.id.decrease_group);
        controlsLayout = findViewById(R.id.controls_layout);
        increaseView = findViewById(R.id.increase);

        titleView.setTextSize(titleTextSize);
        countView.setTextSize(countTextSize);
        countLabelView.setTextSize(countTextSize);
        priceView.setTextSize(priceTextSize);

        controlsLayout.getLayoutParams().height = controlHeight;
        controlsLayout.getLayoutParams().width = controlWidth;

        priceView.getLayoutParams().height = controlHeight;

        final ViewGroup.MarginLayoutParams dynamicSpacingLayoutParams =
                (MarginLayoutParams) countView.getLayoutParams();
        dynamicSpacingLayoutParams.setMargins(countMargin, 0, countMargin, 0);
        // The label receives the count's own params object, so both views share the same
        // countMargin on left and right.
        countLabelView.setLayoutParams(dynamicSpacingLayoutParams);

        plusButton = findViewById(R.id.plus);
        plusButton.setOnClickListener(this::onPlusClicked);
        increaseView.setOnClickListener(this::onIncreaseClicked);

        minusButton = findViewById(R.id.minus);
        minusButton.setOnClickListener(this::onMinusClicked);

        // The initial count is shown as given, without clamping to minCount or maxCount.
        currentCount = initialCount;
        countView.setText(String.valueOf(currentCount));

        refreshState();
    }

    private void onPlusClicked(View v) {
        increment();
    }

    private void onIncreaseClicked(View v) {
        increment();
    }

    private void onMinusClicked(View v) {
        decrement();
    }

    private void decrement() {
        // At minCount the count stays and the text is reset to minCount, e.g. min 1 and count 1
        // shows 1 with no callback; otherwise onDecrement fires after the count drops.
        boolean updateIfRequired = currentCount > minCount;
        countView.setText(String.valueOf(updateIfRequired ? --currentCount : minCount));
        refreshState();
        if (countChangeListener != null && updateIfRequired)
            countChangeListener.onDecrement();
    }

    public void increment() {
        // When locked the count and text stay as they are, but the state is still refreshed and
        // onIncrement still fires.
        if (!locked) {
            // At the limit the count stays and the text shows maxCount; onIncrement fires either
            // way, unlike onDecrement.
            boolean updateIfRequired = currentCount < maxCount || maxCount == 0;
            countView.setText(String.valueOf(updateIfRequired ? ++currentCount : maxCount));
        }
        refreshState();
        if (countChangeListener != null)
            countChangeListener.onIncrement();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width is recorded before super.onMeasure so the title's max width is already set for
        // this measure pass.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        titleView.setMaxWidth(measuredWidth -
                (currentCount == 0 ? 0 : Math.round(CameraUtils.dpToPx(35.0f))));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentCount(int currentCount) {
        // No clamping: any value, even one outside minCount and maxCount, is shown and used by
        // refreshState.
        this.currentCount = currentCount;
        countView.setText(String.valueOf(currentCount));
        refreshState();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;

        // Only a positive limit clamps the count, e.g. count 5 and setMaxCount(3) gives 3; setting
        // 0 lifts the limit and leaves the count as is.
        if (maxCount > 0) {
            setCurrentCount(Math.min(currentCount, maxCount));
        }
    }

    /**
     * This overload takes a CountChangeListener, so it does not replace View.setOnClickListener
     * and registers no click handler on the view itself.
     */
    public void setOnClickListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setPriceText(SpannableString priceText) {
        priceView.setText(priceText);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setPriceText(String priceText) {
        priceView.setText(priceText);
    }

    /**
     * onIncrement is called on every increment request, even when the count could not grow;
     * onDecrement only when the count actually dropped.
     */
    public interface CountChangeListener {
        void onIncrement();
        void onDecrement();
    }
}
