/*
 * Binds each domain repository interface to its data-layer implementation, so code that asks for
 * an interface receives the matching Impl. @Binds methods are abstract and have no body. Hilt
 * treats the parameter type as the implementation and the return type as the interface. Each Impl
 * must be constructible by Hilt, for example through an @Inject constructor. @Singleton on every
 * binding makes all injections of one interface share a single implementation object.
 */
package com.dorlanor.di

import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.CardRepositoryImpl
import com.dorlanor.data.repository.CombatRepositoryImpl
import com.dorlanor.data.repository.ExplorationRepositoryImpl
import com.dorlanor.data.repository.GemAccountRepositoryImpl
import com.dorlanor.data.repository.GiftCodeRepositoryImpl
import com.dorlanor.data.repository.GiftRepositoryImpl
import com.dorlanor.data.repository.InviteRepositoryImpl
import com.dorlanor.data.repository.MilitaryRepositoryImpl
import com.dorlanor.data.repository.SecurityQuestionRepositoryImpl
import com.dorlanor.data.repository.SessionRepositoryImpl
import com.dorlanor.data.repository.SystemLogRepositoryImpl
import com.dorlanor.data.repository.TechnologyRepositoryImpl
import com.dorlanor.data.repository.TradeRepositoryImpl
import com.dorlanor.data.repository.TreasureChestRepositoryImpl
import com.dorlanor.data.repository.UserGuidePreferenceRepositoryImpl
import com.dorlanor.data.repository.UserRepositoryImpl
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.CardRepository
import com.dorlanor.domain.repository.CombatRepository
import com.dorlanor.domain.repository.ExplorationRepository
import com.dorlanor.domain.repository.GemAccountRepository
import com.dorlanor.domain.repository.GiftCodeRepository
import com.dorlanor.domain.repository.GiftRepository
import com.dorlanor.domain.repository.InviteRepository
import com.dorlanor.domain.repository.MilitaryRepository
import com.dorlanor.domain.repository.SecurityQuestionRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.domain.repository.SystemLogRepository
import com.dorlanor.domain.repository.TechnologyRepository
import com.dorlanor.domain.repository.TradeRepository
import com.dorlanor.domain.repository.TreasureChestRepository
import com.dorlanor.domain.repository.UserGuidePreferenceRepository
import com.dorlanor.domain.repository.UserRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * 仓库层依赖注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Binding works by type only and the parameter name plays no part. Swapping an implementation
     * means changing only the parameter type here.
     */
    @Binds
    @Singleton
    abstract fun bindUserRepository(
        userRepositoryImpl: UserRepositoryImpl
    ): UserRepository

    /**
     * Session and user repositories are each a single shared instance, so any state held inside
     * the Impl is seen by every class that injects it.
     */
    @Binds
    @Singleton
    abstract fun bindSessionRepository(
        sessionRepositoryImpl: SessionRepositoryImpl
    ): SessionRepository

    @Binds
    @Singleton
    abstract fun bindSecurityQuestionRepository(
        securityQuestionRepositoryImpl: SecurityQuestionRepositoryImpl
    ): SecurityQuestionRepository

    @Binds
    @Singleton
    abstract fun bindSystemLogRepository(
        systemLogRepositoryImpl: SystemLogRepositoryImpl
    ): SystemLogRepository

    @Binds
    @Singleton
    abstract fun bindMilitaryRepository(
        militaryRepositoryImpl: MilitaryRepositoryImpl
    ): MilitaryRepository

    @Binds
    @Singleton
    abstract fun bindExplorationRepository(
        explorationRepositoryImpl: ExplorationRepositoryImpl
    ): ExplorationRepository

    @Binds
    @Singleton
    abstract fun bindCombatRepository(
        combatRepositoryImpl: CombatRepositoryImpl
    ): CombatRepository

    @Binds
    @Singleton
    abstract fun bindUserGuidePreferenceRepository(
        userGuidePreferenceRepositoryImpl: UserGuidePreferenceRepositoryImpl
    ): UserGuidePreferenceRepository

    /**
     * Every dependency of an Impl bound here must itself be bound in SingletonComponent. Otherwise
     * the Hilt graph fails to compile rather than failing at runtime.
     */
    @Binds
    @Singleton
    abstract fun bindBuildingRepository(
        buildingRepositoryImpl: BuildingRepositoryImpl
    ): BuildingRepository

    @Binds
    @Singleton
    abstract fun bindTechnologyRepository(
        technologyRepositoryImpl: TechnologyRepositoryImpl
    ): TechnologyRepository

    @Binds
    @Singleton
    abstract fun bindGemAccountRepository(
        gemAccountRepositoryImpl: GemAccountRepositoryImpl
    ): GemAccountRepository

    @Binds
    @Singleton
    abstract fun bindTreasureChestRepository(
        treasureChestRepositoryImpl: TreasureChestRepositoryImpl
    ): TreasureChestRepository

    @Binds
    @Singleton
    abstract fun bindGiftRepository(
        giftRepositoryImpl: GiftRepositoryImpl
    ): GiftRepository

    /**
     * GiftRepository and GiftCodeRepository are separate interfaces with separate bindings. Dagger
     * does not infer one from the other.
     */
    @Binds
    @Singleton
    abstract fun bindGiftCodeRepository(
        giftCodeRepositoryImpl: GiftCodeRepositoryImpl
    ): GiftCodeRepository

    @Binds
    @Singleton
    abstract fun bindInviteRepository(
        inviteRepositoryImpl: InviteRepositoryImpl
    ): InviteRepository

    @Binds
    @Singleton
    abstract fun bindTradeRepository(
        tradeRepositoryImpl: TradeRepositoryImpl
    ): TradeRepository

    /**
     * An interface may be bound only once per component. Binding any of these again in another
     * module, ResourceModule included, is a duplicate-binding error at compile time.
     */
    @Binds
    @Singleton
    abstract fun bindCardRepository(
        cardRepositoryImpl: CardRepositoryImpl
    ): CardRepository
}
