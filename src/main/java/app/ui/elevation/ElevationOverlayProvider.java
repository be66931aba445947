/*
 * Tints surface colors by elevation. calculateOverlayAlpha turns an elevation in pixels into an
 * alpha through display density and a log curve. compositeOverlay layers the overlay color at that
 * alpha, plus a faint accent layer, and keeps the input's own alpha. compositeOverlayIfNeeded
 * applies this only when enabled and when the color equals the surface color once alpha is
 * ignored. The Context constructor reads theme attributes, defaulting to disabled and to color 0.
 */
package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
   /**
    * Math.round(5.1) is 5, the alpha out of 255 given to the accent layer in compositeOverlay.
    */
   private static final int ALPHA_STEP = (int)Math.round(5.1D);
   private final int accentColor;
   private final float displayDensity;
   private final boolean enabled;
   private final int overlayColor;
   private final int surfaceColor;

   public ElevationOverlayProvider(Context context) {
      this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
   }

   public ElevationOverlayProvider(boolean enabled, int overlayColor, int accentColor, int surfaceColor, float displayDensity) {
      this.enabled = enabled;
      this.overlayColor = overlayColor;
      this.accentColor = accentColor;
      this.surfaceColor = surfaceColor;
      this.displayDensity = displayDensity;
   }

   private boolean isSurfaceColor(int color) {
      boolean result;
      // Forces the candidate opaque before comparing, so 0x80FFFFFF matches an opaque white
      // surface; a surfaceColor that is not opaque never matches.
      if (ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public float calculateOverlayAlpha(float elevation) {
      float density = this.displayDensity;
      // Zero or negative density or elevation yields alpha 0, which also skips the accent layer in
      // compositeOverlay.
      if (density <= 0.0F || elevation <= 0.0F) {
         elevation = 0.0F;
      } else {
         // Example: density 2 and elevation 8 give 8/2 = 4, log1p(4) ≈ 1.609, times 4.5 ≈ 7.24,
         // plus 2 ≈ 9.24, divided by 100 ≈ 0.092; the cap at 1 needs log1p near 21.8.
         elevation = (float)Math.min((4.5F * (float)Math.log1p(elevation / density) + 2.0F) / 100.0F, 1.0D);
      }

      return elevation;
   }

   public int compositeOverlay(int color, float elevation) {
      float overlayAlpha = this.calculateOverlayAlpha(elevation);
      // The original alpha is saved and the layering works on an opaque copy, so translucent
      // inputs stay translucent by the same amount at the end.
      int alpha = Color.alpha(color);
      color = ColorUtils.setAlphaComponent(color, 255);
      color = MaterialColors.layer(color, this.overlayColor, overlayAlpha);
      // The accent is added only when some overlay was applied and accentColor is nonzero; 0 is
      // also the fallback when the theme lacks the attribute.
      if (overlayAlpha > 0.0F && this.accentColor != 0) {
         color = MaterialColors.layer(color, ColorUtils.setAlphaComponent(this.accentColor, ALPHA_STEP));
      }

      return ColorUtils.setAlphaComponent(color, alpha);
   }

   public int compositeOverlayIfNeeded(int color, float elevation) {
      int result;
      if (this.enabled && this.isSurfaceColor(color)) {
         result = this.compositeOverlay(color, elevation);
      } else {
         result = color;
      }

      return result;
   }

   /**
    * Passes surfaceColor itself, so whenever that color is opaque and the provider is enabled, the
    * overlay is always applied.
    */
   public int overlaySurfaceColor(float elevation) {
      return this.compositeOverlayIfNeeded(this.surfaceColor, elevation);
   }

   public boolean isEnabled() {
      return this.enabled;
   }
}
