/*
 * Builds GiftViewModel objects for the Dagger graph from providers of the create and import gift
 * use cases. Each get call asks both providers for a value, in constructor order, and hands the
 * values to newInstance, which calls the view model constructor. The static create wraps the given
 * providers in a new factory, and newInstance serves callers that already hold both use cases.
 */
package com.dorlanor.ui.social.gift;

import com.dorlanor.domain.usecase.social.CreateGiftUseCase;
import com.dorlanor.domain.usecase.social.ImportGiftUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftViewModel_Factory implements Factory<GiftViewModel> {
  private final Provider<CreateGiftUseCase> createGiftUseCaseProvider;

  private final Provider<ImportGiftUseCase> importGiftUseCaseProvider;

  public GiftViewModel_Factory(Provider<CreateGiftUseCase> createGiftUseCaseProvider,
      Provider<ImportGiftUseCase> importGiftUseCaseProvider) {
    this.createGiftUseCaseProvider = createGiftUseCaseProvider;
    this.importGiftUseCaseProvider = importGiftUseCaseProvider;
  }

  @Override
  public GiftViewModel get() {
    // Whether each call receives new or shared use cases depends on how those bindings are scoped.
    return newInstance(createGiftUseCaseProvider.get(), importGiftUseCaseProvider.get());
  }

  public static GiftViewModel_Factory create(
      Provider<CreateGiftUseCase> createGiftUseCaseProvider,
      Provider<ImportGiftUseCase> importGiftUseCaseProvider) {
    return new GiftViewModel_Factory(createGiftUseCaseProvider, importGiftUseCaseProvider);
  }

  public static GiftViewModel newInstance(CreateGiftUseCase createGiftUseCase,
      ImportGiftUseCase importGiftUseCase) {
    return new GiftViewModel(createGiftUseCase, importGiftUseCase);
  }
}
