/*
 * Runs the repositories against the Room database built by AppModule, and runs three schema
 * migrations on tables made by hand. Before each test FakeAndroidKeyStore is installed and a fresh
 * database is opened; after the test it is closed. Repository tests make their own account row
 * with a unique id, then call the repository methods and read results back through them or the
 * DAOs. Migration tests use bareDatabase for an empty in-memory SQLite database at the old
 * version. They create the old tables with raw SQL, call the migration object's migrate directly,
 * then inspect the result with TableInfo or plain queries.
 */
package com.dorlanor.data

import android.content.Context
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.ProductionBuildingEntity
import com.dorlanor.data.local.entity.UserAccount as UserAccountEntity
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.GiftCodeRepositoryImpl
import com.dorlanor.data.repository.TechnologyRepositoryImpl
import com.dorlanor.data.repository.UserRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.LoginResult
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.usecase.LoginUseCase
import com.dorlanor.testing.FakeAndroidKeyStore
import com.dorlanor.util.crypto.EncryptionService
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The repositories on the real database, opened through the app's own builder
 * (AppModule.provideAppDatabase) with the committed schema on a fresh context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // DorlaNorApp is still staged out
class RepositoriesOnDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Installed before the database is opened and before any EncryptionService is created in
        // the test, so whatever it sets up is already in place for both.
        FakeAndroidKeyStore.install()
        db = AppModule().provideAppDatabase(context)
    }

    @After
    fun close() = db.close()

    /** An account row for the tables whose account column is a foreign key to user_accounts. */
    private suspend fun account(): String {
        // The nanoTime suffix gives each call a distinct id, so repeated calls never collide on
        // the account's primary key.
        val id = "acc-" + System.nanoTime()
        db.userAccountDao().insertAccount(UserAccountEntity(id = id, usernameEncrypted = id, passwordHash = "x", createdAt = 0))
        return id
    }

    /**
     * A new BuildingRepositoryImpl on the current database; resource tests need one as a
     * constructor argument.
     */
    private fun buildings() = BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())

    @Test
    fun accountsAreCreatedFoundAndLoggedInto() = runBlocking {
        // The database opened by the app's builder must be at version 19, the version
        // MIGRATION_18_19 below leads to.
        assertEquals(19, db.openHelper.writableDatabase.version)
        // EncryptionService is built on the test context, after FakeAndroidKeyStore has been
        // installed in open().
        val users = UserRepositoryImpl(db.userAccountDao(), EncryptionService(context))

        val alice = users.createAccount("alice", "secret-pass-1").getOrThrow()
        // A second account must not replace the first (user_accounts has a unique stored-name index).
        val bob = users.createAccount("bob", "secret-pass-2").getOrThrow()

        // Each name looked up after both accounts exist returns its own id, so the second insert
        // did not replace the first.
        assertEquals(alice.id, users.getAccountByUsername("alice")?.id)
        assertEquals(bob.id, users.getAccountByUsername("bob")?.id)
        // Reusing a taken name is a failed Result, not an exception.
        assertTrue(users.createAccount("alice", "another-pass").isFailure)
        assertTrue(users.verifyCredentials("alice", "secret-pass-1") is LoginResult.Success)
        assertTrue(users.verifyCredentials("alice", "wrong-pass") is LoginResult.InvalidCredentials)
        // LoginUseCase is invoked as a function and returns a Flow; first() takes its first
        // emitted result.
        assertTrue(LoginUseCase(users)("alice", "secret-pass-1").first() is LoginResult.Success)
    }

    @Test
    fun resourcesAreCreditedAndSpent() = runBlocking {
        val id = account()
        val resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings())
        resources.initializeResources(id).getOrThrow()
        val start = resources.getResource(id, ResourceType.FOOD)!!.currentAmount

        // The produced amount is given as a Double and comes back as a whole Long: 30.0 becomes
        // 30.
        assertEquals(mapOf(ResourceType.FOOD to 30L), resources.produceResources(id, mapOf(ResourceType.FOOD to 30.0)).getOrThrow())
        resources.consumeResources(id, mapOf(ResourceType.FOOD to 20L)).getOrThrow()
        // 30 added and 20 spent leave the stored food 10 above where it started.
        assertEquals(start + 10, resources.getResource(id, ResourceType.FOOD)!!.currentAmount)

        // Spending more than is stored is refused and leaves the amount unchanged.
        assertTrue(resources.consumeResources(id, mapOf(ResourceType.FOOD to start + 11)).isFailure)
        // start + 11 is one more than the start + 10 now stored, so the refusal must leave the
        // amount at start + 10.
        assertEquals(start + 10, resources.getResource(id, ResourceType.FOOD)!!.currentAmount)
    }

    @Test
    fun foodProducedDuringALongOfflineSpellIsEatenNotLost() = runBlocking {
        val id = account()
        val resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings())
        resources.initializeResources(id).getOrThrow()
        // One laborer is set, so there is one mouth to feed during the offline spell.
        resources.updateResourceAmount(id, ResourceType.LABOR, 1, "one laborer").getOrThrow()
        // A farm making the one food an hour that the one laborer eats.
        db.productionBuildingDao().update(ProductionBuildingEntity(id, BuildingType.FARM.name, 1, 1, 1.0, 1.0))
        // Food is read after the farm update and before the offline calculation, so the check
        // compares only that calculation.
        val food = resources.getResource(id, ResourceType.FOOD)!!.currentAmount

        // Eight days take the estimate for spells over a week.
        resources.calculateOfflineResources(id, TimeUnit.DAYS.toMillis(8)).getOrThrow()
        // Eight days are 192 hours. At one food made and one eaten each hour, the net is 192 − 192
        // = 0, so the amount must equal the earlier reading.
        assertEquals(food, resources.getResource(id, ResourceType.FOOD)!!.currentAmount)
    }

    /** An empty in-memory database at [version], for running one migration on tables made by hand. */
    private fun bareDatabase(version: Int) = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).callback(object : SupportSQLiteOpenHelper.Callback(version) {
            // No tables are created here, so each migration test starts from an empty database and
            // builds the old schema itself.
            override fun onCreate(db: SupportSQLiteDatabase) {}
            // A no-op upgrade means opening at the given version runs no steps; the migration
            // under test is called by hand instead.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }).build()
    )

    @Test
    fun version10ImportedCardsUpgradeToTheTableRoomChecks() {
        // The helper has no name, so the database lives in memory and is gone after
        // helper.close().
        val helper = bareDatabase(10)
        val v10 = helper.writableDatabase
        v10.execSQL(
            "CREATE TABLE imported_cards (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, account_id TEXT NOT NULL, " +
                "card_account_id TEXT NOT NULL, territory_name TEXT NOT NULL, level INTEGER NOT NULL, population INTEGER NOT NULL, " +
                "resources TEXT NOT NULL, created_at TEXT NOT NULL, imported_at INTEGER NOT NULL)"
        )
        // One row is inserted before migrating, so the test can check that data survives the table
        // rebuild.
        v10.execSQL("INSERT INTO imported_cards VALUES (1, 'a1', 'c1', 'Ruins', 2, 30, '{}', '2026-01-01T00:00:00Z', 0)")

        AppDatabase.MIGRATION_10_11.migrate(v10)
        // What AppDatabase_Impl validates on opening: no foreign key, one unique (account_id, card_account_id) index.
        val cards = TableInfo.read(v10, "imported_cards")
        // Foreign keys must be empty: Room compares this table info on opening, and any extra key
        // would fail that check.
        assertEquals(emptySet<TableInfo.ForeignKey>(), cards.foreignKeys)
        // Exactly one index may exist; it must be unique and cover account_id then card_account_id
        // in that order.
        assertEquals(listOf(true to listOf("account_id", "card_account_id")), cards.indices!!.map { it.unique to it.columns })
        // The inserted card's card_account_id "c1" must still be there after the migration.
        v10.query("SELECT card_account_id FROM imported_cards").use { assertTrue(it.moveToFirst()); assertEquals("c1", it.getString(0)) }
        helper.close()
    }

    @Test
    fun version14MissionsAreCarriedIntoVersion15() {
        val helper = bareDatabase(14)
        val v14 = helper.writableDatabase
        // The version 14 tables as migrations 4-5 and 13-14 leave them (snake_case, tier added).
        v14.execSQL("CREATE TABLE military_units (id TEXT PRIMARY KEY NOT NULL)")
        v14.execSQL(
            "CREATE TABLE exploration_missions (id TEXT PRIMARY KEY NOT NULL, account_id TEXT NOT NULL, " +
                "military_unit_id TEXT NOT NULL, site_type TEXT NOT NULL, start_time INTEGER NOT NULL, " +
                "estimated_end_time INTEGER NOT NULL, actual_end_time INTEGER, status TEXT NOT NULL, " +
                "combat_occurred INTEGER NOT NULL, combat_result_json TEXT, tier TEXT NOT NULL DEFAULT 'TIER_2', " +
                "actual_duration_minutes INTEGER NOT NULL DEFAULT 30)"
        )
        v14.execSQL("INSERT INTO military_units VALUES ('u1')")
        // tier is set to TIER_1, not the column default TIER_2, so a migration that fell back to
        // the default would be caught.
        v14.execSQL(
            "INSERT INTO exploration_missions (id, account_id, military_unit_id, site_type, start_time, " +
                "estimated_end_time, status, combat_occurred, tier) VALUES ('m1', 'a1', 'u1', 'SCHOOL', 0, 1, 'IN_PROGRESS', 0, 'TIER_1')"
        )

        AppDatabase.MIGRATION_14_15.migrate(v14)
        v14.query("SELECT military_unit_id, tier FROM exploration_missions WHERE id = 'm1'").use {
            assertTrue(it.moveToFirst())
            assertEquals("u1", it.getString(0))
            // Both the unit link and the non-default tier must come through MIGRATION_14_15
            // unchanged.
            assertEquals("TIER_1", it.getString(1))
        }
        helper.close()
    }

    @Test
    fun version18TechnologiesAreCarriedIntoVersion19() {
        val helper = bareDatabase(18)
        val v18 = helper.writableDatabase
        // The version 18 table, keyed on techId alone (its foreign key to user_accounts left out).
        v18.execSQL(
            "CREATE TABLE `technologies` (`techId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `researchField` TEXT NOT NULL, " +
                "`researchStatus` TEXT NOT NULL, `researchStartTime` INTEGER, `researchCompleteTime` INTEGER, `unlockedAt` INTEGER, PRIMARY KEY(`techId`))"
        )
        val insert = "INSERT INTO technologies (techId, accountId, researchField, researchStatus) VALUES (?, ?, ?, ?)"
        // Before the migration the primary key is techId alone, so this row blocks a second
        // 'agriculture_1_basic' row for any account.
        v18.execSQL(insert, arrayOf("agriculture_1_basic", "a1", "AGRICULTURE", "COMPLETED"))

        AppDatabase.MIGRATION_18_19.migrate(v18)
        // The same techId for another account is now a row of its own.
        v18.execSQL(insert, arrayOf("agriculture_1_basic", "a2", "AGRICULTURE", "AVAILABLE"))
        // Ordering by accountId makes the result fixed: a1 first, keeping its COMPLETED status,
        // then the new a2 row.
        v18.query("SELECT accountId, researchStatus FROM technologies ORDER BY accountId").use {
            assertTrue(it.moveToFirst())
            assertEquals("a1", it.getString(0))
            assertEquals("COMPLETED", it.getString(1))
            assertTrue(it.moveToNext())
            assertEquals("a2", it.getString(0))
        }
        helper.close()
    }

    @Test
    fun buildingUpgradeStartsAndCompletes() = runBlocking {
        val buildings = buildings()
        // The farm is created for a fresh account, and later calls refer to it by farm.id.
        val farm = buildings.create(account(), BuildingType.FARM)
        val now = Instant.now()

        val upgrading = buildings.startUpgrade(farm.id, now, now.plusSeconds(60))!!
        assertEquals(BuildStatus.UPGRADING, upgrading.buildStatus)
        // Times are compared in epoch milliseconds, so any sub-millisecond part of Instant.now()
        // does not matter.
        assertEquals(now.plusSeconds(60).toEpochMilli(), upgrading.upgradeCompleteTime?.toEpochMilli())

        val done = buildings.completeUpgrade(farm.id)!!
        // One completed upgrade takes the farm to level 2 and back to COMPLETED.
        assertEquals(2, done.level)
        assertEquals(BuildStatus.COMPLETED, done.buildStatus)
    }

    @Test
    fun researchStartsAndCompletes() = runBlocking {
        val id = account()
        // The tech definition comes from TechnologyDataService; the !! requires
        // "agriculture_1_basic" to be defined there.
        val data = TechnologyDataService().getTechnologyById("agriculture_1_basic")!!
        val technologies = TechnologyRepositoryImpl(db.technologyDao(), TechnologyDataService())
        // A row is inserted from that definition first, because startResearch and completeResearch
        // act on an existing row.
        technologies.insertAll(listOf(Technology.create(id, data.techId, data.field, data.prerequisites, data.researchTime, data.cost, data.bonus, Instant.now()))).getOrThrow()
        val now = Instant.now()

        // The research end is the start plus the definition's researchTime.
        assertEquals(ResearchStatus.RESEARCHING, technologies.startResearch(id, data.techId, now, now.plus(data.researchTime), data).getOrThrow().status)
        // Starting research raises the researching count to exactly 1.
        assertEquals(1, technologies.getResearchingCount(id))

        assertEquals(ResearchStatus.COMPLETED, technologies.completeResearch(id, data.techId, data).getOrThrow().status)
        // After completion this tech is the only completed id, and nothing is left researching.
        assertEquals(listOf(data.techId), technologies.getCompletedIds(id))
        assertEquals(0, technologies.getResearchingCount(id))
    }

    @Test
    fun usedGiftCodeIsRefusedTheSecondTime() = runBlocking {
        val id = account()
        val giftCodes = GiftCodeRepositoryImpl(db.usedGiftCodeDao())

        // Before marking, the code counts as unused for this account.
        assertFalse(giftCodes.isGiftCodeUsed("CODE-1", id))
        giftCodes.markGiftCodeAsUsed("CODE-1", id, mapOf("f" to 10)).getOrThrow()
        assertTrue(giftCodes.isGiftCodeUsed("CODE-1", id))
        // Marking one code leaves other codes for the same account unused.
        assertFalse(giftCodes.isGiftCodeUsed("CODE-2", id))
    }
}
