/*
 * Sets up the application process: Hilt injects the repositories, services and use cases below,
 * then onCreate plants a file-backed Timber tree and enqueues the app-wide background jobs through
 * four schedulers. WorkManager gets the injected HiltWorkerFactory from workManagerConfiguration,
 * so the workers it creates can receive injected dependencies. Jobs for a single account are
 * started separately through scheduleAccountJobs, which other code can reach with from(context).
 */
package com.dorlanor

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.GemAccountRepository
import com.dorlanor.domain.repository.InviteRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SecurityQuestionRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.domain.repository.SystemLogRepository
import com.dorlanor.domain.repository.TechnologyRepository
import com.dorlanor.domain.repository.UserGuidePreferenceRepository
import com.dorlanor.domain.repository.UserRepository
import com.dorlanor.domain.usecase.BackupGameDataUseCase
import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase
import com.dorlanor.domain.usecase.RestoreGameDataUseCase
import com.dorlanor.util.crypto.EncryptionService
import com.dorlanor.util.logging.FileLoggingTree
import com.dorlanor.util.scheduling.DailyConsumptionScheduler
import com.dorlanor.util.scheduling.DataCleanupScheduler
import com.dorlanor.util.scheduling.ExplorationCalculationScheduler
import com.dorlanor.util.scheduling.LogCleanupWorker
import com.dorlanor.util.scheduling.TreasureChestExpirationScheduler
import com.dorlanor.util.scheduling.WorkManagerScheduler
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp(Application::class)
class DorlaNorApp : Hilt_DorlaNorApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var buildingRepository: BuildingRepository

    @Inject
    lateinit var resourceRepository: ResourceRepository

    @Inject
    lateinit var technologyRepository: TechnologyRepository

    @Inject
    lateinit var gemAccountRepository: GemAccountRepository

    @Inject
    lateinit var sessionRepository: SessionRepository

    @Inject
    lateinit var securityQuestionRepository: SecurityQuestionRepository

    @Inject
    lateinit var inviteRepository: InviteRepository

    @Inject
    lateinit var systemLogRepository: SystemLogRepository

    @Inject
    lateinit var userGuidePreferenceRepository: UserGuidePreferenceRepository

    @Inject
    lateinit var encryptionService: EncryptionService

    @Inject
    lateinit var workManagerScheduler: WorkManagerScheduler

    @Inject
    lateinit var backupGameDataUseCase: BackupGameDataUseCase

    @Inject
    lateinit var restoreGameDataUseCase: RestoreGameDataUseCase

    /**
     * WorkManager builds its configuration from this getter. It reads the lateinit workerFactory,
     * so asking for it before injection has run would throw.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // The generated Hilt base class injects the fields inside super.onCreate, so every
        // lateinit field here is usable only after this call.
        super.onCreate()

        // Logging is planted first so that the scheduling step's log line, and any Timber output
        // after it, reach the file tree.
        initializeLogging()
        initializeScheduling()
    }

    private fun initializeLogging() {
        // Each call to plant adds another tree. This runs once per process, from onCreate.
        Timber.plant(FileLoggingTree(this))
        Timber.tag("APP").i("Doomsday Fortress initialized")
        Timber.tag("SYSTEM").i("Application version: 1.8.3 (21)")
        Timber.tag("SYSTEM").i("Build type: RELEASE")
        Timber.tag("AUTH").i("Authentication system ready")
        Timber.tag("GAMEPLAY").i("Gameplay systems ready")
    }

    /**
     * These jobs take no account id and use applicationContext, so no Activity is kept by the
     * schedulers.
     */
    private fun initializeScheduling() {
        // Schedule log cleanup
        LogCleanupWorker.schedule(applicationContext)

        // Schedule data cleanup
        DataCleanupScheduler.getInstance(applicationContext).schedule()

        // Schedule exploration calculations
        ExplorationCalculationScheduler.schedule(applicationContext)

        // Schedule treasure chest expiration
        TreasureChestExpirationScheduler.schedule(applicationContext)

        Timber.tag("SYSTEM").i("Background tasks scheduled")
    }

    /**
     * Starts an account's periodic jobs once its session is created: labour growth and daily
     * food consumption. The committed graph does not provide DailyConsumptionScheduler, so it is
     * built here as ResourceViewModelFactory builds its use cases.
     */
    fun scheduleAccountJobs(accountId: String) {
        // Uses the injected workManagerScheduler, so this must not be called before onCreate has
        // run. The 24L is passed through as is, and its meaning is set by
        // schedulePopulationGrowth.
        workManagerScheduler.schedulePopulationGrowth(accountId, 24L)
        // A new scheduler and use case are built on every call. Only the injected
        // resourceRepository is shared between them.
        DailyConsumptionScheduler(this, PerformDailyConsumptionUseCase(resourceRepository)).scheduleConsumption(accountId)
    }

    companion object {
        /**
         * Casts the application context, so this works only in a process whose Application is
         * DorlaNorApp. Any other Application class throws ClassCastException.
         */
        fun from(context: Context): DorlaNorApp {
            return context.applicationContext as DorlaNorApp
        }
    }
}
