/*
 * Builds MilitaryViewModel instances for Dagger: the constructor only stores seven providers, and
 * get() asks each provider for its value and passes the results to newInstance, which calls the
 * view model constructor. The static create() is how the dependency graph obtains the factory.
 * newInstance also lets a caller that already holds the seven dependencies build the view model
 * directly. The factory keeps no state other than the stored providers.
 */
package com.dorlanor.ui.military;

import androidx.lifecycle.SavedStateHandle;

import com.dorlanor.domain.repository.MilitaryRepository;
import com.dorlanor.domain.repository.ResourceRepository;
import com.dorlanor.domain.usecase.EquipMilitaryUseCase;
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase;
import com.dorlanor.domain.usecase.TrainMilitaryUseCase;
import com.dorlanor.domain.usecase.TreatInjuredUnitUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MilitaryViewModel_Factory implements Factory<MilitaryViewModel> {
  /**
   * Providers are stored instead of resolved values, so no dependency is fetched until get() runs,
   * and each call to get() asks every provider again.
   */
  private final Provider<TrainMilitaryUseCase> trainMilitaryUseCaseProvider;

  private final Provider<EquipMilitaryUseCase> equipMilitaryUseCaseProvider;

  private final Provider<TreatInjuredUnitUseCase> treatInjuredUnitUseCaseProvider;

  private final Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<MilitaryRepository> militaryRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only copies the references; no provider is called here, so a dependency that cannot be created
   * fails when the view model is built, not when the factory is wired.
   */
  public MilitaryViewModel_Factory(Provider<TrainMilitaryUseCase> trainMilitaryUseCaseProvider,
      Provider<EquipMilitaryUseCase> equipMilitaryUseCaseProvider,
      Provider<TreatInjuredUnitUseCase> treatInjuredUnitUseCaseProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<MilitaryRepository> militaryRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.trainMilitaryUseCaseProvider = trainMilitaryUseCaseProvider;
    this.equipMilitaryUseCaseProvider = equipMilitaryUseCaseProvider;
    this.treatInjuredUnitUseCaseProvider = treatInjuredUnitUseCaseProvider;
    this.manageGuidePreferenceProvider = manageGuidePreferenceProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.militaryRepositoryProvider = militaryRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MilitaryViewModel get() {
    return newInstance(trainMilitaryUseCaseProvider.get(), equipMilitaryUseCaseProvider.get(), treatInjuredUnitUseCaseProvider.get(), manageGuidePreferenceProvider.get(), resourceRepositoryProvider.get(), militaryRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static MilitaryViewModel_Factory create(
      Provider<TrainMilitaryUseCase> trainMilitaryUseCaseProvider,
      Provider<EquipMilitaryUseCase> equipMilitaryUseCaseProvider,
      Provider<TreatInjuredUnitUseCase> treatInjuredUnitUseCaseProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<MilitaryRepository> militaryRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MilitaryViewModel_Factory(trainMilitaryUseCaseProvider, equipMilitaryUseCaseProvider, treatInjuredUnitUseCaseProvider, manageGuidePreferenceProvider, resourceRepositoryProvider, militaryRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Arguments are forwarded by position, so their order must match the MilitaryViewModel
   * constructor's parameter order.
   */
  public static MilitaryViewModel newInstance(TrainMilitaryUseCase trainMilitaryUseCase,
      EquipMilitaryUseCase equipMilitaryUseCase, TreatInjuredUnitUseCase treatInjuredUnitUseCase,
      ManageGuidePreferenceUseCase manageGuidePreference, ResourceRepository resourceRepository,
      MilitaryRepository militaryRepository, SavedStateHandle savedStateHandle) {
    return new MilitaryViewModel(trainMilitaryUseCase, equipMilitaryUseCase, treatInjuredUnitUseCase, manageGuidePreference, resourceRepository, militaryRepository, savedStateHandle);
  }
}
