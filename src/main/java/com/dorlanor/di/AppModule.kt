/*
 * Supplies app-wide singletons to Hilt: one Room AppDatabase, every DAO taken from that database,
 * and the trade file serializer. Each DAO provider takes the database as a parameter, so Hilt
 * builds the database first. All DAOs then share that one instance for the life of the singleton
 * component.
 */
package com.dorlanor.di

import android.content.Context
import androidx.room.Room
import com.dorlanor.data.local.dao.BuildingDao
import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao
import com.dorlanor.data.local.dao.CardDao
import com.dorlanor.data.local.dao.CombatLogDao
import com.dorlanor.data.local.dao.ExplorationMissionDao
import com.dorlanor.data.local.dao.GemAccountDao
import com.dorlanor.data.local.dao.GemTransactionDao
import com.dorlanor.data.local.dao.LaborAssignmentDao
import com.dorlanor.data.local.dao.MilitaryUnitDao
import com.dorlanor.data.local.dao.OperationLogDao
import com.dorlanor.data.local.dao.ProductionBuildingDao
import com.dorlanor.data.local.dao.ResourceDao
import com.dorlanor.data.local.dao.ResourceLogDao
import com.dorlanor.data.local.dao.SecurityQuestionDao
import com.dorlanor.data.local.dao.SystemLogDao
import com.dorlanor.data.local.dao.TechnologyDao
import com.dorlanor.data.local.dao.TradeDao
import com.dorlanor.data.local.dao.TreasureChestDao
import com.dorlanor.data.local.dao.UsedGiftCodeDao
import com.dorlanor.data.local.dao.UsedGiftDao
import com.dorlanor.data.local.dao.UsedInviteCodeDao
import com.dorlanor.data.local.dao.UserAccountDao
import com.dorlanor.data.local.dao.UserGuidePreferenceDao
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.database.IncrementalMigrationCallback
import com.dorlanor.util.serialization.TradeFileSerializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * 应用主模块
 * 提供应用级别的依赖注入
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * 提供数据库实例
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // Builds the database file named AppDatabase.DATABASE_NAME with a chain of fifteen
        // step-by-step migrations, from schema 4 up to 19. An installed database at version 4
        // reaches 19 by running all fifteen in order. Only downgrades fall back to wiping data. An
        // upgrade with no matching migration, such as from a version below 4 or past a gap in the
        // chain, makes Room refuse to open the database. The callback is registered for this
        // database's lifecycle events.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AppDatabase.DATABASE_NAME
        )
            .addMigrations(
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8,
                AppDatabase.MIGRATION_8_9,
                AppDatabase.MIGRATION_9_10,
                AppDatabase.MIGRATION_10_11,
                AppDatabase.MIGRATION_11_12,
                AppDatabase.MIGRATION_12_13,
                AppDatabase.MIGRATION_13_14,
                AppDatabase.MIGRATION_14_15,
                AppDatabase.MIGRATION_15_16,
                AppDatabase.MIGRATION_16_17,
                AppDatabase.MIGRATION_17_18,
                AppDatabase.MIGRATION_18_19
            )
            .addCallback(IncrementalMigrationCallback())
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }

    // ========== DAO 提供方法 ==========

    @Provides
    @Singleton
    fun provideUserAccountDao(database: AppDatabase): UserAccountDao {
        // @Singleton makes Hilt call this provider once and reuse the returned DAO for every later
        // injection in the app component. The same holds for each DAO provider below.
        return database.userAccountDao()
    }

    @Provides
    @Singleton
    fun provideSecurityQuestionDao(database: AppDatabase): SecurityQuestionDao {
        return database.securityQuestionDao()
    }

    @Provides
    @Singleton
    fun provideSystemLogDao(database: AppDatabase): SystemLogDao {
        return database.systemLogDao()
    }

    /**
     * Only the DAO is provided here, while the ResourceRepository that sits above it is bound in
     * ResourceModule.
     */
    @Provides
    @Singleton
    fun provideResourceDao(database: AppDatabase): ResourceDao {
        return database.resourceDao()
    }

    @Provides
    @Singleton
    fun provideResourceLogDao(database: AppDatabase): ResourceLogDao {
        return database.resourceLogDao()
    }

    @Provides
    @Singleton
    fun provideMilitaryUnitDao(database: AppDatabase): MilitaryUnitDao {
        return database.militaryUnitDao()
    }

    @Provides
    @Singleton
    fun provideExplorationMissionDao(database: AppDatabase): ExplorationMissionDao {
        return database.explorationMissionDao()
    }

    @Provides
    @Singleton
    fun provideCombatLogDao(database: AppDatabase): CombatLogDao {
        return database.combatLogDao()
    }

    @Provides
    @Singleton
    fun provideUserGuidePreferenceDao(database: AppDatabase): UserGuidePreferenceDao {
        return database.userGuidePreferenceDao()
    }

    /**
     * BuildingDao and BuildingUpgradeRecordDao come from the same database instance, so reads
     * through one see writes made through the other in the same store.
     */
    @Provides
    @Singleton
    fun provideBuildingDao(database: AppDatabase): BuildingDao {
        return database.buildingDao()
    }

    @Provides
    @Singleton
    fun provideLaborAssignmentDao(database: AppDatabase): LaborAssignmentDao {
        return database.laborAssignmentDao()
    }

    @Provides
    @Singleton
    fun provideBuildingUpgradeRecordDao(database: AppDatabase): BuildingUpgradeRecordDao {
        return database.buildingUpgradeRecordDao()
    }

    @Provides
    @Singleton
    fun provideTechnologyDao(database: AppDatabase): TechnologyDao {
        return database.technologyDao()
    }

    @Provides
    @Singleton
    fun provideProductionBuildingDao(database: AppDatabase): ProductionBuildingDao {
        return database.productionBuildingDao()
    }

    /**
     * Gem account and gem transaction DAOs are separate providers on one database. Any code that
     * must change both together depends on the caller using a database transaction.
     */
    @Provides
    @Singleton
    fun provideGemAccountDao(database: AppDatabase): GemAccountDao {
        return database.gemAccountDao()
    }

    @Provides
    @Singleton
    fun provideGemTransactionDao(database: AppDatabase): GemTransactionDao {
        return database.gemTransactionDao()
    }

    @Provides
    @Singleton
    fun provideTreasureChestDao(database: AppDatabase): TreasureChestDao {
        return database.treasureChestDao()
    }

    @Provides
    @Singleton
    fun provideUsedGiftDao(database: AppDatabase): UsedGiftDao {
        return database.usedGiftDao()
    }

    @Provides
    @Singleton
    fun provideUsedGiftCodeDao(database: AppDatabase): UsedGiftCodeDao {
        return database.usedGiftCodeDao()
    }

    @Provides
    @Singleton
    fun provideUsedInviteCodeDao(database: AppDatabase): UsedInviteCodeDao {
        return database.usedInviteCodeDao()
    }

    @Provides
    @Singleton
    fun provideOperationLogDao(database: AppDatabase): OperationLogDao {
        return database.operationLogDao()
    }

    @Provides
    @Singleton
    fun provideCardDao(database: AppDatabase): CardDao {
        return database.cardDao()
    }

    @Provides
    @Singleton
    fun provideTradeDao(database: AppDatabase): TradeDao {
        // Any new DAO added to AppDatabase also needs its own provider here before it can be
        // injected on its own.
        return database.tradeDao()
    }

    // ========== Serializer 提供方法 ==========

    @Provides
    @Singleton
    fun provideTradeFileSerializer(): TradeFileSerializer {
        // TradeFileSerializer is returned as a value without being constructed, so it is a Kotlin
        // object. This provider only exposes that single instance for injection.
        return TradeFileSerializer
    }
}
