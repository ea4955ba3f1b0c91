/*
 * Builds ExplorationViewModel objects for Dagger from eleven Providers, one per constructor
 * dependency. create wraps the providers in a factory. get resolves every provider at call time
 * and passes the results to newInstance, which calls the ExplorationViewModel constructor. The
 * only state kept between calls is the providers themselves. Each get call therefore yields a new
 * view model, while whether its dependencies are fresh or shared depends on how each provider is
 * scoped.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.SavedStateHandle;

import com.dorlanor.domain.repository.ExplorationRepository;
import com.dorlanor.domain.repository.GemAccountRepository;
import com.dorlanor.domain.repository.MilitaryRepository;
import com.dorlanor.domain.usecase.DispatchExplorationUseCase;
import com.dorlanor.domain.usecase.GenerateExplorationEventsUseCase;
import com.dorlanor.domain.usecase.GetExplorationModeUseCase;
import com.dorlanor.domain.usecase.GetUnlockedExplorationTiersUseCase;
import com.dorlanor.domain.usecase.InstantCompleteExplorationUseCase;
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase;
import com.dorlanor.domain.usecase.UpdateLiveEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplorationViewModel_Factory implements Factory<ExplorationViewModel> {
  /**
   * Each field keeps a Provider rather than a resolved object, so nothing is built when the
   * factory is made. Every dependency is fetched only when get runs: a scoped provider may return
   * the same instance across calls, while an unscoped one builds a new one.
   */
  private final Provider<DispatchExplorationUseCase> dispatchExplorationUseCaseProvider;

  private final Provider<ExplorationRepository> explorationRepositoryProvider;

  private final Provider<MilitaryRepository> militaryRepositoryProvider;

  private final Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider;

  private final Provider<GetUnlockedExplorationTiersUseCase> getUnlockedExplorationTiersUseCaseProvider;

  private final Provider<InstantCompleteExplorationUseCase> instantCompleteExplorationUseCaseProvider;

  private final Provider<GemAccountRepository> gemAccountRepositoryProvider;

  private final Provider<GenerateExplorationEventsUseCase> generateExplorationEventsUseCaseProvider;

  private final Provider<GetExplorationModeUseCase> getExplorationModeUseCaseProvider;

  private final Provider<UpdateLiveEventsUseCase> updateLiveEventsUseCaseProvider;

  /**
   * The SavedStateHandle comes through a provider like the other dependencies, so each view model
   * receives whatever handle the provider yields at the moment get is called, not one fixed when
   * the factory was made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers as given without calling or checking them, so a null provider shows up
   * only later, as a NullPointerException thrown from get.
   */
  public ExplorationViewModel_Factory(
      Provider<DispatchExplorationUseCase> dispatchExplorationUseCaseProvider,
      Provider<ExplorationRepository> explorationRepositoryProvider,
      Provider<MilitaryRepository> militaryRepositoryProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider,
      Provider<GetUnlockedExplorationTiersUseCase> getUnlockedExplorationTiersUseCaseProvider,
      Provider<InstantCompleteExplorationUseCase> instantCompleteExplorationUseCaseProvider,
      Provider<GemAccountRepository> gemAccountRepositoryProvider,
      Provider<GenerateExplorationEventsUseCase> generateExplorationEventsUseCaseProvider,
      Provider<GetExplorationModeUseCase> getExplorationModeUseCaseProvider,
      Provider<UpdateLiveEventsUseCase> updateLiveEventsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.dispatchExplorationUseCaseProvider = dispatchExplorationUseCaseProvider;
    this.explorationRepositoryProvider = explorationRepositoryProvider;
    this.militaryRepositoryProvider = militaryRepositoryProvider;
    this.manageGuidePreferenceProvider = manageGuidePreferenceProvider;
    this.getUnlockedExplorationTiersUseCaseProvider = getUnlockedExplorationTiersUseCaseProvider;
    this.instantCompleteExplorationUseCaseProvider = instantCompleteExplorationUseCaseProvider;
    this.gemAccountRepositoryProvider = gemAccountRepositoryProvider;
    this.generateExplorationEventsUseCaseProvider = generateExplorationEventsUseCaseProvider;
    this.getExplorationModeUseCaseProvider = getExplorationModeUseCaseProvider;
    this.updateLiveEventsUseCaseProvider = updateLiveEventsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExplorationViewModel get() {
    // Java evaluates these arguments left to right, so dependencies are fetched in the listed
    // order. If one provider throws, the providers after it are not called and no view model is
    // constructed. For example, a failure in militaryRepositoryProvider leaves the eight later
    // providers untouched.
    return newInstance(dispatchExplorationUseCaseProvider.get(), explorationRepositoryProvider.get(), militaryRepositoryProvider.get(), manageGuidePreferenceProvider.get(), getUnlockedExplorationTiersUseCaseProvider.get(), instantCompleteExplorationUseCaseProvider.get(), gemAccountRepositoryProvider.get(), generateExplorationEventsUseCaseProvider.get(), getExplorationModeUseCaseProvider.get(), updateLiveEventsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static route to the constructor with an identical parameter list. Each call returns a new
   * factory rather than a shared one.
   */
  public static ExplorationViewModel_Factory create(
      Provider<DispatchExplorationUseCase> dispatchExplorationUseCaseProvider,
      Provider<ExplorationRepository> explorationRepositoryProvider,
      Provider<MilitaryRepository> militaryRepositoryProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider,
      Provider<GetUnlockedExplorationTiersUseCase> getUnlockedExplorationTiersUseCaseProvider,
      Provider<InstantCompleteExplorationUseCase> instantCompleteExplorationUseCaseProvider,
      Provider<GemAccountRepository> gemAccountRepositoryProvider,
      Provider<GenerateExplorationEventsUseCase> generateExplorationEventsUseCaseProvider,
      Provider<GetExplorationModeUseCase> getExplorationModeUseCaseProvider,
      Provider<UpdateLiveEventsUseCase> updateLiveEventsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExplorationViewModel_Factory(dispatchExplorationUseCaseProvider, explorationRepositoryProvider, militaryRepositoryProvider, manageGuidePreferenceProvider, getUnlockedExplorationTiersUseCaseProvider, instantCompleteExplorationUseCaseProvider, gemAccountRepositoryProvider, generateExplorationEventsUseCaseProvider, getExplorationModeUseCaseProvider, updateLiveEventsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model straight from already-resolved dependencies, skipping the providers, so
   * code that holds concrete objects can create one directly. get also goes through here, so both
   * paths share a single constructor call.
   */
  public static ExplorationViewModel newInstance(
      DispatchExplorationUseCase dispatchExplorationUseCase,
      ExplorationRepository explorationRepository, MilitaryRepository militaryRepository,
      ManageGuidePreferenceUseCase manageGuidePreference,
      GetUnlockedExplorationTiersUseCase getUnlockedExplorationTiersUseCase,
      InstantCompleteExplorationUseCase instantCompleteExplorationUseCase,
      GemAccountRepository gemAccountRepository,
      GenerateExplorationEventsUseCase generateExplorationEventsUseCase,
      GetExplorationModeUseCase getExplorationModeUseCase,
      UpdateLiveEventsUseCase updateLiveEventsUseCase, SavedStateHandle savedStateHandle) {
    // Arguments are positional, so this order must follow the ExplorationViewModel constructor's
    // parameter order. Because all eleven parameter types differ, a mismatch fails to compile
    // rather than wiring the wrong object.
    return new ExplorationViewModel(dispatchExplorationUseCase, explorationRepository, militaryRepository, manageGuidePreference, getUnlockedExplorationTiersUseCase, instantCompleteExplorationUseCase, gemAccountRepository, generateExplorationEventsUseCase, getExplorationModeUseCase, updateLiveEventsUseCase, savedStateHandle);
  }
}
