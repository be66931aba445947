/*
 * Declares the Hilt entry point, installed in the fragment component, through which the clear-cart
 * dialog receives its injected members.
 */
package ru.welnonix.feature.cart.my_order;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CartClearCartDialogEntryPoint {
   void injectCartClearCartDialog(CartClearCartSlideDownDialog cartClearCartSlideDownDialog);
}
