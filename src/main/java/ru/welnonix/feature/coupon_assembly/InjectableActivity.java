/*
 * Activity base that runs Hilt member injection once, as soon as a context becomes available, by
 * casting itself to the generated component holder and calling the coupon assembly entry point.
 */
package ru.welnonix.feature.coupon_assembly;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.welnonix.feature.base.BaseActivity;

public abstract class InjectableActivity extends BaseActivity {
   private boolean injected = false;

   InjectableActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      // The flag makes any repeated call a no-op.
      if (!this.injected) {
         this.injected = true;
         ((CouponAssemblyComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CouponAssemblyActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }
}
