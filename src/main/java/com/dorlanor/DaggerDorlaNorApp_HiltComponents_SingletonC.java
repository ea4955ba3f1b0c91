/*
 * Builds and wires the object graph for DorlaNorApp with Hilt. A Builder takes the two modules,
 * and SingletonCImpl keeps one memoizing provider per application-wide binding. Nested component
 * classes for retained activities, activities, fragments, views, view models and services reach
 * those singletons through references to their parents. Nothing is built up front: initialize only
 * installs providers, and the first get() runs a SwitchingProvider case that builds the object and
 * its dependencies, such as the one AppDatabase that every DAO comes from. Use cases are not
 * cached, so each call to a use-case method makes a new one over the shared repositories. Worker
 * factories and view model providers are exposed through maps keyed by fully qualified class
 * names.
 */
package com.dorlanor;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dorlanor.data.local.GemPreferences;
import com.dorlanor.data.local.dao.BuildingDao;
import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao;
import com.dorlanor.data.local.dao.CombatLogDao;
import com.dorlanor.data.local.dao.ExplorationMissionDao;
import com.dorlanor.data.local.dao.GemAccountDao;
import com.dorlanor.data.local.dao.GemTransactionDao;
import com.dorlanor.data.local.dao.LaborAssignmentDao;
import com.dorlanor.data.local.dao.MilitaryUnitDao;
import com.dorlanor.data.local.dao.ProductionBuildingDao;
import com.dorlanor.data.local.dao.ResourceDao;
import com.dorlanor.data.local.dao.ResourceLogDao;
import com.dorlanor.data.local.dao.SecurityQuestionDao;
import com.dorlanor.data.local.dao.SystemLogDao;
import com.dorlanor.data.local.dao.TechnologyDao;
import com.dorlanor.data.local.dao.TradeDao;
import com.dorlanor.data.local.dao.TreasureChestDao;
import com.dorlanor.data.local.dao.UsedGiftCodeDao;
import com.dorlanor.data.local.dao.UsedGiftDao;
import com.dorlanor.data.local.dao.UsedInviteCodeDao;
import com.dorlanor.data.local.dao.UserAccountDao;
import com.dorlanor.data.local.dao.UserGuidePreferenceDao;
import com.dorlanor.data.local.database.AppDatabase;
import com.dorlanor.data.repository.BuildingRepositoryImpl;
import com.dorlanor.data.repository.CombatRepositoryImpl;
import com.dorlanor.data.repository.ExplorationRepositoryImpl;
import com.dorlanor.data.repository.GemAccountRepositoryImpl;
import com.dorlanor.data.repository.GiftCodeRepositoryImpl;
import com.dorlanor.data.repository.GiftRepositoryImpl;
import com.dorlanor.data.repository.InviteRepositoryImpl;
import com.dorlanor.data.repository.MilitaryRepositoryImpl;
import com.dorlanor.data.repository.SecurityQuestionRepositoryImpl;
import com.dorlanor.data.repository.SessionRepositoryImpl;
import com.dorlanor.data.repository.SystemLogRepositoryImpl;
import com.dorlanor.data.repository.TechnologyRepositoryImpl;
import com.dorlanor.data.repository.TradeRepositoryImpl;
import com.dorlanor.data.repository.TreasureChestRepositoryImpl;
import com.dorlanor.data.repository.UserGuidePreferenceRepositoryImpl;
import com.dorlanor.data.repository.UserRepositoryImpl;
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl;
import com.dorlanor.data.service.TechnologyDataService;
import com.dorlanor.data.work.BuildingCompletionWorker;
import com.dorlanor.data.work.BuildingCompletionWorker_AssistedFactory;
import com.dorlanor.data.work.PopulationGrowthWorker;
import com.dorlanor.data.work.PopulationGrowthWorker_AssistedFactory;
import com.dorlanor.data.work.ResearchCompletionWorker;
import com.dorlanor.data.work.ResearchCompletionWorker_AssistedFactory;
import com.dorlanor.data.work.UpgradeCompletionWorker;
import com.dorlanor.data.work.UpgradeCompletionWorker_AssistedFactory;
import com.dorlanor.di.AppModule;
import com.dorlanor.di.AppModule_ProvideAppDatabaseFactory;
import com.dorlanor.di.AppModule_ProvideBuildingDaoFactory;
import com.dorlanor.di.AppModule_ProvideBuildingUpgradeRecordDaoFactory;
import com.dorlanor.di.AppModule_ProvideCombatLogDaoFactory;
import com.dorlanor.di.AppModule_ProvideExplorationMissionDaoFactory;
import com.dorlanor.di.AppModule_ProvideGemAccountDaoFactory;
import com.dorlanor.di.AppModule_ProvideGemTransactionDaoFactory;
import com.dorlanor.di.AppModule_ProvideLaborAssignmentDaoFactory;
import com.dorlanor.di.AppModule_ProvideMilitaryUnitDaoFactory;
import com.dorlanor.di.AppModule_ProvideProductionBuildingDaoFactory;
import com.dorlanor.di.AppModule_ProvideResourceDaoFactory;
import com.dorlanor.di.AppModule_ProvideResourceLogDaoFactory;
import com.dorlanor.di.AppModule_ProvideSecurityQuestionDaoFactory;
import com.dorlanor.di.AppModule_ProvideSystemLogDaoFactory;
import com.dorlanor.di.AppModule_ProvideTechnologyDaoFactory;
import com.dorlanor.di.AppModule_ProvideTradeDaoFactory;
import com.dorlanor.di.AppModule_ProvideTradeFileSerializerFactory;
import com.dorlanor.di.AppModule_ProvideTreasureChestDaoFactory;
import com.dorlanor.di.AppModule_ProvideUsedGiftCodeDaoFactory;
import com.dorlanor.di.AppModule_ProvideUsedGiftDaoFactory;
import com.dorlanor.di.AppModule_ProvideUsedInviteCodeDaoFactory;
import com.dorlanor.di.AppModule_ProvideUserAccountDaoFactory;
import com.dorlanor.di.AppModule_ProvideUserGuidePreferenceDaoFactory;
import com.dorlanor.domain.usecase.BackupGameDataUseCase;
import com.dorlanor.domain.usecase.BuildingProductionService;
import com.dorlanor.domain.usecase.CalculateOfflineProgressUseCase;
import com.dorlanor.domain.usecase.CalculateOfflineResourcesUseCase;
import com.dorlanor.domain.usecase.CompleteTradeUseCase;
import com.dorlanor.domain.usecase.ConfirmTradeUseCase;
import com.dorlanor.domain.usecase.CreateTradeRequestUseCase;
import com.dorlanor.domain.usecase.DiscoverTreasureChestUseCase;
import com.dorlanor.domain.usecase.DispatchExplorationUseCase;
import com.dorlanor.domain.usecase.EquipMilitaryUseCase;
import com.dorlanor.domain.usecase.GenerateExplorationEventsUseCase;
import com.dorlanor.domain.usecase.GenerateInviteCodeUseCase;
import com.dorlanor.domain.usecase.GetExplorationModeUseCase;
import com.dorlanor.domain.usecase.GetPendingTreasureChestsUseCase;
import com.dorlanor.domain.usecase.GetResourcesUseCase;
import com.dorlanor.domain.usecase.GetUnlockedExplorationTiersUseCase;
import com.dorlanor.domain.usecase.InitializeAccountResourcesUseCase;
import com.dorlanor.domain.usecase.InstantCompleteExplorationUseCase;
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase;
import com.dorlanor.domain.usecase.OpenTreasureChestUseCase;
import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase;
import com.dorlanor.domain.usecase.ProcessExplorationCompletionUseCase;
import com.dorlanor.domain.usecase.ProduceResourcesUseCase;
import com.dorlanor.domain.usecase.RedeemInviteCodeUseCase;
import com.dorlanor.domain.usecase.RestoreGameDataUseCase;
import com.dorlanor.domain.usecase.TrainMilitaryUseCase;
import com.dorlanor.domain.usecase.TreatInjuredUnitUseCase;
import com.dorlanor.domain.usecase.UpdateLiveEventsUseCase;
import com.dorlanor.domain.usecase.building.AssignLaborUseCase;
import com.dorlanor.domain.usecase.building.CompleteUpgradeUseCase;
import com.dorlanor.domain.usecase.building.CreateBuildingUseCase;
import com.dorlanor.domain.usecase.building.GetBuildingStatisticsUseCase;
import com.dorlanor.domain.usecase.building.GetBuildingsUseCase;
import com.dorlanor.domain.usecase.building.GrowPopulationUseCase;
import com.dorlanor.domain.usecase.building.MarkBuildingCompletedUseCase;
import com.dorlanor.domain.usecase.building.RecruitLaborUseCase;
import com.dorlanor.domain.usecase.building.UpgradeBuildingUseCase;
import com.dorlanor.domain.usecase.social.CreateCardUseCase;
import com.dorlanor.domain.usecase.social.CreateGiftUseCase;
import com.dorlanor.domain.usecase.social.ExportReportUseCase;
import com.dorlanor.domain.usecase.social.ImportCardUseCase;
import com.dorlanor.domain.usecase.social.ImportGiftUseCase;
import com.dorlanor.domain.usecase.social.ImportReportUseCase;
import com.dorlanor.domain.usecase.social.RedeemGiftCodeUseCase;
import com.dorlanor.domain.usecase.technology.CalculateOfflineResearchUseCase;
import com.dorlanor.domain.usecase.technology.CheckResearchLimitUseCase;
import com.dorlanor.domain.usecase.technology.CompleteResearchUseCase;
import com.dorlanor.domain.usecase.technology.GetTechnologiesUseCase;
import com.dorlanor.domain.usecase.technology.InitializeTechnologiesUseCase;
import com.dorlanor.domain.usecase.technology.StartResearchUseCase;
import com.dorlanor.ui.building.BuildingViewModel;
import com.dorlanor.ui.building.BuildingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.exploration.ExplorationDetailViewModel;
import com.dorlanor.ui.exploration.ExplorationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.exploration.ExplorationReportDetailViewModel;
import com.dorlanor.ui.exploration.ExplorationReportDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.exploration.ExplorationReportListViewModel;
import com.dorlanor.ui.exploration.ExplorationReportListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.exploration.ExplorationViewModel;
import com.dorlanor.ui.exploration.ExplorationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.exploration.TreasureChestViewModel;
import com.dorlanor.ui.exploration.TreasureChestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.military.MilitaryViewModel;
import com.dorlanor.ui.military.MilitaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel;
import com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.resource.viewmodel.ResourceViewModel;
import com.dorlanor.ui.resource.viewmodel.ResourceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.social.card.CardViewModel;
import com.dorlanor.ui.social.card.CardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.social.gift.GiftViewModel;
import com.dorlanor.ui.social.gift.GiftViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.social.giftcode.GiftCodeViewModel;
import com.dorlanor.ui.social.giftcode.GiftCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.social.invite.InviteViewModel;
import com.dorlanor.ui.social.invite.InviteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.social.report.ReportViewModel;
import com.dorlanor.ui.social.report.ReportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.social.trade.TradeViewModel;
import com.dorlanor.ui.social.trade.TradeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.ui.technology.TechViewModel;
import com.dorlanor.ui.technology.TechViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorlanor.util.combat.CombatCalculator;
import com.dorlanor.util.crypto.EncryptionService;
import com.dorlanor.util.scheduling.DailyConsumptionWorker;
import com.dorlanor.util.scheduling.DailyConsumptionWorker_AssistedFactory;
import com.dorlanor.util.scheduling.DataCleanupWorker;
import com.dorlanor.util.scheduling.DataCleanupWorker_AssistedFactory;
import com.dorlanor.util.scheduling.ExplorationCalculationWorker;
import com.dorlanor.util.scheduling.ExplorationCalculationWorker_AssistedFactory;
import com.dorlanor.util.scheduling.TreasureChestExpirationWorker;
import com.dorlanor.util.scheduling.TreasureChestExpirationWorker_AssistedFactory;
import com.dorlanor.util.scheduling.WorkManagerScheduler;
import com.dorlanor.util.serialization.TradeFileSerializer;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Root of the dependency graph for DorlaNorApp. SingletonCImpl owns the application-wide
 * instances. The activity-retained, activity, fragment, view, view-model and service components
 * each keep references to their parents, so their bindings resolve upward to the singletons.
 */
