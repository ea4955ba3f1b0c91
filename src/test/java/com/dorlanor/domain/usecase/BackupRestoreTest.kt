/*
 * Round-trips one account's resource amounts and building levels through a backup file on an
 * in-memory Room database. The test records the starting food and farm level, writes a backup,
 * changes both values and restores. Getting back exactly the recorded values, not the changed
 * values plus the saved ones, shows that restore sets rather than adds. The test then edits one
 * number in the file text and expects the restore to fail. The resource repository wraps a
 * BuildingRepositoryImpl on the same database, so one repository covers both amounts and levels.
 */
package com.dorlanor.domain.usecase

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import java.io.File
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J32/J33: a backup file restores the saved amounts and levels (set, not added); a changed file is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupRestoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the DAO calls run on the test thread. The database lives only in
     * memory and is closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val resources = ResourceRepositoryImpl(
        db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(),
        BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
    )
    /**
     * The same path is written by the backup, read by both restores and edited in place between
     * them.
     */
    private val file = File(context.getExternalFilesDir(null), "backups/doomsday_fortress_backup_test.json")

    @After
    fun close() = db.close()

    @Test
    fun restoreSetsSavedValuesAndRejectsEditedFile() = runTest {
        resources.initializeResources("acc")
        val food = resources.getResource("acc", ResourceType.FOOD)!!.currentAmount
        val farmLevel = resources.getBuilding("acc", BuildingType.FARM)!!.level
        // The backup is taken while food and farm level still hold the values recorded above.
        assertTrue(BackupGameDataUseCase(resources)(context, "acc", file).isSuccess)

        // Food set to 7 and the farm raised two levels give the restore something to undo, and
        // each must return to its saved value.
        resources.updateResourceAmount("acc", ResourceType.FOOD, 7, "test")
        resources.updateBuildingLevel("acc", BuildingType.FARM, farmLevel + 2)
        val restored = RestoreGameDataUseCase(resources)(context, "acc", file).getOrThrow()

        assertEquals(food, resources.getResource("acc", ResourceType.FOOD)!!.currentAmount)
        assertEquals(farmLevel, resources.getBuilding("acc", BuildingType.FARM)!!.level)
        assertTrue(restored.details.resourcesRestored > 0)

        // The pattern expects one space after the colon in the written JSON. Only the saved food
        // becomes 999 and the rest of the file is left as it was, so the refusal comes from that
        // one changed number.
        file.writeText(file.readText().replace("\"currentAmount\": $food", "\"currentAmount\": 999"))
        assertTrue(RestoreGameDataUseCase(resources)(context, "acc", file).isFailure)
    }
}
