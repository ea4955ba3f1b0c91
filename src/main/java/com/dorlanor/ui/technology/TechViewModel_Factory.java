/*
 * Builds TechViewModel objects for Dagger from six providers, one for each use case the
 * ViewModel's constructor takes. The constructor and create only store the providers. Each get
 * call reads all six and hands the results to newInstance, which invokes the TechViewModel
 * constructor, so every call returns a new ViewModel.
 */
package com.dorlanor.ui.technology;

import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase;
import com.dorlanor.domain.usecase.technology.CheckResearchLimitUseCase;
import com.dorlanor.domain.usecase.technology.CompleteResearchUseCase;
import com.dorlanor.domain.usecase.technology.GetTechnologiesUseCase;
import com.dorlanor.domain.usecase.technology.InitializeTechnologiesUseCase;
import com.dorlanor.domain.usecase.technology.StartResearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TechViewModel_Factory implements Factory<TechViewModel> {
  private final Provider<InitializeTechnologiesUseCase> initializeTechnologiesUseCaseProvider;

  private final Provider<GetTechnologiesUseCase> getTechnologiesUseCaseProvider;

  private final Provider<StartResearchUseCase> startResearchUseCaseProvider;

  private final Provider<CompleteResearchUseCase> completeResearchUseCaseProvider;

  private final Provider<CheckResearchLimitUseCase> checkResearchLimitUseCaseProvider;

  private final Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider;

  /**
   * Takes the providers in the same order as create and newInstance, so the positional calls
   * between these methods line up.
   */
  public TechViewModel_Factory(
      Provider<InitializeTechnologiesUseCase> initializeTechnologiesUseCaseProvider,
      Provider<GetTechnologiesUseCase> getTechnologiesUseCaseProvider,
      Provider<StartResearchUseCase> startResearchUseCaseProvider,
      Provider<CompleteResearchUseCase> completeResearchUseCaseProvider,
      Provider<CheckResearchLimitUseCase> checkResearchLimitUseCaseProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider) {
    this.initializeTechnologiesUseCaseProvider = initializeTechnologiesUseCaseProvider;
    this.getTechnologiesUseCaseProvider = getTechnologiesUseCaseProvider;
    this.startResearchUseCaseProvider = startResearchUseCaseProvider;
    this.completeResearchUseCaseProvider = completeResearchUseCaseProvider;
    this.checkResearchLimitUseCaseProvider = checkResearchLimitUseCaseProvider;
    this.manageGuidePreferenceProvider = manageGuidePreferenceProvider;
  }

  @Override
  public TechViewModel get() {
    // Each of the six providers is read once per call, in field order. Nothing is cached in this
    // factory, so two get calls produce two distinct TechViewModel objects even if the providers
    // return shared use cases.
    return newInstance(initializeTechnologiesUseCaseProvider.get(), getTechnologiesUseCaseProvider.get(), startResearchUseCaseProvider.get(), completeResearchUseCaseProvider.get(), checkResearchLimitUseCaseProvider.get(), manageGuidePreferenceProvider.get());
  }

  /**
   * Only stores the six providers; none is read until get runs, so building the factory creates no
   * use case.
   */
  public static TechViewModel_Factory create(
      Provider<InitializeTechnologiesUseCase> initializeTechnologiesUseCaseProvider,
      Provider<GetTechnologiesUseCase> getTechnologiesUseCaseProvider,
      Provider<StartResearchUseCase> startResearchUseCaseProvider,
      Provider<CompleteResearchUseCase> completeResearchUseCaseProvider,
      Provider<CheckResearchLimitUseCase> checkResearchLimitUseCaseProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider) {
    return new TechViewModel_Factory(initializeTechnologiesUseCaseProvider, getTechnologiesUseCaseProvider, startResearchUseCaseProvider, completeResearchUseCaseProvider, checkResearchLimitUseCaseProvider, manageGuidePreferenceProvider);
  }

  /**
   * Calls the TechViewModel constructor with its six arguments in this order; get relies on the
   * same order when it passes the provider results positionally.
   */
  public static TechViewModel newInstance(InitializeTechnologiesUseCase initializeTechnologiesUseCase,
      GetTechnologiesUseCase getTechnologiesUseCase, StartResearchUseCase startResearchUseCase,
      CompleteResearchUseCase completeResearchUseCase,
      CheckResearchLimitUseCase checkResearchLimitUseCase,
      ManageGuidePreferenceUseCase manageGuidePreference) {
    return new TechViewModel(initializeTechnologiesUseCase, getTechnologiesUseCase, startResearchUseCase, completeResearchUseCase, checkResearchLimitUseCase, manageGuidePreference);
  }
}