public final class DaggerDorlaNorApp_HiltComponents_SingletonC {
  /**
   * The outer class is never instantiated; it only namespaces the component classes, and the way
   * in is the static builder().
   */
  private DaggerDorlaNorApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder, and each build() creates a separate SingletonCImpl with its
   * own provider fields. Building twice therefore yields two independent graphs, for example two
   * AppDatabase instances, not one shared one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factory class for generating {@link Builder} instances
   */
  public static final class Builder {
    /**
     * Optional: if it is still null when build() runs, a new AppModule is made there, so callers
     * only set it to supply a particular instance.
     */
    private AppModule appModule;

    /**
     * Required: build() refuses to proceed while this is null, because EncryptionService,
     * AppDatabase, GemPreferences, WorkManagerScheduler and several use cases all take their
     * Context from it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once for a null argument, so a
     * null module fails here rather than later inside a provider.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rejection as appModule. This setter must be called before build(), since there is
     * no default for this module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returns a new {@link SingletonC}
     */
    public DorlaNorApp_HiltComponents.SingletonC build() {
      // Defaulting here keeps the AppModule binding non-null for every AppModule_Provide… call,
      // which always passes appModule as the receiver.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the setter was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The returned component has only installed its providers. No database, DAO or repository
      // exists until something calls get() on one of them.
      return new SingletonCImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Internal implementation of {@link SingletonC}
   */
  private static final class SingletonCImpl extends DorlaNorApp_HiltComponents.SingletonC {
    /**
     * The single AppModule instance passed as the first argument to every DAO factory and to the
     * TradeFileSerializer factory.
     */
    private final AppModule appModule;

    /**
     * Read on every provideContext call rather than cached in a field of its own. Every
     * Context-taking binding therefore receives the same context this module holds.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider and child builder, so they can reach the
     * provider fields and use-case methods below.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each Provider field is set once in initialize and then holds a DoubleCheck or SingleCheck
     * wrapper around a SwitchingProvider. The wrapper caches the object built by that id's case,
     * so later get() calls return the same instance.
     */
    private Provider<EncryptionService> encryptionServiceProvider;

    /**
     * The database is built at most once per component, and every DAO provider below calls get()
     * on this field. All DAOs therefore come from one AppDatabase.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<UserAccountDao> provideUserAccountDaoProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<SecurityQuestionDao> provideSecurityQuestionDaoProvider;

    private Provider<SecurityQuestionRepositoryImpl> securityQuestionRepositoryImplProvider;

    private Provider<SystemLogDao> provideSystemLogDaoProvider;

    private Provider<SystemLogRepositoryImpl> systemLogRepositoryImplProvider;

    /**
     * Session state lives in this one SessionRepositoryImpl. The card, gift, invite and trade use
     * cases all receive the same instance, so they see the same session.
     */
    private Provider<SessionRepositoryImpl> sessionRepositoryImplProvider;

    private Provider<ResourceDao> provideResourceDaoProvider;

    private Provider<ResourceLogDao> provideResourceLogDaoProvider;

    private Provider<ProductionBuildingDao> provideProductionBuildingDaoProvider;

    private Provider<BuildingDao> provideBuildingDaoProvider;

    private Provider<LaborAssignmentDao> provideLaborAssignmentDaoProvider;

    private Provider<BuildingUpgradeRecordDao> provideBuildingUpgradeRecordDaoProvider;

    private Provider<TechnologyDao> provideTechnologyDaoProvider;

    /**
     * TechnologyDataService has no dependencies. It is shared by TechnologyRepositoryImpl and by
     * the research use cases, so they all read one instance.
     */
    private Provider<TechnologyDataService> technologyDataServiceProvider;

    private Provider<GemAccountDao> provideGemAccountDaoProvider;

    private Provider<GemTransactionDao> provideGemTransactionDaoProvider;

    private Provider<UserGuidePreferenceDao> provideUserGuidePreferenceDaoProvider;

    private Provider<UsedInviteCodeDao> provideUsedInviteCodeDaoProvider;

    private Provider<CombatLogDao> provideCombatLogDaoProvider;

    private Provider<ExplorationMissionDao> provideExplorationMissionDaoProvider;

    private Provider<MilitaryUnitDao> provideMilitaryUnitDaoProvider;

    /**
     * Built with no arguments and cached. CombatRepositoryImpl is its only consumer in this graph.
     */
    private Provider<CombatCalculator> combatCalculatorProvider;

    private Provider<TreasureChestDao> provideTreasureChestDaoProvider;

    private Provider<UsedGiftCodeDao> provideUsedGiftCodeDaoProvider;

    private Provider<UsedGiftDao> provideUsedGiftDaoProvider;

    private Provider<TradeFileSerializer> provideTradeFileSerializerProvider;

    private Provider<TradeDao> provideTradeDaoProvider;

    /**
     * The most widely shared binding: workers, use cases and view models reach resources through
     * this one ResourceRepositoryImpl. Its first get() also builds BuildingRepositoryImpl, since
     * case 9 needs it.
     */
    private Provider<ResourceRepositoryImpl> resourceRepositoryImplProvider;

    private Provider<BuildingRepositoryImpl> buildingRepositoryImplProvider;

    private Provider<TechnologyRepositoryImpl> technologyRepositoryImplProvider;

    private Provider<GemAccountRepositoryImpl> gemAccountRepositoryImplProvider;

    private Provider<UserGuidePreferenceRepositoryImpl> userGuidePreferenceRepositoryImplProvider;

    private Provider<InviteRepositoryImpl> inviteRepositoryImplProvider;

    /**
     * The eight worker assisted-factory providers use SingleCheck, which caches the first result
     * without locking. Concurrent first calls could each build a factory object, but every such
     * factory only captures singletonCImpl, so any of them behaves the same.
     */
    private Provider<BuildingCompletionWorker_AssistedFactory> buildingCompletionWorker_AssistedFactoryProvider;

    private Provider<DailyConsumptionWorker_AssistedFactory> dailyConsumptionWorker_AssistedFactoryProvider;

    private Provider<DataCleanupWorker_AssistedFactory> dataCleanupWorker_AssistedFactoryProvider;

    private Provider<ExplorationCalculationWorker_AssistedFactory> explorationCalculationWorker_AssistedFactoryProvider;

    private Provider<PopulationGrowthWorker_AssistedFactory> populationGrowthWorker_AssistedFactoryProvider;

    private Provider<ResearchCompletionWorker_AssistedFactory> researchCompletionWorker_AssistedFactoryProvider;

    private Provider<TreasureChestExpirationWorker_AssistedFactory> treasureChestExpirationWorker_AssistedFactoryProvider;

    private Provider<UpgradeCompletionWorker_AssistedFactory> upgradeCompletionWorker_AssistedFactoryProvider;

    /**
     * One scheduler for the component. It is injected into the application and given to
     * CreateBuildingUseCase and UpgradeBuildingUseCase.
     */
    private Provider<WorkManagerScheduler> workManagerSchedulerProvider;

    private Provider<GiftCodeRepositoryImpl> giftCodeRepositoryImplProvider;

    private Provider<GiftRepositoryImpl> giftRepositoryImplProvider;

    private Provider<GemPreferences> gemPreferencesProvider;

    private Provider<ExplorationRepositoryImpl> explorationRepositoryImplProvider;

    private Provider<CombatRepositoryImpl> combatRepositoryImplProvider;

    private Provider<MilitaryRepositoryImpl> militaryRepositoryImplProvider;

    private Provider<BuildingProductionService> buildingProductionServiceProvider;

    private Provider<TradeRepositoryImpl> tradeRepositoryImplProvider;

    private Provider<TreasureChestRepositoryImpl> treasureChestRepositoryImplProvider;

    /**
     * The modules are stored before initialize runs because SwitchingProvider cases read
     * singletonCImpl.appModule and applicationContextModule when they build. Nothing is
     * constructed in this constructor.
     */
    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      initialize(appModuleParam, applicationContextModuleParam);

    }

    /**
     * Each call makes a new use case over the shared resource repository. Only injectDorlaNorApp2
     * calls it, so the application holds one instance per injection.
     */
    private BackupGameDataUseCase backupGameDataUseCase() {
      return new BackupGameDataUseCase(resourceRepositoryImplProvider.get());
    }

    /**
     * Mirrors backupGameDataUseCase: a new instance over the same ResourceRepositoryImpl, used
     * only for application injection.
     */
    private RestoreGameDataUseCase restoreGameDataUseCase() {
      return new RestoreGameDataUseCase(resourceRepositoryImplProvider.get());
    }

    /**
     * Called inside the BuildingCompletionWorker factory, so every worker WorkManager creates gets
     * its own use case over the shared building repository.
     */
    private MarkBuildingCompletedUseCase markBuildingCompletedUseCase() {
      return new MarkBuildingCompletedUseCase(buildingRepositoryImplProvider.get());
    }

    /**
     * Used by the DailyConsumptionWorker factory and by the ResourceViewModel case. Each caller
     * gets a distinct use case, but both wrap the same ResourceRepositoryImpl, so consumption from
     * either path changes the same data.
     */
    private PerformDailyConsumptionUseCase performDailyConsumptionUseCase() {
      return new PerformDailyConsumptionUseCase(resourceRepositoryImplProvider.get());
    }

    /**
     * Called when ExplorationRepositoryImpl is first built. The returned use case then lives
     * inside that repository for the life of the component. Its repositories are the shared
     * singletons.
     */
    private ProcessExplorationCompletionUseCase processExplorationCompletionUseCase() {
      // Evaluating these arguments builds the combat, military and treasure-chest repositories on
      // first use. The DiscoverTreasureChestUseCase passed in is a new one made just for this use
      // case.
      return new ProcessExplorationCompletionUseCase(combatRepositoryImplProvider.get(), militaryRepositoryImplProvider.get(), resourceRepositoryImplProvider.get(), discoverTreasureChestUseCase());
    }

    /**
     * New per call. The only shown caller is processExplorationCompletionUseCase, so its one
     * instance ends up inside ExplorationRepositoryImpl.
     */
    private DiscoverTreasureChestUseCase discoverTreasureChestUseCase() {
      return new DiscoverTreasureChestUseCase(treasureChestRepositoryImplProvider.get());
    }

    /**
     * Built per ExplorationCalculationWorker. The first worker to run also triggers construction
     * of ExplorationRepositoryImpl and, through it, the combat, military and treasure-chest
     * repositories.
     */
    private CalculateOfflineProgressUseCase calculateOfflineProgressUseCase() {
      return new CalculateOfflineProgressUseCase(provideExplorationMissionDaoProvider.get(), explorationRepositoryImplProvider.get());
    }

    /**
     * Shared by the PopulationGrowthWorker factory and the ResourceViewModel case. Each receives a
     * separate use case over the same building and resource repositories.
     */
    private GrowPopulationUseCase growPopulationUseCase() {
      return new GrowPopulationUseCase(buildingRepositoryImplProvider.get(), resourceRepositoryImplProvider.get());
    }

    /**
     * Called by the ResearchCompletionWorker factory, the TechViewModel case and
     * calculateOfflineResearchUseCase. Each call makes a distinct use case, while the
     * TechnologyRepositoryImpl and TechnologyDataService inside are shared.
     */
    private CompleteResearchUseCase completeResearchUseCase() {
      return new CompleteResearchUseCase(technologyRepositoryImplProvider.get(), technologyDataServiceProvider.get());
    }

    /**
     * Per-worker use case for UpgradeCompletionWorker, over the shared BuildingRepositoryImpl.
     */
    private CompleteUpgradeUseCase completeUpgradeUseCase() {
      return new CompleteUpgradeUseCase(buildingRepositoryImplProvider.get());
    }

    /**
     * Maps each worker's fully qualified class name to the provider of its assisted factory.
     * WorkManager asks for workers by class name, so a key that does not exactly match the worker
     * class's full name leaves that worker without its dependencies.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // newMapBuilder(8) presizes for the eight entries that follow; a new worker needs both a new
      // entry and a larger size. The raw Provider casts let the typed assisted-factory providers
      // fit the map's wildcard value type.
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(8).put("com.dorlanor.data.work.BuildingCompletionWorker", ((Provider) buildingCompletionWorker_AssistedFactoryProvider)).put("com.dorlanor.util.scheduling.DailyConsumptionWorker", ((Provider) dailyConsumptionWorker_AssistedFactoryProvider)).put("com.dorlanor.util.scheduling.DataCleanupWorker", ((Provider) dataCleanupWorker_AssistedFactoryProvider)).put("com.dorlanor.util.scheduling.ExplorationCalculationWorker", ((Provider) explorationCalculationWorker_AssistedFactoryProvider)).put("com.dorlanor.data.work.PopulationGrowthWorker", ((Provider) populationGrowthWorker_AssistedFactoryProvider)).put("com.dorlanor.data.work.ResearchCompletionWorker", ((Provider) researchCompletionWorker_AssistedFactoryProvider)).put("com.dorlanor.util.scheduling.TreasureChestExpirationWorker", ((Provider) treasureChestExpirationWorker_AssistedFactoryProvider)).put("com.dorlanor.data.work.UpgradeCompletionWorker", ((Provider) upgradeCompletionWorker_AssistedFactoryProvider)).build();
    }

    /**
     * Each call returns a new HiltWorkerFactory over a new map. It is called from
     * injectDorlaNorApp2, so the application receives one such factory when it is
     * injected.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      // The map is rebuilt on every call, but its values are the cached provider fields. Two
      // HiltWorkerFactory objects made this way still hand out the same assisted factories.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Assignment order here does not follow the id order, and it does not matter, because a
     * SwitchingProvider looks up other fields only when its get() runs. Every field must be
     * assigned before the first get(), which holds because the constructor finishes this method
     * before returning.
     */
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck gives thread-safe lazy creation: the first get() locks, runs case 0 once, and
      // every later get() returns that EncryptionService.
      this.encryptionServiceProvider = DoubleCheck.provider(new SwitchingProvider<EncryptionService>(singletonCImpl, 0));
      // Case 3 builds the AppDatabase. Because all DAO providers depend on this wrapper, the
      // database is opened at most once no matter how many DAOs are requested.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 3));
      this.provideUserAccountDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserAccountDao>(singletonCImpl, 2));
      // UserRepositoryImpl (case 1) is assigned after its DAO (case 2) and database (case 3)
      // providers, but it would work in any order; the order only has to be complete before the
      // first use.
      this.userRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserRepositoryImpl>(singletonCImpl, 1));
      this.provideSecurityQuestionDaoProvider = DoubleCheck.provider(new SwitchingProvider<SecurityQuestionDao>(singletonCImpl, 5));
      this.securityQuestionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SecurityQuestionRepositoryImpl>(singletonCImpl, 4));
      this.provideSystemLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<SystemLogDao>(singletonCImpl, 7));
      this.systemLogRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SystemLogRepositoryImpl>(singletonCImpl, 6));
      this.sessionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepositoryImpl>(singletonCImpl, 8));
      this.provideResourceDaoProvider = DoubleCheck.provider(new SwitchingProvider<ResourceDao>(singletonCImpl, 10));
      this.provideResourceLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<ResourceLogDao>(singletonCImpl, 11));
      this.provideProductionBuildingDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProductionBuildingDao>(singletonCImpl, 12));
      this.provideBuildingDaoProvider = DoubleCheck.provider(new SwitchingProvider<BuildingDao>(singletonCImpl, 14));
      this.provideLaborAssignmentDaoProvider = DoubleCheck.provider(new SwitchingProvider<LaborAssignmentDao>(singletonCImpl, 15));
      this.provideBuildingUpgradeRecordDaoProvider = DoubleCheck.provider(new SwitchingProvider<BuildingUpgradeRecordDao>(singletonCImpl, 16));
      // BuildingRepositoryImpl is assigned before ResourceRepositoryImpl on the next line, but
      // case 9 only calls this provider's get() at build time, so the ordering is not what makes
      // it work.
      this.buildingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<BuildingRepositoryImpl>(singletonCImpl, 13));
      this.resourceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ResourceRepositoryImpl>(singletonCImpl, 9));
      this.provideTechnologyDaoProvider = DoubleCheck.provider(new SwitchingProvider<TechnologyDao>(singletonCImpl, 18));
      this.technologyDataServiceProvider = DoubleCheck.provider(new SwitchingProvider<TechnologyDataService>(singletonCImpl, 19));
      this.technologyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TechnologyRepositoryImpl>(singletonCImpl, 17));
      this.provideGemAccountDaoProvider = DoubleCheck.provider(new SwitchingProvider<GemAccountDao>(singletonCImpl, 21));
      this.provideGemTransactionDaoProvider = DoubleCheck.provider(new SwitchingProvider<GemTransactionDao>(singletonCImpl, 22));
      // GemPreferences takes the application context directly instead of a DAO, and is shared only
      // by GemAccountRepositoryImpl (case 20).
      this.gemPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<GemPreferences>(singletonCImpl, 23));
      this.gemAccountRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GemAccountRepositoryImpl>(singletonCImpl, 20));
      this.provideUserGuidePreferenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserGuidePreferenceDao>(singletonCImpl, 25));
      this.userGuidePreferenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserGuidePreferenceRepositoryImpl>(singletonCImpl, 24));
      this.provideUsedInviteCodeDaoProvider = DoubleCheck.provider(new SwitchingProvider<UsedInviteCodeDao>(singletonCImpl, 27));
      this.inviteRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<InviteRepositoryImpl>(singletonCImpl, 26));
      // Assisted factories use SingleCheck rather than DoubleCheck. They are cached, but first
      // creation is not guarded by a lock.
      this.buildingCompletionWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BuildingCompletionWorker_AssistedFactory>(singletonCImpl, 28));
      this.dailyConsumptionWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DailyConsumptionWorker_AssistedFactory>(singletonCImpl, 29));
      this.provideCombatLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<CombatLogDao>(singletonCImpl, 31));
      this.provideExplorationMissionDaoProvider = DoubleCheck.provider(new SwitchingProvider<ExplorationMissionDao>(singletonCImpl, 32));
      this.dataCleanupWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DataCleanupWorker_AssistedFactory>(singletonCImpl, 30));
      this.provideMilitaryUnitDaoProvider = DoubleCheck.provider(new SwitchingProvider<MilitaryUnitDao>(singletonCImpl, 35));
      this.combatCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<CombatCalculator>(singletonCImpl, 37));
      this.combatRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CombatRepositoryImpl>(singletonCImpl, 36));
      this.militaryRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MilitaryRepositoryImpl>(singletonCImpl, 38));
      // ExplorationRepositoryImpl depends on the combat and military providers assigned just
      // above, plus resource and treasure-chest repositories. All are resolved lazily at its first
      // get().
      this.explorationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ExplorationRepositoryImpl>(singletonCImpl, 34));
      this.explorationCalculationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ExplorationCalculationWorker_AssistedFactory>(singletonCImpl, 33));
      this.populationGrowthWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PopulationGrowthWorker_AssistedFactory>(singletonCImpl, 39));
      this.researchCompletionWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ResearchCompletionWorker_AssistedFactory>(singletonCImpl, 40));
      this.provideTreasureChestDaoProvider = DoubleCheck.provider(new SwitchingProvider<TreasureChestDao>(singletonCImpl, 42));
      this.treasureChestExpirationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<TreasureChestExpirationWorker_AssistedFactory>(singletonCImpl, 41));
      this.upgradeCompletionWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UpgradeCompletionWorker_AssistedFactory>(singletonCImpl, 43));
      this.workManagerSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManagerScheduler>(singletonCImpl, 44));
      this.provideUsedGiftCodeDaoProvider = DoubleCheck.provider(new SwitchingProvider<UsedGiftCodeDao>(singletonCImpl, 46));
      this.giftCodeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GiftCodeRepositoryImpl>(singletonCImpl, 45));
      this.provideUsedGiftDaoProvider = DoubleCheck.provider(new SwitchingProvider<UsedGiftDao>(singletonCImpl, 48));
      this.giftRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GiftRepositoryImpl>(singletonCImpl, 47));
      // BuildingProductionService is cached here as a singleton, unlike most use-case classes, so
      // ResourceViewModel instances share one.
      this.buildingProductionServiceProvider = DoubleCheck.provider(new SwitchingProvider<BuildingProductionService>(singletonCImpl, 49));
      // TradeFileSerializer needs only the AppModule, not the database. The three trade use cases
      // share this one instance.
      this.provideTradeFileSerializerProvider = DoubleCheck.provider(new SwitchingProvider<TradeFileSerializer>(singletonCImpl, 50));
      this.provideTradeDaoProvider = DoubleCheck.provider(new SwitchingProvider<TradeDao>(singletonCImpl, 52));
      this.tradeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TradeRepositoryImpl>(singletonCImpl, 51));
      this.treasureChestRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TreasureChestRepositoryImpl>(singletonCImpl, 53));
    }

    /**
     * Field-injects the application. It fills fifteen members, and this is usually the first
     * moment the database and repositories are constructed.
     */
    @Override
    public void injectDorlaNorApp(DorlaNorApp dorlaNorApp) {
      injectDorlaNorApp2(dorlaNorApp);
    }

    /**
     * Nothing contributes to this set, so the call always returns an immutable empty set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder tied to this singleton component. A retained component built
     * from it resolves application bindings through singletonCImpl.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A new service builder per call. Services get a component that holds only this singleton
     * reference.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private DorlaNorApp injectDorlaNorApp2(DorlaNorApp instance) {
      DorlaNorApp_MembersInjector.injectEncryptionService(instance, encryptionServiceProvider.get());
      DorlaNorApp_MembersInjector.injectUserRepository(instance, userRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectSecurityQuestionRepository(instance, securityQuestionRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectSystemLogRepository(instance, systemLogRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectSessionRepository(instance, sessionRepositoryImplProvider.get());
      // This get() builds ResourceRepositoryImpl and, through case 9, BuildingRepositoryImpl. The
      // next line then returns the cached building repository without building again.
      DorlaNorApp_MembersInjector.injectResourceRepository(instance, resourceRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectBuildingRepository(instance, buildingRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectTechnologyRepository(instance, technologyRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectGemAccountRepository(instance, gemAccountRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectUserGuidePreferenceRepository(instance, userGuidePreferenceRepositoryImplProvider.get());
      DorlaNorApp_MembersInjector.injectInviteRepository(instance, inviteRepositoryImplProvider.get());
      // These two use cases are created fresh for this injection. They are not cached and are not
      // shared with any other consumer.
      DorlaNorApp_MembersInjector.injectBackupGameDataUseCase(instance, backupGameDataUseCase());
      DorlaNorApp_MembersInjector.injectRestoreGameDataUseCase(instance, restoreGameDataUseCase());
      // The application receives a factory whose map covers exactly the eight workers listed in
      // mapOfStringAndProviderOfWorkerAssistedFactoryOf.
      DorlaNorApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      // The scheduler injected here is the same instance later given to the building create and
      // upgrade use cases, because the provider is DoubleCheck-wrapped.
      DorlaNorApp_MembersInjector.injectWorkManagerScheduler(instance, workManagerSchedulerProvider.get());
      return instance;
    }

    /**
     * One class serves every singleton binding: the int id picks a case in get(). It keeps a
     * reference to the component so each case can pull its dependencies from the cached provider
     * fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Each id must match exactly one case in get(). Ids run from 0 to 53 here, each used by one
       * field in initialize.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every call into this switch constructs a new object. Caching comes only from the
        // DoubleCheck or SingleCheck wrapper in initialize, so calling an unwrapped
        // SwitchingProvider would give duplicates, such as a second database.
        switch (id) {
          // EncryptionService receives the Context from applicationContextModule. It is also
          // reachable through UserRepositoryImpl, which gets this same cached instance.
          case 0: {
            // com.dorlanor.util.crypto.EncryptionService 
            return (T) new EncryptionService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          // Both arguments come from cached providers, so the repository shares its
          // EncryptionService with the application's own injected field.
          case 1: {
            // com.dorlanor.data.repository.UserRepositoryImpl 
            return (T) new UserRepositoryImpl(singletonCImpl.provideUserAccountDaoProvider.get(), singletonCImpl.encryptionServiceProvider.get());
          }

          case 2: {
            // com.dorlanor.data.local.dao.UserAccountDao 
            return (T) AppModule_ProvideUserAccountDaoFactory.provideUserAccountDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // The only place AppDatabase is constructed, through AppModule with the application
          // context. Every DAO case below feeds on the cached result of this case.
          case 3: {
            // com.dorlanor.data.local.database.AppDatabase 
            return (T) AppModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 4: {
            // com.dorlanor.data.repository.SecurityQuestionRepositoryImpl 
            return (T) new SecurityQuestionRepositoryImpl(singletonCImpl.provideSecurityQuestionDaoProvider.get());
          }

          case 5: {
            // com.dorlanor.data.local.dao.SecurityQuestionDao 
            return (T) AppModule_ProvideSecurityQuestionDaoFactory.provideSecurityQuestionDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 6: {
            // com.dorlanor.data.repository.SystemLogRepositoryImpl 
            return (T) new SystemLogRepositoryImpl(singletonCImpl.provideSystemLogDaoProvider.get());
          }

          case 7: {
            // com.dorlanor.data.local.dao.SystemLogDao 
            return (T) AppModule_ProvideSystemLogDaoFactory.provideSystemLogDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // No dependencies. Any per-session state lives inside this single object for the life of
          // the component.
          case 8: {
            // com.dorlanor.data.repository.SessionRepositoryImpl 
            return (T) new SessionRepositoryImpl();
          }

          // Building the resource repository first builds the building repository, since case 13
          // takes only DAOs. The dependency runs one way, so neither case calls back into the
          // other.
          case 9: {
            // com.dorlanor.data.repository.impl.ResourceRepositoryImpl 
            return (T) new ResourceRepositoryImpl(singletonCImpl.provideResourceDaoProvider.get(), singletonCImpl.provideResourceLogDaoProvider.get(), singletonCImpl.provideProductionBuildingDaoProvider.get(), singletonCImpl.buildingRepositoryImplProvider.get());
          }

          case 10: {
            // com.dorlanor.data.local.dao.ResourceDao 
            return (T) AppModule_ProvideResourceDaoFactory.provideResourceDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 11: {
            // com.dorlanor.data.local.dao.ResourceLogDao 
            return (T) AppModule_ProvideResourceLogDaoFactory.provideResourceLogDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 12: {
            // com.dorlanor.data.local.dao.ProductionBuildingDao 
            return (T) AppModule_ProvideProductionBuildingDaoFactory.provideProductionBuildingDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // Takes three DAOs, all from the shared database. Nothing from the repository layer is
          // needed, which lets case 9 depend on it safely.
          case 13: {
            // com.dorlanor.data.repository.BuildingRepositoryImpl 
            return (T) new BuildingRepositoryImpl(singletonCImpl.provideBuildingDaoProvider.get(), singletonCImpl.provideLaborAssignmentDaoProvider.get(), singletonCImpl.provideBuildingUpgradeRecordDaoProvider.get());
          }

          case 14: {
            // com.dorlanor.data.local.dao.BuildingDao 
            return (T) AppModule_ProvideBuildingDaoFactory.provideBuildingDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 15: {
            // com.dorlanor.data.local.dao.LaborAssignmentDao 
            return (T) AppModule_ProvideLaborAssignmentDaoFactory.provideLaborAssignmentDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 16: {
            // com.dorlanor.data.local.dao.BuildingUpgradeRecordDao 
            return (T) AppModule_ProvideBuildingUpgradeRecordDaoFactory.provideBuildingUpgradeRecordDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 17: {
            // com.dorlanor.data.repository.TechnologyRepositoryImpl 
            return (T) new TechnologyRepositoryImpl(singletonCImpl.provideTechnologyDaoProvider.get(), singletonCImpl.technologyDataServiceProvider.get());
          }

          case 18: {
            // com.dorlanor.data.local.dao.TechnologyDao 
            return (T) AppModule_ProvideTechnologyDaoFactory.provideTechnologyDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // Constructed with no arguments. Technology and research code reads it through the
          // cached provider.
          case 19: {
            // com.dorlanor.data.service.TechnologyDataService 
            return (T) new TechnologyDataService();
          }

          // Combines two DAOs with GemPreferences, so gem data comes from both the database and
          // the context-based preferences object.
          case 20: {
            // com.dorlanor.data.repository.GemAccountRepositoryImpl 
            return (T) new GemAccountRepositoryImpl(singletonCImpl.provideGemAccountDaoProvider.get(), singletonCImpl.provideGemTransactionDaoProvider.get(), singletonCImpl.gemPreferencesProvider.get());
          }

          case 21: {
            // com.dorlanor.data.local.dao.GemAccountDao 
            return (T) AppModule_ProvideGemAccountDaoFactory.provideGemAccountDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 22: {
            // com.dorlanor.data.local.dao.GemTransactionDao 
            return (T) AppModule_ProvideGemTransactionDaoFactory.provideGemTransactionDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 23: {
            // com.dorlanor.data.local.GemPreferences 
            return (T) new GemPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 24: {
            // com.dorlanor.data.repository.UserGuidePreferenceRepositoryImpl 
            return (T) new UserGuidePreferenceRepositoryImpl(singletonCImpl.provideUserGuidePreferenceDaoProvider.get());
          }

          case 25: {
            // com.dorlanor.data.local.dao.UserGuidePreferenceDao 
            return (T) AppModule_ProvideUserGuidePreferenceDaoFactory.provideUserGuidePreferenceDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 26: {
            // com.dorlanor.data.repository.InviteRepositoryImpl 
            return (T) new InviteRepositoryImpl(singletonCImpl.provideUsedInviteCodeDaoProvider.get());
          }

          case 27: {
            // com.dorlanor.data.local.dao.UsedInviteCodeDao 
            return (T) AppModule_ProvideUsedInviteCodeDaoFactory.provideUsedInviteCodeDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // The anonymous factory keeps only singletonCImpl. Each create() call builds a new
          // worker and a new MarkBuildingCompletedUseCase, and only Context and WorkerParameters
          // come from WorkManager.
          case 28: {
            // com.dorlanor.data.work.BuildingCompletionWorker_AssistedFactory 
            return (T) new BuildingCompletionWorker_AssistedFactory() {
              @Override
              public BuildingCompletionWorker create(Context context, WorkerParameters params) {
                return new BuildingCompletionWorker(context, params, singletonCImpl.markBuildingCompletedUseCase());
              }
            };
          }

          // Same pattern as case 28. A new DailyConsumptionWorker and a new consumption use case
          // are made per create() call.
          case 29: {
            // com.dorlanor.util.scheduling.DailyConsumptionWorker_AssistedFactory 
            return (T) new DailyConsumptionWorker_AssistedFactory() {
              @Override
              public DailyConsumptionWorker create(Context appContext, WorkerParameters params) {
                return new DailyConsumptionWorker(appContext, params, singletonCImpl.performDailyConsumptionUseCase());
              }
            };
          }

          // This worker takes three DAOs directly rather than a use case. The DAOs are the cached
          // singletons, so cleanup works on the same database as the rest of the app.
          case 30: {
            // com.dorlanor.util.scheduling.DataCleanupWorker_AssistedFactory 
            return (T) new DataCleanupWorker_AssistedFactory() {
              @Override
              public DataCleanupWorker create(Context appContext, WorkerParameters params) {
                return new DataCleanupWorker(
                    appContext,
                    params,
                    singletonCImpl.provideCombatLogDaoProvider.get(),
                    singletonCImpl.provideExplorationMissionDaoProvider.get(),
                    singletonCImpl.provideResourceLogDaoProvider.get()
                );
              }
            };
          }

          case 31: {
            // com.dorlanor.data.local.dao.CombatLogDao 
            return (T) AppModule_ProvideCombatLogDaoFactory.provideCombatLogDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 32: {
            // com.dorlanor.data.local.dao.ExplorationMissionDao 
            return (T) AppModule_ProvideExplorationMissionDaoFactory.provideExplorationMissionDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // The worker is built with a CalculateOfflineProgressUseCase made at that moment. It
          // reaches exploration missions through both the DAO and ExplorationRepositoryImpl.
          case 33: {
            // com.dorlanor.util.scheduling.ExplorationCalculationWorker_AssistedFactory 
            return (T) new ExplorationCalculationWorker_AssistedFactory() {
              @Override
              public ExplorationCalculationWorker create(Context context, WorkerParameters params) {
                return new ExplorationCalculationWorker(context, params, singletonCImpl.calculateOfflineProgressUseCase());
              }
            };
          }

          // The ProcessExplorationCompletionUseCase is built in this same call and handed to the
          // repository. Because this case runs once, the repository keeps one such use case.
          case 34: {
            // com.dorlanor.data.repository.ExplorationRepositoryImpl 
            return (T) new ExplorationRepositoryImpl(singletonCImpl.provideExplorationMissionDaoProvider.get(), singletonCImpl.provideMilitaryUnitDaoProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.processExplorationCompletionUseCase());
          }

          case 35: {
            // com.dorlanor.data.local.dao.MilitaryUnitDao 
            return (T) AppModule_ProvideMilitaryUnitDaoFactory.provideMilitaryUnitDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // CombatRepositoryImpl takes only the cached CombatCalculator.
          case 36: {
            // com.dorlanor.data.repository.CombatRepositoryImpl 
            return (T) new CombatRepositoryImpl(singletonCImpl.combatCalculatorProvider.get());
          }

          case 37: {
            // com.dorlanor.util.combat.CombatCalculator 
            return (T) new CombatCalculator();
          }

          // MilitaryRepositoryImpl shares MilitaryUnitDao with ExplorationRepositoryImpl and
          // shares the resource repository with most of the graph.
          case 38: {
            // com.dorlanor.data.repository.MilitaryRepositoryImpl 
            return (T) new MilitaryRepositoryImpl(singletonCImpl.provideMilitaryUnitDaoProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
          }

          // Unlike the other worker factories, the use case is passed first here, followed by the
          // context and parameters, matching PopulationGrowthWorker's constructor order.
          case 39: {
            // com.dorlanor.data.work.PopulationGrowthWorker_AssistedFactory 
            return (T) new PopulationGrowthWorker_AssistedFactory() {
              @Override
              public PopulationGrowthWorker create(Context appContext, WorkerParameters workerParams) {
                return new PopulationGrowthWorker(singletonCImpl.growPopulationUseCase(), appContext, workerParams);
              }
            };
          }

          case 40: {
            // com.dorlanor.data.work.ResearchCompletionWorker_AssistedFactory 
            return (T) new ResearchCompletionWorker_AssistedFactory() {
              @Override
              public ResearchCompletionWorker create(Context context, WorkerParameters params) {
                return new ResearchCompletionWorker(context, params, singletonCImpl.completeResearchUseCase());
              }
            };
          }

          // Takes the TreasureChestDao directly. It reaches chests without going through
          // TreasureChestRepositoryImpl (case 53), though both share the same DAO instance.
          case 41: {
            // com.dorlanor.util.scheduling.TreasureChestExpirationWorker_AssistedFactory 
            return (T) new TreasureChestExpirationWorker_AssistedFactory() {
              @Override
              public TreasureChestExpirationWorker create(Context appContext,
                  WorkerParameters workerParams) {
                return new TreasureChestExpirationWorker(appContext, workerParams, singletonCImpl.provideTreasureChestDaoProvider.get());
              }
            };
          }

          case 42: {
            // com.dorlanor.data.local.dao.TreasureChestDao 
            return (T) AppModule_ProvideTreasureChestDaoFactory.provideTreasureChestDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          // Each UpgradeCompletionWorker gets its own CompleteUpgradeUseCase over the shared
          // building repository.
          case 43: {
            // com.dorlanor.data.work.UpgradeCompletionWorker_AssistedFactory 
            return (T) new UpgradeCompletionWorker_AssistedFactory() {
              @Override
              public UpgradeCompletionWorker create(Context context, WorkerParameters params) {
                return new UpgradeCompletionWorker(context, params, singletonCImpl.completeUpgradeUseCase());
              }
            };
          }

          // WorkManagerScheduler is built from the application context alone, so it can be created
          // before the database exists.
          case 44: {
            // com.dorlanor.util.scheduling.WorkManagerScheduler 
            return (T) new WorkManagerScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 45: {
            // com.dorlanor.data.repository.GiftCodeRepositoryImpl 
            return (T) new GiftCodeRepositoryImpl(singletonCImpl.provideUsedGiftCodeDaoProvider.get());
          }

          case 46: {
            // com.dorlanor.data.local.dao.UsedGiftCodeDao 
            return (T) AppModule_ProvideUsedGiftCodeDaoFactory.provideUsedGiftCodeDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 47: {
            // com.dorlanor.data.repository.GiftRepositoryImpl 
            return (T) new GiftRepositoryImpl(singletonCImpl.provideUsedGiftDaoProvider.get());
          }

          case 48: {
            // com.dorlanor.data.local.dao.UsedGiftDao 
            return (T) AppModule_ProvideUsedGiftDaoFactory.provideUsedGiftDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 49: {
            // com.dorlanor.domain.usecase.BuildingProductionService 
            return (T) new BuildingProductionService(singletonCImpl.resourceRepositoryImplProvider.get());
          }

          // Built from AppModule alone, with no database or context.
          case 50: {
            // com.dorlanor.util.serialization.TradeFileSerializer 
            return (T) AppModule_ProvideTradeFileSerializerFactory.provideTradeFileSerializer(singletonCImpl.appModule);
          }

          // TradeRepositoryImpl wraps the TradeDao from case 52. CompleteTradeUseCase is its only
          // consumer here.
          case 51: {
            // com.dorlanor.data.repository.TradeRepositoryImpl 
            return (T) new TradeRepositoryImpl(singletonCImpl.provideTradeDaoProvider.get());
          }

          case 52: {
            // com.dorlanor.data.local.dao.TradeDao 
            return (T) AppModule_ProvideTradeDaoFactory.provideTradeDao(singletonCImpl.appModule, singletonCImpl.provideAppDatabaseProvider.get());
          }

          case 53: {
            // com.dorlanor.data.repository.TreasureChestRepositoryImpl 
            return (T) new TreasureChestRepositoryImpl(singletonCImpl.provideTreasureChestDaoProvider.get());
          }

          // Reached only if an id has no case. That cannot happen for the ids assigned in
          // initialize, so this signals a mismatch between ids and cases.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Internal implementation of {@link ViewWithFragmentC}
   */
  private static final class ViewWithFragmentCImpl extends DorlaNorApp_HiltComponents.ViewWithFragmentC {
    /**
     * This component only keeps its four ancestors and declares no bindings of its own. Any lookup
     * resolves through the fragment, activity, retained or singleton component.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Only the ancestor references are kept; the view argument is not stored.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Internal implementation of {@link FragmentC}
   */
  private static final class FragmentCImpl extends DorlaNorApp_HiltComponents.FragmentC {
    /**
     * Fragment components keep the singleton, retained and activity components so that child view
     * components can be built with the same chain.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * The fragment argument is not stored; only the ancestors are kept.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component. A fragment therefore uses the same view model key set
     * and the same retained component as its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder carrying this fragment as the nearest parent of the view
     * component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Internal implementation of {@link ViewC}
   */
  private static final class ViewCImpl extends DorlaNorApp_HiltComponents.ViewC {
    /**
     * A view attached directly to an activity keeps three ancestors. It has no fragment in its
     * chain, unlike ViewWithFragmentCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Internal implementation of {@link ActivityC}
   */
  private static final class ActivityCImpl extends DorlaNorApp_HiltComponents.ActivityC {
    /**
     * Activity components hold the singleton and retained components. They are what fragment, view
     * and view model builders are created from.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * MainActivity has no members injected here, so this method does nothing.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Each call pairs the key set with a new ViewModelCBuilder bound to this activity's retained
     * component. Every view model created through it sees singletons via singletonCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Sixteen keys, one per ViewModel built by ViewModelCImpl, hence the map size of 16. This
      // key map and the map in ViewModelCImpl.getHiltViewModelMap must list the same classes.
      // Keys are class names; LazyClassKeyMap looks them up by class without loading the classes.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(16).put(BuildingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(CardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ExplorationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ExplorationReportDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ExplorationReportListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ExplorationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(GiftCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(GiftViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(InviteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MilitaryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ReportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ResourceLogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ResourceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(TechViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(TradeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(TreasureChestViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).build());
    }

    /**
     * A fresh builder per call. Both savedStateHandle and viewModelLifecycle must be set on it
     * before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builder per call, bound to this activity and its retained component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New view builder per call. Views built through it have no fragment ancestor.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Internal implementation of {@link ViewModelC}
   */
  private static final class ViewModelCImpl extends DorlaNorApp_HiltComponents.ViewModelC {
    /**
     * The SavedStateHandle given to this component's builder. The exploration-detail,
     * exploration-report-detail, exploration, military and treasure-chest view model cases read
     * it.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These sixteen providers are plain SwitchingProviders with no caching wrapper. Each get()
     * returns a new view model, and keeping one alive is up to the caller.
     */
    private Provider<BuildingViewModel> buildingViewModelProvider;

    private Provider<CardViewModel> cardViewModelProvider;

    private Provider<ExplorationDetailViewModel> explorationDetailViewModelProvider;

    private Provider<ExplorationReportDetailViewModel> explorationReportDetailViewModelProvider;

    private Provider<ExplorationReportListViewModel> explorationReportListViewModelProvider;

    private Provider<ExplorationViewModel> explorationViewModelProvider;

    private Provider<GiftCodeViewModel> giftCodeViewModelProvider;

    private Provider<GiftViewModel> giftViewModelProvider;

    private Provider<InviteViewModel> inviteViewModelProvider;

    private Provider<MilitaryViewModel> militaryViewModelProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    private Provider<ResourceLogViewModel> resourceLogViewModelProvider;

    private Provider<ResourceViewModel> resourceViewModelProvider;

    private Provider<TechViewModel> techViewModelProvider;

    private Provider<TradeViewModel> tradeViewModelProvider;

    private Provider<TreasureChestViewModel> treasureChestViewModelProvider;

    /**
     * The savedStateHandle field is set before initialize. The view model cases read it at get()
     * time, so it must not be null by then, which the builder enforces.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each use-case method here builds a new object per call. Its repositories come from
     * singletonCImpl, so two view models get different use cases over the same data.
     */
    private AssignLaborUseCase assignLaborUseCase() {
      return new AssignLaborUseCase(singletonCImpl.buildingRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
    }

    /**
     * Also receives the WorkManagerScheduler and the application context, alongside the shared
     * building and resource repositories.
     */
    private CreateBuildingUseCase createBuildingUseCase() {
      return new CreateBuildingUseCase(singletonCImpl.buildingRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.workManagerSchedulerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Like createBuildingUseCase but without the Context. It shares the same scheduler singleton.
     */
    private UpgradeBuildingUseCase upgradeBuildingUseCase() {
      return new UpgradeBuildingUseCase(singletonCImpl.buildingRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.workManagerSchedulerProvider.get());
    }

    private GetBuildingsUseCase getBuildingsUseCase() {
      return new GetBuildingsUseCase(singletonCImpl.buildingRepositoryImplProvider.get());
    }

    private GetBuildingStatisticsUseCase getBuildingStatisticsUseCase() {
      return new GetBuildingStatisticsUseCase(singletonCImpl.buildingRepositoryImplProvider.get());
    }

    /**
     * Called by four view model cases: Building, Exploration, Military and Tech. Each gets its own
     * use case over the one guide-preference repository.
     */
    private ManageGuidePreferenceUseCase manageGuidePreferenceUseCase() {
      return new ManageGuidePreferenceUseCase(singletonCImpl.userGuidePreferenceRepositoryImplProvider.get());
    }

    /**
     * Used by both BuildingViewModel and ResourceViewModel. Each receives a separate instance over
     * the same resource repository.
     */
    private ProduceResourcesUseCase produceResourcesUseCase() {
      return new ProduceResourcesUseCase(singletonCImpl.resourceRepositoryImplProvider.get());
    }

    /**
     * Card creation reads session, resource and building repositories, all cached singletons.
     */
    private CreateCardUseCase createCardUseCase() {
      return new CreateCardUseCase(singletonCImpl.sessionRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.buildingRepositoryImplProvider.get());
    }

    private DispatchExplorationUseCase dispatchExplorationUseCase() {
      return new DispatchExplorationUseCase(singletonCImpl.explorationRepositoryImplProvider.get());
    }

    private GetUnlockedExplorationTiersUseCase getUnlockedExplorationTiersUseCase() {
      return new GetUnlockedExplorationTiersUseCase(singletonCImpl.userRepositoryImplProvider.get());
    }

    /**
     * Also takes the gem account repository and the application context. Instant completion can
     * therefore reach both exploration and gem data.
     */
    private InstantCompleteExplorationUseCase instantCompleteExplorationUseCase() {
      return new InstantCompleteExplorationUseCase(singletonCImpl.explorationRepositoryImplProvider.get(), singletonCImpl.gemAccountRepositoryImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Called twice while building an ExplorationViewModel, once directly and once inside
     * updateLiveEventsUseCase. That view model ends up holding two separate event-generation use
     * cases.
     */
    private GenerateExplorationEventsUseCase generateExplorationEventsUseCase() {
      return new GenerateExplorationEventsUseCase(singletonCImpl.explorationRepositoryImplProvider.get());
    }

    /**
     * Wraps its own GenerateExplorationEventsUseCase, not the one passed separately to
     * ExplorationViewModel.
     */
    private UpdateLiveEventsUseCase updateLiveEventsUseCase() {
      return new UpdateLiveEventsUseCase(singletonCImpl.explorationRepositoryImplProvider.get(), generateExplorationEventsUseCase());
    }

    private RedeemGiftCodeUseCase redeemGiftCodeUseCase() {
      return new RedeemGiftCodeUseCase(singletonCImpl.giftCodeRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
    }

    /**
     * Creating a gift needs the context, the session and the resource repository.
     */
    private CreateGiftUseCase createGiftUseCase() {
      return new CreateGiftUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
    }

    /**
     * Importing a gift adds the gift repository to the context, resource and session dependencies.
     */
    private ImportGiftUseCase importGiftUseCase() {
      return new ImportGiftUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.giftRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.sessionRepositoryImplProvider.get());
    }

    private GenerateInviteCodeUseCase generateInviteCodeUseCase() {
      return new GenerateInviteCodeUseCase(singletonCImpl.sessionRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
    }

    /**
     * Redeeming an invite code reads the invite repository, which holds the used-code DAO, and
     * credits through the resource repository.
     */
    private RedeemInviteCodeUseCase redeemInviteCodeUseCase() {
      return new RedeemInviteCodeUseCase(singletonCImpl.inviteRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.sessionRepositoryImplProvider.get());
    }

    private TrainMilitaryUseCase trainMilitaryUseCase() {
      return new TrainMilitaryUseCase(singletonCImpl.militaryRepositoryImplProvider.get());
    }

    private EquipMilitaryUseCase equipMilitaryUseCase() {
      return new EquipMilitaryUseCase(singletonCImpl.militaryRepositoryImplProvider.get());
    }

    /**
     * Treatment touches both military units and resources, so it takes both singleton
     * repositories.
     */
    private TreatInjuredUnitUseCase treatInjuredUnitUseCase() {
      return new TreatInjuredUnitUseCase(singletonCImpl.militaryRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
    }

    private GetResourcesUseCase getResourcesUseCase() {
      return new GetResourcesUseCase(singletonCImpl.resourceRepositoryImplProvider.get());
    }

    private InitializeAccountResourcesUseCase initializeAccountResourcesUseCase() {
      return new InitializeAccountResourcesUseCase(singletonCImpl.resourceRepositoryImplProvider.get());
    }

    private CalculateOfflineResourcesUseCase calculateOfflineResourcesUseCase() {
      return new CalculateOfflineResourcesUseCase(singletonCImpl.resourceRepositoryImplProvider.get());
    }

    /**
     * Builds its own CompleteResearchUseCase through singletonCImpl. ResourceViewModel thus holds
     * a research-completion use case separate from TechViewModel's.
     */
    private CalculateOfflineResearchUseCase calculateOfflineResearchUseCase() {
      return new CalculateOfflineResearchUseCase(singletonCImpl.technologyRepositoryImplProvider.get(), singletonCImpl.technologyDataServiceProvider.get(), singletonCImpl.completeResearchUseCase());
    }

    private RecruitLaborUseCase recruitLaborUseCase() {
      return new RecruitLaborUseCase(singletonCImpl.buildingRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get());
    }

    private InitializeTechnologiesUseCase initializeTechnologiesUseCase() {
      return new InitializeTechnologiesUseCase(singletonCImpl.technologyRepositoryImplProvider.get(), singletonCImpl.technologyDataServiceProvider.get());
    }

    private GetTechnologiesUseCase getTechnologiesUseCase() {
      return new GetTechnologiesUseCase(singletonCImpl.technologyRepositoryImplProvider.get(), singletonCImpl.technologyDataServiceProvider.get());
    }

    /**
     * Starting research needs the technology repository, the resource repository, the data service
     * and the application context.
     */
    private StartResearchUseCase startResearchUseCase() {
      return new StartResearchUseCase(singletonCImpl.technologyRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.technologyDataServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private CheckResearchLimitUseCase checkResearchLimitUseCase() {
      return new CheckResearchLimitUseCase(singletonCImpl.technologyRepositoryImplProvider.get());
    }

    /**
     * All three trade use cases share the one cached TradeFileSerializer and session repository.
     */
    private CreateTradeRequestUseCase createTradeRequestUseCase() {
      return new CreateTradeRequestUseCase(singletonCImpl.sessionRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.provideTradeFileSerializerProvider.get());
    }

    private ConfirmTradeUseCase confirmTradeUseCase() {
      return new ConfirmTradeUseCase(singletonCImpl.sessionRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.provideTradeFileSerializerProvider.get());
    }

    /**
     * Only trade completion also takes TradeRepositoryImpl in addition to the serializer, session
     * and resources.
     */
    private CompleteTradeUseCase completeTradeUseCase() {
      return new CompleteTradeUseCase(singletonCImpl.sessionRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.tradeRepositoryImplProvider.get(), singletonCImpl.provideTradeFileSerializerProvider.get());
    }

    private GetPendingTreasureChestsUseCase getPendingTreasureChestsUseCase() {
      return new GetPendingTreasureChestsUseCase(singletonCImpl.treasureChestRepositoryImplProvider.get());
    }

    /**
     * Opening a chest involves three repositories: treasure chests, resources and gem accounts.
     */
    private OpenTreasureChestUseCase openTreasureChestUseCase() {
      return new OpenTreasureChestUseCase(singletonCImpl.treasureChestRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.gemAccountRepositoryImplProvider.get());
    }

    /**
     * Unlike the singleton component, no DoubleCheck wrapping is applied here. Ids 0 to 15 must
     * line up with the cases in this class's SwitchingProvider.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.buildingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.cardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.explorationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.explorationReportDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.explorationReportListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.explorationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.giftCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.giftViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.inviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.militaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.resourceLogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.resourceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.techViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.tradeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.treasureChestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
    }

    /**
     * Keys are class names, so a renamed or moved view model class must have its key string
     * changed to match. Each value builds a new view model on every get().
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(16).put("com.dorlanor.ui.building.BuildingViewModel", ((Provider) buildingViewModelProvider)).put("com.dorlanor.ui.social.card.CardViewModel", ((Provider) cardViewModelProvider)).put("com.dorlanor.ui.exploration.ExplorationDetailViewModel", ((Provider) explorationDetailViewModelProvider)).put("com.dorlanor.ui.exploration.ExplorationReportDetailViewModel", ((Provider) explorationReportDetailViewModelProvider)).put("com.dorlanor.ui.exploration.ExplorationReportListViewModel", ((Provider) explorationReportListViewModelProvider)).put("com.dorlanor.ui.exploration.ExplorationViewModel", ((Provider) explorationViewModelProvider)).put("com.dorlanor.ui.social.giftcode.GiftCodeViewModel", ((Provider) giftCodeViewModelProvider)).put("com.dorlanor.ui.social.gift.GiftViewModel", ((Provider) giftViewModelProvider)).put("com.dorlanor.ui.social.invite.InviteViewModel", ((Provider) inviteViewModelProvider)).put("com.dorlanor.ui.military.MilitaryViewModel", ((Provider) militaryViewModelProvider)).put("com.dorlanor.ui.social.report.ReportViewModel", ((Provider) reportViewModelProvider)).put("com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel", ((Provider) resourceLogViewModelProvider)).put("com.dorlanor.ui.resource.viewmodel.ResourceViewModel", ((Provider) resourceViewModelProvider)).put("com.dorlanor.ui.technology.TechViewModel", ((Provider) techViewModelProvider)).put("com.dorlanor.ui.social.trade.TradeViewModel", ((Provider) tradeViewModelProvider)).put("com.dorlanor.ui.exploration.TreasureChestViewModel", ((Provider) treasureChestViewModelProvider)).build());
    }

    /**
     * No view model here takes assisted arguments, so this map is always empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Dispatches view model construction by id. It holds viewModelCImpl to reach the per-component
     * use-case methods and the SavedStateHandle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a complete view model with fresh use cases. Singletons are pulled from
        // singletonCImpl, so repeated get() calls share data but not use-case objects.
        switch (id) {
          // Nine arguments. The resource and building repositories passed directly are the same
          // objects already held inside the use cases passed alongside them.
          case 0: {
            // com.dorlanor.ui.building.BuildingViewModel 
            return (T) new BuildingViewModel(viewModelCImpl.assignLaborUseCase(), viewModelCImpl.createBuildingUseCase(), viewModelCImpl.upgradeBuildingUseCase(), viewModelCImpl.getBuildingsUseCase(), viewModelCImpl.getBuildingStatisticsUseCase(), viewModelCImpl.manageGuidePreferenceUseCase(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.buildingRepositoryImplProvider.get(), viewModelCImpl.produceResourcesUseCase());
          }

          // ImportCardUseCase is made with no dependencies, directly in this case.
          case 1: {
            // com.dorlanor.ui.social.card.CardViewModel 
            return (T) new CardViewModel(viewModelCImpl.createCardUseCase(), new ImportCardUseCase());
          }

          // The detail view model reads its state from this component's SavedStateHandle plus the
          // shared exploration repository.
          case 2: {
            // com.dorlanor.ui.exploration.ExplorationDetailViewModel 
            return (T) new ExplorationDetailViewModel(singletonCImpl.explorationRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle);
          }

          case 3: {
            // com.dorlanor.ui.exploration.ExplorationReportDetailViewModel 
            return (T) new ExplorationReportDetailViewModel(singletonCImpl.explorationRepositoryImplProvider.get(), singletonCImpl.militaryRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle);
          }

          case 4: {
            // com.dorlanor.ui.exploration.ExplorationReportListViewModel 
            return (T) new ExplorationReportListViewModel(singletonCImpl.explorationRepositoryImplProvider.get());
          }

          // Eleven arguments, including two separate GenerateExplorationEventsUseCase instances
          // (one direct, one inside UpdateLiveEventsUseCase) and a dependency-free
          // GetExplorationModeUseCase created inline.
          case 5: {
            // com.dorlanor.ui.exploration.ExplorationViewModel 
            return (T) new ExplorationViewModel(viewModelCImpl.dispatchExplorationUseCase(), singletonCImpl.explorationRepositoryImplProvider.get(), singletonCImpl.militaryRepositoryImplProvider.get(), viewModelCImpl.manageGuidePreferenceUseCase(), viewModelCImpl.getUnlockedExplorationTiersUseCase(), viewModelCImpl.instantCompleteExplorationUseCase(), singletonCImpl.gemAccountRepositoryImplProvider.get(), viewModelCImpl.generateExplorationEventsUseCase(), new GetExplorationModeUseCase(), viewModelCImpl.updateLiveEventsUseCase(), viewModelCImpl.savedStateHandle);
          }

          case 6: {
            // com.dorlanor.ui.social.giftcode.GiftCodeViewModel 
            return (T) new GiftCodeViewModel(viewModelCImpl.redeemGiftCodeUseCase());
          }

          case 7: {
            // com.dorlanor.ui.social.gift.GiftViewModel 
            return (T) new GiftViewModel(viewModelCImpl.createGiftUseCase(), viewModelCImpl.importGiftUseCase());
          }

          case 8: {
            // com.dorlanor.ui.social.invite.InviteViewModel 
            return (T) new InviteViewModel(viewModelCImpl.generateInviteCodeUseCase(), viewModelCImpl.redeemInviteCodeUseCase(), singletonCImpl.sessionRepositoryImplProvider.get());
          }

          // MilitaryViewModel receives three military use cases, guide preferences, two singleton
          // repositories and the SavedStateHandle.
          case 9: {
            // com.dorlanor.ui.military.MilitaryViewModel 
            return (T) new MilitaryViewModel(viewModelCImpl.trainMilitaryUseCase(), viewModelCImpl.equipMilitaryUseCase(), viewModelCImpl.treatInjuredUnitUseCase(), viewModelCImpl.manageGuidePreferenceUseCase(), singletonCImpl.resourceRepositoryImplProvider.get(), singletonCImpl.militaryRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle);
          }

          // Both report use cases are constructed inline with no dependencies.
          case 10: {
            // com.dorlanor.ui.social.report.ReportViewModel 
            return (T) new ReportViewModel(new ExportReportUseCase(), new ImportReportUseCase());
          }

          case 11: {
            // com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel 
            return (T) new ResourceLogViewModel(singletonCImpl.resourceRepositoryImplProvider.get());
          }

          // Ten arguments that mix scopes. performDailyConsumptionUseCase and
          // growPopulationUseCase come from singletonCImpl, BuildingProductionService is the
          // cached singleton, and the remaining use cases are built by this component.
          case 12: {
            // com.dorlanor.ui.resource.viewmodel.ResourceViewModel 
            return (T) new ResourceViewModel(viewModelCImpl.getResourcesUseCase(), viewModelCImpl.initializeAccountResourcesUseCase(), viewModelCImpl.produceResourcesUseCase(), singletonCImpl.performDailyConsumptionUseCase(), singletonCImpl.buildingProductionServiceProvider.get(), viewModelCImpl.calculateOfflineResourcesUseCase(), viewModelCImpl.calculateOfflineResearchUseCase(), singletonCImpl.buildingRepositoryImplProvider.get(), viewModelCImpl.recruitLaborUseCase(), singletonCImpl.growPopulationUseCase());
          }

          // Receives a CompleteResearchUseCase made by singletonCImpl. It is distinct from the one
          // held by ResearchCompletionWorker, though both share the technology repository.
          case 13: {
            // com.dorlanor.ui.technology.TechViewModel 
            return (T) new TechViewModel(viewModelCImpl.initializeTechnologiesUseCase(), viewModelCImpl.getTechnologiesUseCase(), viewModelCImpl.startResearchUseCase(), singletonCImpl.completeResearchUseCase(), viewModelCImpl.checkResearchLimitUseCase(), viewModelCImpl.manageGuidePreferenceUseCase());
          }

          case 14: {
            // com.dorlanor.ui.social.trade.TradeViewModel 
            return (T) new TradeViewModel(viewModelCImpl.createTradeRequestUseCase(), viewModelCImpl.confirmTradeUseCase(), viewModelCImpl.completeTradeUseCase());
          }

          // Uses the treasure-chest and resource repositories directly, as well as through the two
          // chest use cases. All of these share the same repository objects.
          case 15: {
            // com.dorlanor.ui.exploration.TreasureChestViewModel 
            return (T) new TreasureChestViewModel(singletonCImpl.treasureChestRepositoryImplProvider.get(), singletonCImpl.resourceRepositoryImplProvider.get(), viewModelCImpl.getPendingTreasureChestsUseCase(), viewModelCImpl.openTreasureChestUseCase(), viewModelCImpl.savedStateHandle);
          }

          // Thrown only for an id outside 0 to 15, which initialize never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Internal implementation of {@link ActivityRetainedC}
   */
  private static final class ActivityRetainedCImpl extends DorlaNorApp_HiltComponents.ActivityRetainedC {
    /**
     * The retained component keeps only the singleton reference plus its own lifecycle provider.
     * Activity components created from it all share this one retained component.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-wrapped, so a single ActivityRetainedLifecycle exists per retained component.
     * Every getActivityRetainedLifecycle call returns that one.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The holder argument is passed on to initialize but is not kept as a field.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only case in this component's SwitchingProvider.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call gives a new activity builder bound to this retained component, so activities
     * recreated under it reach the same retained state.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the cached lifecycle object, created on the first call.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // A single binding lives here; any other id fails with AssertionError.
        switch (id) {
          case 0: {
            // dagger.hilt.android.ActivityRetainedLifecycle 
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Internal implementation of {@link ServiceC}
   */
  private static final class ServiceCImpl extends DorlaNorApp_HiltComponents.ServiceC {
    /**
     * Holds only the singleton reference. Services resolve every binding from the application-wide
     * graph.
     */
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The service argument is not stored; only the singleton reference is kept.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Collects the SavedStateHandleHolder that build() requires before making a retained component.
   */
  private static final class ActivityRetainedCBuilder implements DorlaNorApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects a null holder immediately with NullPointerException.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public DorlaNorApp_HiltComponents.ActivityRetainedC build() {
      // build() throws IllegalStateException if no holder was set; the setter has already
      // rejected null.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Collects the Service that build() requires before making a service component.
   */
  private static final class ServiceCBuilder implements DorlaNorApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DorlaNorApp_HiltComponents.ServiceC build() {
      // build() throws IllegalStateException if no service was set; the setter has already
      // rejected null.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Collects the View for a component whose parent is an activity and not a fragment.
   */
  private static final class ViewCBuilder implements DorlaNorApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Fails with IllegalStateException if view() was never called. The view itself is already
     * known to be non-null from the setter.
     */
    @Override
    public DorlaNorApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * A view model component needs both a SavedStateHandle and a ViewModelLifecycle; the two setters
   * may be called in either order.
   */
  private static final class ViewModelCBuilder implements DorlaNorApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both checks must pass before construction. A builder with only one of the two set throws
     * IllegalStateException naming the missing type.
     */
    @Override
    public DorlaNorApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Collects the Activity before building an activity component under the given retained
   * component.
   */
  private static final class ActivityCBuilder implements DorlaNorApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was never called, so an activity component always
     * has its activity.
     */
    @Override
    public DorlaNorApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Collects the Fragment. The new component inherits this builder's singleton, retained and
   * activity references.
   */
  private static final class FragmentCBuilder implements DorlaNorApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if no fragment was set, and only then builds the fragment
     * component.
     */
    @Override
    public DorlaNorApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view component beneath a fragment, passing all four ancestors so lookups can resolve
   * upward through the fragment.
   */
  private static final class ViewWithFragmentCBuilder implements DorlaNorApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires the view to be set. The new component receives the fragment component from this
     * builder's constructor as its nearest parent.
     */
    @Override
    public DorlaNorApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }
}
