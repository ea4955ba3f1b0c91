/*
 * Builds GiftCodeViewModel objects for the Dagger graph from a single provider of the
 * redeem-gift-code use case. Each get call asks that provider for a use case and hands it to
 * newInstance, which calls the view model constructor. The static create wraps a given provider in
 * a new factory.
 */
package com.dorlanor.ui.social.giftcode;

import com.dorlanor.domain.usecase.social.RedeemGiftCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCodeViewModel_Factory implements Factory<GiftCodeViewModel> {
  private final Provider<RedeemGiftCodeUseCase> redeemGiftCodeUseCaseProvider;

  public GiftCodeViewModel_Factory(
      Provider<RedeemGiftCodeUseCase> redeemGiftCodeUseCaseProvider) {
    this.redeemGiftCodeUseCaseProvider = redeemGiftCodeUseCaseProvider;
  }

  @Override
  public GiftCodeViewModel get() {
    // The provider's binding scope decides whether successive view models share one use case or
    // each receive their own.
    return newInstance(redeemGiftCodeUseCaseProvider.get());
  }

  public static GiftCodeViewModel_Factory create(
      Provider<RedeemGiftCodeUseCase> redeemGiftCodeUseCaseProvider) {
    return new GiftCodeViewModel_Factory(redeemGiftCodeUseCaseProvider);
  }

  public static GiftCodeViewModel newInstance(RedeemGiftCodeUseCase redeemGiftCodeUseCase) {
    return new GiftCodeViewModel(redeemGiftCodeUseCase);
  }
}
