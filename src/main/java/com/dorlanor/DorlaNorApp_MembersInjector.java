/*
 * Sets the dependency fields of a DorlaNorApp object. The injector is built once through create or
 * the constructor with fifteen Provider objects. Later, injectMembers pulls one value from each
 * provider and passes it to the matching static setter. The providers sit in final fields and are
 * never replaced, so one injector can serve any number of DorlaNorApp objects. Each setter can
 * also be called alone to write a single field. A provider that throws during injectMembers stops
 * the remaining writes, so fields written before it stay set.
 */
package com.dorlanor;

import androidx.hilt.work.HiltWorkerFactory;

import com.dorlanor.domain.repository.BuildingRepository;
import com.dorlanor.domain.repository.GemAccountRepository;
import com.dorlanor.domain.repository.InviteRepository;
import com.dorlanor.domain.repository.ResourceRepository;
import com.dorlanor.domain.repository.SecurityQuestionRepository;
import com.dorlanor.domain.repository.SessionRepository;
import com.dorlanor.domain.repository.SystemLogRepository;
import com.dorlanor.domain.repository.TechnologyRepository;
import com.dorlanor.domain.repository.UserGuidePreferenceRepository;
import com.dorlanor.domain.repository.UserRepository;
import com.dorlanor.domain.usecase.BackupGameDataUseCase;
import com.dorlanor.domain.usecase.RestoreGameDataUseCase;
import com.dorlanor.util.crypto.EncryptionService;
import com.dorlanor.util.scheduling.WorkManagerScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of DorlaNorApp from fifteen providers. The instances are not
 * stored here, so each injectMembers call asks every provider again. Whether that returns a shared
 * or a fresh object depends on how each binding is scoped. The warning suppressions only quiet the
 * build and have no effect at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DorlaNorApp_MembersInjector implements MembersInjector<DorlaNorApp> {
  // Each provider field is assigned once, in the constructor, and is not checked for null. A null
  // provider is not caught there and fails only later, when injectMembers calls get on it.
  private final Provider<EncryptionService> encryptionServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SecurityQuestionRepository> securityQuestionRepositoryProvider;

  private final Provider<SystemLogRepository> systemLogRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<TechnologyRepository> technologyRepositoryProvider;

  private final Provider<GemAccountRepository> gemAccountRepositoryProvider;

  private final Provider<UserGuidePreferenceRepository> userGuidePreferenceRepositoryProvider;

  private final Provider<InviteRepository> inviteRepositoryProvider;

  private final Provider<BackupGameDataUseCase> backupGameDataUseCaseProvider;

  private final Provider<RestoreGameDataUseCase> restoreGameDataUseCaseProvider;

  // Only providers are kept, never the objects they produce. Building the injector therefore asks
  // for none of these dependencies; they are requested only inside injectMembers.
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<WorkManagerScheduler> workManagerSchedulerProvider;

  // All fifteen parameters have different types. Passing two providers in the wrong order is
  // rejected at compile time rather than wiring the wrong field.
  public DorlaNorApp_MembersInjector(
      Provider<EncryptionService> encryptionServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SecurityQuestionRepository> securityQuestionRepositoryProvider,
      Provider<SystemLogRepository> systemLogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TechnologyRepository> technologyRepositoryProvider,
      Provider<GemAccountRepository> gemAccountRepositoryProvider,
      Provider<UserGuidePreferenceRepository> userGuidePreferenceRepositoryProvider,
      Provider<InviteRepository> inviteRepositoryProvider,
      Provider<BackupGameDataUseCase> backupGameDataUseCaseProvider,
      Provider<RestoreGameDataUseCase> restoreGameDataUseCaseProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<WorkManagerScheduler> workManagerSchedulerProvider) {
    this.encryptionServiceProvider = encryptionServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.securityQuestionRepositoryProvider = securityQuestionRepositoryProvider;
    this.systemLogRepositoryProvider = systemLogRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.technologyRepositoryProvider = technologyRepositoryProvider;
    this.gemAccountRepositoryProvider = gemAccountRepositoryProvider;
    this.userGuidePreferenceRepositoryProvider = userGuidePreferenceRepositoryProvider;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.backupGameDataUseCaseProvider = backupGameDataUseCaseProvider;
    this.restoreGameDataUseCaseProvider = restoreGameDataUseCaseProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.workManagerSchedulerProvider = workManagerSchedulerProvider;
  }

  // Forwards the providers to the constructor in the same order and adds no checks or caching. Two
  // calls give two separate injectors that reference the same provider objects.
  public static MembersInjector<DorlaNorApp> create(
      Provider<EncryptionService> encryptionServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SecurityQuestionRepository> securityQuestionRepositoryProvider,
      Provider<SystemLogRepository> systemLogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<TechnologyRepository> technologyRepositoryProvider,
      Provider<GemAccountRepository> gemAccountRepositoryProvider,
      Provider<UserGuidePreferenceRepository> userGuidePreferenceRepositoryProvider,
      Provider<InviteRepository> inviteRepositoryProvider,
      Provider<BackupGameDataUseCase> backupGameDataUseCaseProvider,
      Provider<RestoreGameDataUseCase> restoreGameDataUseCaseProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<WorkManagerScheduler> workManagerSchedulerProvider) {
    return new DorlaNorApp_MembersInjector(encryptionServiceProvider, userRepositoryProvider, securityQuestionRepositoryProvider, systemLogRepositoryProvider, sessionRepositoryProvider, resourceRepositoryProvider, buildingRepositoryProvider, technologyRepositoryProvider, gemAccountRepositoryProvider, userGuidePreferenceRepositoryProvider, inviteRepositoryProvider, backupGameDataUseCaseProvider, restoreGameDataUseCaseProvider, workerFactoryProvider, workManagerSchedulerProvider);
  }

  // Writes the fields in declaration order, from the encryption service to the scheduler. Each
  // value is fetched just before its setter runs. If the ninth provider, for the gem account
  // repository, throws, the first eight fields are already written. The remaining seven keep
  // whatever values they held before the call.
  @Override
  public void injectMembers(DorlaNorApp instance) {
    // The instance is not checked for null here. With a null instance, get still runs on the first
    // provider, and the setter's field write then fails, so no field is written.
    injectEncryptionService(instance, encryptionServiceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSecurityQuestionRepository(instance, securityQuestionRepositoryProvider.get());
    injectSystemLogRepository(instance, systemLogRepositoryProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectResourceRepository(instance, resourceRepositoryProvider.get());
    injectBuildingRepository(instance, buildingRepositoryProvider.get());
    injectTechnologyRepository(instance, technologyRepositoryProvider.get());
    injectGemAccountRepository(instance, gemAccountRepositoryProvider.get());
    injectUserGuidePreferenceRepository(instance, userGuidePreferenceRepositoryProvider.get());
    injectInviteRepository(instance, inviteRepositoryProvider.get());
    injectBackupGameDataUseCase(instance, backupGameDataUseCaseProvider.get());
    injectRestoreGameDataUseCase(instance, restoreGameDataUseCaseProvider.get());
    // The worker factory is fetched and stored like any other dependency. The injector places no
    // extra ordering rule on it beyond its position near the end of the sequence.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectWorkManagerScheduler(instance, workManagerSchedulerProvider.get());
  }

  // Each static setter writes one field directly, so the field on DorlaNorApp must not be
  // private. The value is stored as given, including null, which lets code set one field without
  // building the full provider set.
  public static void injectEncryptionService(DorlaNorApp instance,
      EncryptionService encryptionService) {
    // A plain assignment with no guard. Calling a setter a second time overwrites the field, even
    // if other code already holds and uses the earlier value.
    instance.encryptionService = encryptionService;
  }

  public static void injectUserRepository(DorlaNorApp instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSecurityQuestionRepository(DorlaNorApp instance,
      SecurityQuestionRepository securityQuestionRepository) {
    instance.securityQuestionRepository = securityQuestionRepository;
  }

  public static void injectSystemLogRepository(DorlaNorApp instance,
      SystemLogRepository systemLogRepository) {
    instance.systemLogRepository = systemLogRepository;
  }

  public static void injectSessionRepository(DorlaNorApp instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectResourceRepository(DorlaNorApp instance,
      ResourceRepository resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }

  public static void injectBuildingRepository(DorlaNorApp instance,
      BuildingRepository buildingRepository) {
    instance.buildingRepository = buildingRepository;
  }

  public static void injectTechnologyRepository(DorlaNorApp instance,
      TechnologyRepository technologyRepository) {
    instance.technologyRepository = technologyRepository;
  }

  public static void injectGemAccountRepository(DorlaNorApp instance,
      GemAccountRepository gemAccountRepository) {
    instance.gemAccountRepository = gemAccountRepository;
  }

  public static void injectUserGuidePreferenceRepository(DorlaNorApp instance,
      UserGuidePreferenceRepository userGuidePreferenceRepository) {
    instance.userGuidePreferenceRepository = userGuidePreferenceRepository;
  }

  public static void injectInviteRepository(DorlaNorApp instance,
      InviteRepository inviteRepository) {
    instance.inviteRepository = inviteRepository;
  }

  public static void injectBackupGameDataUseCase(DorlaNorApp instance,
      BackupGameDataUseCase backupGameDataUseCase) {
    instance.backupGameDataUseCase = backupGameDataUseCase;
  }

  public static void injectRestoreGameDataUseCase(DorlaNorApp instance,
      RestoreGameDataUseCase restoreGameDataUseCase) {
    instance.restoreGameDataUseCase = restoreGameDataUseCase;
  }

  public static void injectWorkerFactory(DorlaNorApp instance,
      HiltWorkerFactory workerFactory) {
    // Stores the factory as given. Nothing here checks that the field was empty before, so a
    // second injection replaces the first factory.
    instance.workerFactory = workerFactory;
  }

  public static void injectWorkManagerScheduler(DorlaNorApp instance,
      WorkManagerScheduler workManagerScheduler) {
    // Like the other setters, this one keeps no reference to the instance. The injector therefore
    // holds no state tied to any particular DorlaNorApp between calls.
    instance.workManagerScheduler = workManagerScheduler;
  }
}
