/*
 * A counter widget with a title, a count, a price, plus and minus buttons and a clear button,
 * built from an inflated layout and sized by styled attributes. The plus button, the area around
 * it and the public increment() raise the count. The minus button lowers it, and setCurrentCount
 * and setMaxCount set it from outside. Each path rewrites the count text and then calls
 * updateControls, which re-derives the state of every control from currentCount, minCount,
 * maxCount, disabled and hideControls. lock and unlock toggle disabled, which dims the plus button
 * and stops increment from changing the count.
 */
package ru.welnonix.util.view;

import android.content.Context;
import android.content.res.TypedArray;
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
import ru.welnonix.util.TextUtil;

public class AdvancedItemCalculatorView extends LinearLayoutCompat {

    private OnCountChangeListener listener;
    private TextView titleView;
    private TextView countView;
    private TextView secondaryCountView;
    private TextView priceView;
    private View clearButton;
    private float titleTextSize;
    private float countTextSize;
    private float priceTextSize;
    private float priceSmallTextSize;
    private int currentCount = 0;

    /**
     * minCount is the floor that decrement and the minus button respect; a maxCount of 0 means
     * there is no upper bound.
     */
    private int minCount;
    private int maxCount;
    private boolean disabled;
    private SquareToggleButton plusButton;
    private SquareToggleButton minusButton;
    private boolean hideControls;
    /**
     * Width last handed to onMeasure; while it is still 0 before the first measure, updateControls
     * leaves the title's max width alone.
     */
    private int availableWidth;
    private int controlHeight;
    private int controlWidth;
    private int horizontalMargin;
    private int defaultCount;
    private ViewGroup container;
    private LinearLayout counterLayout;
    private View plusContainer;

    public AdvancedItemCalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void updateControls() {
        // Minus is enabled only while the count is above the floor, whereas plus stays clickable
        // and is only dimmed to 0.3 alpha when locked or at a nonzero max, e.g. max 5 and count 5
        // gives 0.3.
        minusButton.setEnabled(minCount < currentCount);
        plusButton.setAlpha(!disabled && (maxCount == 0 || maxCount > currentCount) ? 1F : 0.3F);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Starting the delayed transition before the visibility changes below lets the
            // framework animate them inside container; the guard limits this to API 22 and up.
            TransitionManager.beginDelayedTransition(container);
        }

        clearButton.setVisibility(currentCount == 0? GONE: VISIBLE);

        if (availableWidth > 0) {
            // The title is narrowed by 35dp while the count is nonzero, the same rule onMeasure
            // applies, so both places compute the same width.
            titleView.setMaxWidth(availableWidth - (currentCount == 0? 0: Math.round(TextUtil.dpToPx(35))));
        }

