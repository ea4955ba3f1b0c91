/*
 * Checks the recruit and import rules straight on the repositories and use cases over the database
 * AppModule provides, with no UI. open builds the building and resource repositories for each test
 * and close shuts the database again; account inserts a uniquely named user row and seeds its
 * resources. Each test then calls a use case as a function and compares its Result, failure
 * messages and stored amounts.
 */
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
import com.dorlanor.testing.AppTestRunner
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The rules under J11 (recruit costs and refusals) and J13 (what an import refuses), on the app's database. */
@RunWith(AppTestRunner::class)
class ResourceRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var resources: ResourceRepositoryImpl

    @Before
    fun open() {
        db = AppModule().provideAppDatabase(context)
        // The resource repository takes a building repository as its last dependency.
        val buildings = BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
        resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings)
    }

    @After
    fun close() = db.close()

    /** A new account with the starting resources: food 100, medical 50, labour 10 of 100. */
    private suspend fun account(): String {
        // nanoTime keeps ids distinct, so the two accounts created within one test do not collide.
        val id = "acc-" + System.nanoTime()
        // The user row goes in first; its resources are seeded right after.
        db.userAccountDao().insertAccount(UserAccountEntity(id = id, usernameEncrypted = id, passwordHash = "x", createdAt = 0))
        resources.initializeResources(id).getOrThrow()
        return id
    }

    private suspend fun amount(id: String, type: ResourceType) = resources.getResource(id, type)!!.currentAmount

    @Test
    fun recruitingCostsTenFoodAndFiveMedicalEachAndIsRefusedWithTheReason() = runBlocking {
        val recruit = RecruitLaborUseCase(BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao()), resources)
        val id = account()

        // Zero and 51 are both refused.
        assertTrue(recruit(id, 0).isFailure)
        assertTrue(recruit(id, 51).isFailure)
        // 11 recruits need 110 food; food is checked before medical.
        assertTrue(recruit(id, 11).exceptionOrNull()!!.message!!.startsWith("食物不足"))

        // 4 recruits cost 40 food and 20 medical: food 100 → 60, medical 50 → 30 and labour 10 →
        // 14.
        assertEquals(4, recruit(id, 4).getOrThrow().recruitedCount)
        assertEquals(14L, amount(id, ResourceType.LABOR))
        assertEquals(60L, amount(id, ResourceType.FOOD))
        assertEquals(30L, amount(id, ResourceType.MEDICAL))

        // With food to spare, 7 recruits need 35 medical of the 30 left.
        resources.updateResourceAmount(id, ResourceType.FOOD, 500, "test").getOrThrow()
        assertTrue(recruit(id, 7).exceptionOrNull()!!.message!!.startsWith("医疗不足"))
        resources.updateResourceAmount(id, ResourceType.LABOR, 100, "test").getOrThrow()
        // Labour at 100 already equals its limit of 100, so even one recruit is refused.
        assertTrue(recruit(id, 1).exceptionOrNull()!!.message!!.startsWith("劳动力已达上限"))
        // Refusals change nothing.
        assertEquals(500L, amount(id, ResourceType.FOOD))
        assertEquals(30L, amount(id, ResourceType.MEDICAL))
    }

    @Test
    fun importRefusesAFileThatIsNoResourceExportOrAnotherAccounts() = runBlocking {
        val import = ImportResourcesUseCase(resources)
        val id = account()
        // Carries this account's id, but an items list in place of the resources list that
        // exported files hold.
        val otherJson = File(context.cacheDir, "other.json").apply { writeText("""{"version":1,"accountId":"$id","items":[]}""") }
        assertTrue(import(context, id, otherJson).isFailure)
        val notJson = File(context.cacheDir, "other.txt").apply { writeText("FOOD=777") }
        assertTrue(import(context, id, notJson).isFailure)
        // Another account's export is refused unless allowed.
        val export = File(context.cacheDir, "export.json")
        // The export comes from a second, new account, so the import below fails on ownership
        // rather than on format.
        ExportResourcesUseCase(resources)(context, account(), export).getOrThrow()
        assertEquals("导入文件属于其他账户", import(context, id, export).exceptionOrNull()!!.message)
        // Food is still at its starting 100, so no refused import wrote anything.
        assertEquals(100L, amount(id, ResourceType.FOOD))
    }
}
