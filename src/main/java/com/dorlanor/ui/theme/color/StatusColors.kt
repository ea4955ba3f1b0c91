/*
 * Maps each domain status enum, plus combat outcome and social feature kind, to a color taken from
 * the WastelandColors palette, so screens color statuses consistently. Every mapper is a
 * @Composable function, so it can only be called from composable code, although each only reads
 * palette getters. The colors come from WastelandColors getters rather than fixed values, so
 * changing the palette changes these status colors too.
 */
package com.dorlanor.ui.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dorlanor.domain.model.AccountStatus
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.model.ResearchStatus

object StatusColors {

    /**
     * Kinds of social feature that getSocialFeatureColor tells apart; it is nested here, so
     * callers write StatusColors.SocialFeatureType.
     */
    enum class SocialFeatureType { GIFT, CARD, REPORT, CODE, TRADE, INVITE }

    /** 账号状态色 */
    @Composable
    fun getAccountStatus(status: AccountStatus): Color = when (status) {
        // Each when in this object is an expression over an enum with no else branch, so adding a
        // constant to one of these enums stops this file compiling until the new case gets a
        // color.
        AccountStatus.ACTIVE -> WastelandColors.success
        AccountStatus.LOCKED -> WastelandColors.danger
        AccountStatus.PENDING -> WastelandColors.warning
        AccountStatus.SUSPENDED -> WastelandColors.caution
    }

    /** 军事单位状态色 */
    @Composable
    fun getMilitaryStatus(status: MilitaryUnitStatus): Color = when (status) {
        MilitaryUnitStatus.IDLE -> WastelandColors.info
        MilitaryUnitStatus.EXPLORING -> WastelandColors.warning
        MilitaryUnitStatus.INJURED -> WastelandColors.caution
        // DECEASED gets its own death tone instead of danger, while INJURED shares caution with
        // suspended accounts.
        MilitaryUnitStatus.DECEASED -> WastelandColors.death
    }

    /** 单位状况色 */
    @Composable
    fun getUnitCondition(condition: InjuryLevel): Color = when (condition) {
        InjuryLevel.LIGHT -> WastelandColors.woundLight
        InjuryLevel.SEVERE -> WastelandColors.woundHeavy
    }

    /** 科技状态色 */
    @Composable
    fun getTechStatus(status: ResearchStatus): Color = when (status) {
        ResearchStatus.LOCKED -> WastelandColors.disabled
        ResearchStatus.AVAILABLE -> WastelandColors.info
        ResearchStatus.RESEARCHING -> WastelandColors.warning
        ResearchStatus.COMPLETED -> WastelandColors.success
    }

    /** 建造状态色 */
    @Composable
    fun getBuildingStatus(status: BuildStatus): Color = when (status) {
        // Building work in progress uses the warning tone, while exploration missions below use
        // the separate inProgress tone.
        BuildStatus.IN_PROGRESS -> WastelandColors.warning
        BuildStatus.COMPLETED -> WastelandColors.success
        BuildStatus.UPGRADING -> WastelandColors.info
    }

    /** 探索任务状态色 */
    @Composable
    fun getExplorationStatus(status: MissionStatus): Color = when (status) {
        MissionStatus.IN_PROGRESS -> WastelandColors.inProgress
        // PENDING_CLAIM and COMPLETED both map to success, so a claimable mission looks the same
        // as a finished one; give one of them its own color if they must be told apart.
        MissionStatus.PENDING_CLAIM -> WastelandColors.success
        MissionStatus.COMPLETED -> WastelandColors.success
        MissionStatus.FAILED -> WastelandColors.danger
    }

    /** 战斗结果色 */
    @Composable
    fun getCombatResult(won: Boolean): Color =
        if (won) WastelandColors.success else WastelandColors.danger

    /** 社交功能色 */
    @Composable
    fun getSocialFeatureColor(featureType: SocialFeatureType): Color = when (featureType) {
        SocialFeatureType.GIFT -> WastelandColors.success
        SocialFeatureType.CARD -> WastelandColors.info
        SocialFeatureType.REPORT -> WastelandColors.warning
        SocialFeatureType.CODE -> WastelandColors.caution
        // TRADE and INVITE use rust and friendRequest, which none of the status mappings above
        // use.
        SocialFeatureType.TRADE -> WastelandColors.rust
        SocialFeatureType.INVITE -> WastelandColors.friendRequest
    }
}
