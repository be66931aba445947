/*
 * Builds ValidationFacade objects for Dagger from six collaborators: a
 * CardNetworkWithPatternChecker plus NumberLengthValidator, LuhnValidator,
 * ExpiryDateNonEmptyValidator, ExpiryDateValidator and CvvLengthValidator. create() stores one
 * provider per collaborator in a new factory. get() pulls one object from each provider and passes
 * all six to newInstance(), which calls the facade's constructor in the same order. Its
 * ScopeMetadata names no scope, and nothing is cached here.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators;

import javax.inject.Provider;

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetworkWithPatternChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidationFacade_Factory implements Factory {
  // Each of these six fields is a raw Provider; the element types are restored only by the casts
  // in get().
  private final Provider cardNetworkCheckerProvider;

  private final Provider numberLengthValidatorProvider;

  private final Provider luhnValidatorProvider;

  private final Provider expiryDateNonEmptyValidatorProvider;

  private final Provider expiryDateValidatorProvider;

  private final Provider cvvLengthValidatorProvider;

  // Parameter order must match newInstance() and the facade constructor. Swapping two providers
  // still compiles, but the first get() then fails with a ClassCastException, since all six types
  // differ.
  public ValidationFacade_Factory(
      Provider cardNetworkCheckerProvider,
      Provider numberLengthValidatorProvider,
      Provider luhnValidatorProvider,
      Provider expiryDateNonEmptyValidatorProvider,
      Provider expiryDateValidatorProvider,
      Provider cvvLengthValidatorProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
    this.numberLengthValidatorProvider = numberLengthValidatorProvider;
    this.luhnValidatorProvider = luhnValidatorProvider;
    this.expiryDateNonEmptyValidatorProvider = expiryDateNonEmptyValidatorProvider;
    this.expiryDateValidatorProvider = expiryDateValidatorProvider;
    this.cvvLengthValidatorProvider = cvvLengthValidatorProvider;
  }

  @Override
  public ValidationFacade get() {
    // Providers are read left to right, checker first, once per call. Whether each lookup builds a
    // new object or reuses one depends on that provider.
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get(), (NumberLengthValidator) numberLengthValidatorProvider.get(), (LuhnValidator) luhnValidatorProvider.get(), (ExpiryDateNonEmptyValidator) expiryDateNonEmptyValidatorProvider.get(), (ExpiryDateValidator) expiryDateValidatorProvider.get(), (CvvLengthValidator) cvvLengthValidatorProvider.get());
  }

  public static ValidationFacade_Factory create(
      Provider cardNetworkCheckerProvider,
      Provider numberLengthValidatorProvider,
      Provider luhnValidatorProvider,
      Provider expiryDateNonEmptyValidatorProvider,
      Provider expiryDateValidatorProvider,
      Provider cvvLengthValidatorProvider) {
    return new ValidationFacade_Factory(cardNetworkCheckerProvider, numberLengthValidatorProvider, luhnValidatorProvider, expiryDateNonEmptyValidatorProvider, expiryDateValidatorProvider, cvvLengthValidatorProvider);
  }

  // Static entry point taking already built collaborators, for wiring without providers.
  public static ValidationFacade newInstance(CardNetworkWithPatternChecker cardNetworkChecker,
      NumberLengthValidator numberLengthValidator, LuhnValidator luhnValidator,
      ExpiryDateNonEmptyValidator expiryDateNonEmptyValidator,
      ExpiryDateValidator expiryDateValidator, CvvLengthValidator cvvLengthValidator) {
    return new ValidationFacade(cardNetworkChecker, numberLengthValidator, luhnValidator, expiryDateNonEmptyValidator, expiryDateValidator, cvvLengthValidator);
  }
}
