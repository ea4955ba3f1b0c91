package com.dorlanor.ui.resource

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.UserAccount as UserAccountEntity
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.ExportResourcesUseCase
import com.dorlanor.domain.usecase.ImportResourcesUseCase
import com.dorlanor.domain.usecase.building.RecruitLaborUseCase
import com.dorlanor.testing.FakeAndroidKeyStore
import com.dorlanor.testing.resetWorkManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under J11 (recruit costs and refusals) and J13 (what an import refuses), on the app's database. */
@RunWith(RobolectricTestRunner::class)
class ResourceRulesTest {
    companion object {
        // Before the application is created: its EncryptionService needs the keystore.
        @BeforeClass @JvmStatic
        fun beforeAppStart() {
            FakeAndroidKeyStore.install()
            resetWorkManager()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var resources: ResourceRepositoryImpl

    @Before
    fun open() {
        db = AppModule().provideAppDatabase(context)
        val buildings = BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
        resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings)
    }

    @After
    fun close() = db.close()

    /** A new account with the starting resources: food 100, medical 50, labour 10 of 100. */
    private suspend fun account(): String {
        val id = "acc-" + System.nanoTime()
        db.userAccountDao().insertAccount(UserAccountEntity(id = id, usernameEncrypted = id, passwordHash = "x", createdAt = 0))
        resources.initializeResources(id).getOrThrow()
        return id
    }

    private suspend fun amount(id: String, type: ResourceType) = resources.getResource(id, type)!!.currentAmount

    @Test
    fun recruitingCostsTenFoodAndFiveMedicalEachAndIsRefusedWithTheReason() = runBlocking {
        val recruit = RecruitLaborUseCase(BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao()), resources)
        val id = account()

        assertTrue(recruit(id, 0).isFailure)
        assertTrue(recruit(id, 51).isFailure)
        // 11 recruits need 110 food; food is checked before medical.
        assertTrue(recruit(id, 11).exceptionOrNull()!!.message!!.startsWith("食物不足"))

        assertEquals(4, recruit(id, 4).getOrThrow().recruitedCount)
        assertEquals(14L, amount(id, ResourceType.LABOR))
        assertEquals(60L, amount(id, ResourceType.FOOD))
        assertEquals(30L, amount(id, ResourceType.MEDICAL))

        // 60 food covers 6, 30 medical only 6: 7 is short of food, and with more food short of medical.
        resources.updateResourceAmount(id, ResourceType.FOOD, 500, "test").getOrThrow()
        assertTrue(recruit(id, 7).exceptionOrNull()!!.message!!.startsWith("医疗不足"))
        resources.updateResourceAmount(id, ResourceType.LABOR, 100, "test").getOrThrow()
        assertTrue(recruit(id, 1).exceptionOrNull()!!.message!!.startsWith("劳动力已达上限"))
        // Refusals change nothing.
        assertEquals(500L, amount(id, ResourceType.FOOD))
        assertEquals(30L, amount(id, ResourceType.MEDICAL))
    }

    @Test
    fun importRefusesAnotherAccountsFileUnlessAllowedAndAFileThatIsNoExport() = runBlocking {
        val import = ImportResourcesUseCase(resources)
        val a = account()
        val b = account()
        resources.updateResourceAmount(a, ResourceType.FOOD, 777, "test").getOrThrow()
        val file = File(context.cacheDir, "export-$a.json")
        ExportResourcesUseCase(resources)(context, a, file).getOrThrow()

        assertEquals("导入文件属于其他账户", import(context, b, file).exceptionOrNull()!!.message)
        val notAnExport = File(context.cacheDir, "other.json").apply { writeText("""{"version":1,"items":[]}""") }
        assertTrue(import(context, b, notAnExport).isFailure)
        val notJson = File(context.cacheDir, "other.txt").apply { writeText("food=777") }
        assertTrue(import(context, b, notJson).isFailure)
        assertEquals(100L, amount(b, ResourceType.FOOD))

        val result = import(context, b, file, allowDifferentAccount = true).getOrThrow()
        assertEquals(ResourceType.entries.size, result.resourcesImported)
        assertEquals(777L, amount(b, ResourceType.FOOD))
    }
}
