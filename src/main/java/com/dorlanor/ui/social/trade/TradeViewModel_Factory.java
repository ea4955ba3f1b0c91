/*
 * Builds TradeViewModel objects for Dagger from three use-case providers kept by the constructor.
 * Each get call reads all three providers and passes the results to newInstance, which calls the
 * ViewModel constructor, so every call yields a new TradeViewModel.
 */
package com.dorlanor.ui.social.trade;

import com.dorlanor.domain.usecase.CompleteTradeUseCase;
import com.dorlanor.domain.usecase.ConfirmTradeUseCase;
import com.dorlanor.domain.usecase.CreateTradeRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeViewModel_Factory implements Factory<TradeViewModel> {
  private final Provider<CreateTradeRequestUseCase> createTradeRequestUseCaseProvider;

  private final Provider<ConfirmTradeUseCase> confirmTradeUseCaseProvider;

  private final Provider<CompleteTradeUseCase> completeTradeUseCaseProvider;

  public TradeViewModel_Factory(
      Provider<CreateTradeRequestUseCase> createTradeRequestUseCaseProvider,
      Provider<ConfirmTradeUseCase> confirmTradeUseCaseProvider,
      Provider<CompleteTradeUseCase> completeTradeUseCaseProvider) {
    this.createTradeRequestUseCaseProvider = createTradeRequestUseCaseProvider;
    this.confirmTradeUseCaseProvider = confirmTradeUseCaseProvider;
    this.completeTradeUseCaseProvider = completeTradeUseCaseProvider;
  }

  @Override
  public TradeViewModel get() {
    // The providers are read only when a ViewModel is requested. They are read in the order
    // create, confirm, complete, which is the order of the TradeViewModel constructor's
    // parameters.
    return newInstance(createTradeRequestUseCaseProvider.get(), confirmTradeUseCaseProvider.get(), completeTradeUseCaseProvider.get());
  }

  /**
   * Stores the providers without calling any of them; the use cases are fetched later, by get.
   */
  public static TradeViewModel_Factory create(
      Provider<CreateTradeRequestUseCase> createTradeRequestUseCaseProvider,
      Provider<ConfirmTradeUseCase> confirmTradeUseCaseProvider,
      Provider<CompleteTradeUseCase> completeTradeUseCaseProvider) {
    return new TradeViewModel_Factory(createTradeRequestUseCaseProvider, confirmTradeUseCaseProvider, completeTradeUseCaseProvider);
  }

  /**
   * Calls the constructor directly, so code that already holds the three use cases can build a
   * TradeViewModel without providers.
   */
  public static TradeViewModel newInstance(CreateTradeRequestUseCase createTradeRequestUseCase,
      ConfirmTradeUseCase confirmTradeUseCase, CompleteTradeUseCase completeTradeUseCase) {
    return new TradeViewModel(createTradeRequestUseCase, confirmTradeUseCase, completeTradeUseCase);
  }
}