        // Controls hide as INVISIBLE, not GONE, so they keep their space in the layout when the
        // count drops to zero.
        final boolean hideControlsCondition = currentCount == 0 && hideControls;
        plusButton.setVisibility(hideControlsCondition? INVISIBLE: VISIBLE);
        minusButton.setVisibility(hideControlsCondition? INVISIBLE: VISIBLE);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //noinspection ResourceType
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdvancedItemCalculatorView, 0, 0);
            try {
                // getDimension returns pixels, and dividing by density gives a value that
                // setTextSize treats as sp, e.g. 24px at density 2 becomes 12; the 12.0F default
                // goes through the same division.
                titleTextSize = typedArray.getDimension(10, 12.0F) / getResources().getDisplayMetrics().density;
                countTextSize = typedArray.getDimension(1, 12.0F) / getResources().getDisplayMetrics().density;
                priceTextSize = typedArray.getDimension(9, 12.0F) / getResources().getDisplayMetrics().density;
                priceSmallTextSize = typedArray.getDimension(8, 10.0F) / getResources().getDisplayMetrics().density;

                minCount = typedArray.getInteger(7, 0);
                maxCount = typedArray.getInteger(6, 0);
                defaultCount = typedArray.getInteger(5, 0);
                hideControls = typedArray.getBoolean(4, false);
                controlHeight = Math.round(typedArray.getDimension(2, 24.0F));
                // A default of -1 rounds to -1, which equals LayoutParams.MATCH_PARENT once it is
                // applied to the counter's width below.
                controlWidth = Math.round(typedArray.getDimension(3, -1.0F));
                horizontalMargin = Math.round(typedArray.getDimension(0, 5.0F));
            } finally {
                typedArray.recycle();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(2131558504, this);

        container = findViewById(R.id.container);
        titleView = findViewById(R.id.title);
        countView = findViewById(R.id.count);
        secondaryCountView = findViewById(R.id.secondary_count);
        priceView = findViewById(R.id.price);
        clearButton = findViewById(R.id.clear_button);
        counterLayout = findViewById(R.id.counter_layout);
        plusContainer = findViewById(R.id.container_plus);
        titleView.setTextSize(titleTextSize);
        countView.setTextSize(countTextSize);
        secondaryCountView.setTextSize(countTextSize);
        priceView.setTextSize(priceTextSize);
        counterLayout.getLayoutParams().height = controlHeight;
        counterLayout.getLayoutParams().width = controlWidth;
        priceView.getLayoutParams().height = controlHeight;

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) countView.getLayoutParams();
        params.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        // The same params object is handed to the secondary count, so both count views share the
        // horizontal margins and any later change to one affects both.
        secondaryCountView.setLayoutParams(params);

        plusButton = findViewById(R.id.plus);
        minusButton = findViewById(R.id.minus);
        plusButton.setOnClickListener( this::onPlusClick);
        plusContainer.setOnClickListener(v -> onPlusContainerClick());
        minusButton.setOnClickListener(this::onMinusClick);

        // The starting count is taken from the default attribute without clamping it to min or
        // max.
        currentCount = defaultCount;
        countView.setText(String.valueOf(currentCount));
        updateControls();
    }

    private void onPlusClick(View view) {
        increment();
    }

    private void onPlusContainerClick() {
        increment();
    }

    private void onMinusClick(View view) {
        decrement();
    }

    private void decrement() {
        final boolean decCount = currentCount > minCount;
        // At the floor the text is rewritten to minCount and currentCount stays as it is, e.g. min
        // 1 and count 1 still shows 1.
        countView.setText(String.valueOf(decCount ? --currentCount : minCount));
        updateControls();

        // The listener only hears decrements that actually changed the count.
        if (listener != null && decCount) {
            listener.onDecrement();
        }
    }

    public void lock() {
        disabled = true;
        updateControls();
    }

    public void increment() {
        if (!disabled) {
            // incCount is false only when a nonzero max has been reached, e.g. max 3 and count 3
            // leaves the count at 3; with max 0 the count grows without bound.
            final boolean incCount = currentCount >= maxCount && maxCount != 0? false: true;
            countView.setText(String.valueOf(incCount ? ++currentCount : maxCount));
        }

        updateControls();

        if (listener != null) {
            listener.onIncrement();
        }
    }

    public void resetPriceTextSize() {
        priceView.setTextSize(priceTextSize);
    }

    /**
     * Switches between the two price sizes read from attributes; resetPriceTextSize restores the
     * larger one.
     */
    public void shrinkPriceText() {
        priceView.setTextSize(priceSmallTextSize);
    }

    public void unlock() {
        disabled = false;
        updateControls();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The width is read from the measure spec before super.onMeasure, so the title's max width
        // is already in place for this measure pass.
        titleView.setMaxWidth(availableWidth  - (currentCount == 0? 0: Math.round(TextUtil.dpToPx(35))));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentCount(int value) {
        // The value is taken as given, with no check against minCount or maxCount.
        currentCount = value;
        countView.setText(String.valueOf(currentCount));
        updateControls();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Only a positive max clamps the count, e.g. count 7 and max 4 becomes 4; 0 lifts the
        // limit and leaves the count unchanged.
        if (maxCount > 0) {
            setCurrentCount(Math.min(currentCount, maxCount));
        }
    }

    /**
     * An overload taking OnCountChangeListener, so it does not replace View.setOnClickListener; it
     * only sets the count listener.
     */
    public void setOnClickListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public void setPriceText(SpannableString text) {
        priceView.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setPriceText(String text) {
        priceView.setText(text);
    }

    public interface OnCountChangeListener {
        void onIncrement();
        void onDecrement();
    }
}
