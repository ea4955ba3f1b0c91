package com.dorlanor

import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.dorlanor.testing.FakeAndroidKeyStore
import com.dorlanor.testing.resetWorkManager
import com.dorlanor.util.scheduling.ExplorationCalculationWorker
import com.dorlanor.util.scheduling.TreasureChestExpirationWorker
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App start: the manifest's DorlaNorApp is injected from the graph, logs to its file and schedules its four jobs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        // Runs before this test's application is created (its EncryptionService needs the keystore,
        // and WorkManager then initialises for this application).
        @BeforeClass @JvmStatic
        fun beforeAppStart() {
            FakeAndroidKeyStore.install()
            resetWorkManager()
        }
    }

    @Test
    fun appIsInjectedAndSchedulesItsBackgroundJobs() {
        val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
        // The first and the last field the graph injects (an unset lateinit would throw).
        assertNotNull(app.encryptionService)
        assertNotNull(app.workManagerScheduler)
        assertTrue(app.workerFactory is HiltWorkerFactory)

        val workManager = WorkManagerImpl.getInstance(app)
        assertSame(app.workerFactory, workManager.configuration.workerFactory)
        listOf(
            "log_cleanup_work",
            "DataCleanupWorker",
            ExplorationCalculationWorker.WORK_NAME,
            TreasureChestExpirationWorker.WORK_NAME
        ).forEach { name ->
            assertFalse(name, workManager.getWorkInfosForUniqueWork(name).get().isEmpty())
        }

        // Its logging tree writes the start lines to files/logs (in the background).
        val log = File(app.filesDir, "logs/doomsday_fortress.log")
        val end = System.currentTimeMillis() + 5_000
        while (!(log.exists() && "Gameplay systems ready" in log.readText()) && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(log.readText().contains("[INFO] [APP] Doomsday Fortress initialized"))
    }
}
