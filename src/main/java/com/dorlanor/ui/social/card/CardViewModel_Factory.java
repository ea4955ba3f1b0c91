/*
 * Builds CardViewModel objects for the Dagger graph from two use-case providers. Each get call
 * asks both providers for a value, in constructor order, and passes the values to newInstance,
 * which calls the view model constructor. The static create wraps the given providers in a new
 * factory, and newInstance serves callers that already hold both use cases.
 */
package com.dorlanor.ui.social.card;

import com.dorlanor.domain.usecase.social.CreateCardUseCase;
import com.dorlanor.domain.usecase.social.ImportCardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final Provider<CreateCardUseCase> createCardUseCaseProvider;

  private final Provider<ImportCardUseCase> importCardUseCaseProvider;

  public CardViewModel_Factory(Provider<CreateCardUseCase> createCardUseCaseProvider,
      Provider<ImportCardUseCase> importCardUseCaseProvider) {
    this.createCardUseCaseProvider = createCardUseCaseProvider;
    this.importCardUseCaseProvider = importCardUseCaseProvider;
  }

  @Override
  public CardViewModel get() {
    // Whether each call receives new or shared use cases depends on how those bindings are scoped.
    return newInstance(createCardUseCaseProvider.get(), importCardUseCaseProvider.get());
  }

  public static CardViewModel_Factory create(
      Provider<CreateCardUseCase> createCardUseCaseProvider,
      Provider<ImportCardUseCase> importCardUseCaseProvider) {
    return new CardViewModel_Factory(createCardUseCaseProvider, importCardUseCaseProvider);
  }

  public static CardViewModel newInstance(CreateCardUseCase createCardUseCase,
      ImportCardUseCase importCardUseCase) {
    return new CardViewModel(createCardUseCase, importCardUseCase);
  }
}
