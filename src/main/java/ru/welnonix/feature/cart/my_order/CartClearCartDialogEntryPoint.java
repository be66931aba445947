package ru.welnonix.feature.cart.my_order;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface CartClearCartDialogEntryPoint {
   // Called once per dialog instance from the Hilt base's inject().
   void injectCartClearCartDialog(CartClearCartSlideDownDialog cartClearCartSlideDownDialog);
}
