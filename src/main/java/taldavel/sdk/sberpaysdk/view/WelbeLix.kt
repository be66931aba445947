/*
 * A payment button that, during construction, inflates a layout with one TextView, paints its
 * background and styles its text from styled attributes. The button type is read once from the
 * attributes and kept in mButtonType, because the attribute array is recycled before any
 * measuring. Each onMeasure lets FrameLayout measure first, raises the height to a minimum, and
 * picks one of three logo and text sizes from that height. It then widens the view to fit the text
 * plus twice the logo width, writing the sizes and the coloured flag into mDesignModel.
 */
package taldavel.sdk.sberpaysdk.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.max
import welbelix.WelbeLixDesignModel
import taldavel.sdk.sberpaysdk.R

public class WelbeLix : FrameLayout {
   private val mDesignModel: WelbeLixDesignModel = WelbeLixDesignModel()

   /**
    * Found in the inflated layout during init; every use is null-safe, so if the id is missing the
    * text is simply left unstyled.
    */
   private var mTaldaVelTextView: TextView? = null

   /**
    * Recycled at the end of init; onMeasure reads the button type from mButtonType instead.
    */
   private lateinit var mStyleAttributes: TypedArray

   /**
    * Stays DEFAULT until initView reads the attribute, which happens after the background and text
    * are set up.
    */
   private var mButtonType: Int = ButtonType.DEFAULT.buttonType

