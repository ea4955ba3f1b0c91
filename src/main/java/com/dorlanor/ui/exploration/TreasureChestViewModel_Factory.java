/*
 * Creates TreasureChestViewModel objects for Dagger from five Providers: the chest and resource
 * repositories, the pending-chest and open-chest use cases, and a SavedStateHandle. create wraps
 * the providers, get resolves each one and passes the results to newInstance, and newInstance
 * calls the constructor. Every get call therefore yields a new view model, while sharing of its
 * dependencies depends on each provider's scope.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.SavedStateHandle;

import com.dorlanor.domain.repository.ResourceRepository;
import com.dorlanor.domain.repository.TreasureChestRepository;
import com.dorlanor.domain.usecase.GetPendingTreasureChestsUseCase;
import com.dorlanor.domain.usecase.OpenTreasureChestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureChestViewModel_Factory implements Factory<TreasureChestViewModel> {
  /**
   * Providers are stored unresolved, and none is queried until get runs.
   */
  private final Provider<TreasureChestRepository> treasureChestRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<GetPendingTreasureChestsUseCase> getPendingTreasureChestsUseCaseProvider;

  private final Provider<OpenTreasureChestUseCase> openTreasureChestUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TreasureChestViewModel_Factory(
      Provider<TreasureChestRepository> treasureChestRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<GetPendingTreasureChestsUseCase> getPendingTreasureChestsUseCaseProvider,
      Provider<OpenTreasureChestUseCase> openTreasureChestUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.treasureChestRepositoryProvider = treasureChestRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.getPendingTreasureChestsUseCaseProvider = getPendingTreasureChestsUseCaseProvider;
    this.openTreasureChestUseCaseProvider = openTreasureChestUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TreasureChestViewModel get() {
    // Arguments are evaluated left to right, so the treasure chest repository is fetched first and
    // the SavedStateHandle last. An exception from any provider ends the call before the view
    // model is constructed.
    return newInstance(treasureChestRepositoryProvider.get(), resourceRepositoryProvider.get(), getPendingTreasureChestsUseCaseProvider.get(), openTreasureChestUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static TreasureChestViewModel_Factory create(
      Provider<TreasureChestRepository> treasureChestRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<GetPendingTreasureChestsUseCase> getPendingTreasureChestsUseCaseProvider,
      Provider<OpenTreasureChestUseCase> openTreasureChestUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TreasureChestViewModel_Factory(treasureChestRepositoryProvider, resourceRepositoryProvider, getPendingTreasureChestsUseCaseProvider, openTreasureChestUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that hold concrete dependencies build the view model without providers. get also
   * goes through here, so construction happens in one place and the argument order must match the
   * TreasureChestViewModel constructor.
   */
  public static TreasureChestViewModel newInstance(TreasureChestRepository treasureChestRepository,
      ResourceRepository resourceRepository,
      GetPendingTreasureChestsUseCase getPendingTreasureChestsUseCase,
      OpenTreasureChestUseCase openTreasureChestUseCase, SavedStateHandle savedStateHandle) {
    return new TreasureChestViewModel(treasureChestRepository, resourceRepository, getPendingTreasureChestsUseCase, openTreasureChestUseCase, savedStateHandle);
  }
}