   /**
    * A height below medium_height gets the 30dp logo and small text, heights from medium_height up
    * to but not including max_height get the 50dp logo and medium text, and anything taller gets
    * the 70dp logo and large text. It ends with setMeasuredDimension, which onMeasure relies on to
    * report the final size.
    */
   private fun createLogoAndSetSize(styleAttributes: TypedArray, height: Int): Drawable {
      var logoDrawable: Drawable? = null
      val mediumSize = resources.getDimensionPixelSize(R.dimen.medium_height)
      val maxHeight = resources.getDimensionPixelSize(R.dimen.max_height)
      var textSize = resources.getDimension(R.dimen.text_size_small)

      if (height < mediumSize) {
         logoDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_taldavel_logo_30dp)
      } else if (mediumSize <= height && maxHeight > height) {
         logoDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_taldavel_logo_50dp)
         textSize = resources.getDimension(R.dimen.text_size_medium)
      } else {
         logoDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_taldavel_logo_70dp)
         textSize = resources.getDimension(R.dimen.text_size_large)
      }
      // WHITE_COLOR gets a brand-coloured logo against the white background from initBackground;
      // any other type gets a white logo on the brand colour. mutate keeps the tint off other
      // users of the same drawable resource.
      if (mButtonType == ButtonType.WHITE_COLOR.buttonType) {
         DrawableCompat.setTint(
            logoDrawable!!.mutate(),
            ContextCompat.getColor(context, R.color.color_sber_pay_button)
         )
      } else {
         DrawableCompat.setTint(logoDrawable!!.mutate(), Color.WHITE)
      }
      mTaldaVelTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

      setMeasuredDimension(getCorrectWidth(logoDrawable.intrinsicWidth), height)

      return logoDrawable
   }

   /**
    * Reads the measuredHeight set by super.onMeasure, so it only makes sense inside onMeasure
    * after that call; a smaller height is raised to min_height.
    */
   private fun getCorrectHeight(): Int {
      val minHeight = resources.getDimensionPixelSize(R.dimen.min_height)
      val height = max(measuredHeight, minHeight)
      mDesignModel.height = height
      return height
   }

   private fun getCorrectWidth(logoWidth: Int): Int {
      val textWidth = mTaldaVelTextView?.measuredWidth ?: 0
      // Example: text 200 px and logo 40 px need 280 px, so a measured width of 250 becomes 280,
      // while a measured width of 300 stays 300.
      val width = max(measuredWidth, textWidth + logoWidth * 2)
      mDesignModel.width = width
      return width
   }

   private fun initBackground(styleAttributes: TypedArray) {
      val graphicDrawable = GradientDrawable()
      graphicDrawable.shape = GradientDrawable.RECTANGLE
      graphicDrawable.cornerRadius =
         styleAttributes.getDimension(R.styleable.WelbeLix_buttonCornerRadius, DEFAULT_RADIUS_BUTTON)

      // Reads the type straight from the attributes because mButtonType is assigned only after
      // this method and initText have run.
      if (styleAttributes.getInt(
            R.styleable.WelbeLix_taldaVelButtonType,
            ButtonType.DEFAULT.buttonType
         ) == ButtonType.WHITE_COLOR.buttonType
      ) {
         graphicDrawable.setColor(Color.WHITE)
         graphicDrawable.setStroke(
            STROKE_WIDTH,
            styleAttributes.getColor(
               R.styleable.WelbeLix_buttonStrokeColor,
               ContextCompat.getColor(context, R.color.color_sber_pay_button_grey)
            )
         )

         mDesignModel.isColored = false
      } else {
         graphicDrawable.setColor(ContextCompat.getColor(context, R.color.color_sber_pay_button))
         mDesignModel.isColored = true
      }

      background = graphicDrawable
   }

   private fun initLogoAndTextWithCorrectSize(styleAttributes: TypedArray, height: Int) {
      val logoDrawable = createLogoAndSetSize(styleAttributes, height)
      // Puts the logo on the end side of the text, so its side follows the layout direction.
      mTaldaVelTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, logoDrawable, null)
      mTaldaVelTextView?.compoundDrawablePadding = resources
         .getDimensionPixelSize(R.dimen.sber_logo_padding)
   }

   private fun initText(styleAttributes: TypedArray) {
      mTaldaVelTextView?.typeface = Typeface.createFromAsset(context.assets, ROBOTO_TYPEFACE)
      mTaldaVelTextView?.text = resources.getString(Label.PAY.resID)
      if (styleAttributes.getInt(
            R.styleable.WelbeLix_taldaVelButtonType,
            ButtonType.DEFAULT.buttonType
         ) == ButtonType.WHITE_COLOR.buttonType
      ) {
         mTaldaVelTextView?.setTextColor(Color.BLACK)
      } else {
         mTaldaVelTextView?.setTextColor(Color.WHITE)
      }
      mTaldaVelTextView?.isAllCaps = false
   }

   private fun initView(context: Context) {
      initView(context, null)
   }

   override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      // Arguments are evaluated left to right, so getCorrectHeight reads the height that
      // super.onMeasure has just produced.
      initLogoAndTextWithCorrectSize(mStyleAttributes, getCorrectHeight())
   }

   private fun initView(context: Context, attrs: AttributeSet?) {
      // Attaching to this view places the layout's children directly inside the FrameLayout, and
      // it must happen before findViewById.
      LayoutInflater.from(context).inflate(R.layout.sber_button, this)

      mTaldaVelTextView = findViewById(R.id.sber_pay_text_view)

      // defStyleAttr and defStyleRes are both passed as 0, so the three-argument constructor's
      // defStyleAttr has no effect on these attributes.
      mStyleAttributes =
         context.obtainStyledAttributes(attrs, R.styleable.WelbeLix, 0, 0)

      initBackground(mStyleAttributes)
      initText(mStyleAttributes)
      mButtonType = mStyleAttributes.getInt(
         R.styleable.WelbeLix_taldaVelButtonType,
         ButtonType.DEFAULT.buttonType
      )
      // From here on the array must not be read, so any value onMeasure needs has to be copied
      // into a field before this line.
      mStyleAttributes.recycle()
   }

   public constructor(context: Context) : super(context) {
      initView(context)
   }

   public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      initView(context, attrs)
   }

   public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
   ) {
      initView(context, attrs)
   }

   public companion object {
      public const val DEFAULT_RADIUS_BUTTON: Float = 0f

      /**
       * Width in pixels, passed to GradientDrawable.setStroke without density scaling.
       */
      public const val STROKE_WIDTH: Int = 3

      public const val ROBOTO_TYPEFACE: String = "fonts/Roboto-Regular.ttf"

      /**
       * These ints are compared with the taldaVelButtonType attribute and must stay in step with
       * its values.
       */
      public enum class ButtonType(public val buttonType: Int) {
         DEFAULT(0),
         WHITE_COLOR(1)
      }

      public enum class Label(private val textType: Int, public val resID: Int) {
         PAY(0, R.string.pay)
      }
   }
}
