/*
 * Defines the dark palette the UI draws from. Each color is a private constant exposed through a
 * read-only getter of the same name in lower camel case. Two color lists are also exposed for
 * gradient effects. StatusColors reads its status colors from these getters.
 */
package com.dorlanor.ui.theme.color

import androidx.compose.ui.graphics.Color

object WastelandColors {

    /**
     * Background holds the same value as the last stop of skyGradient, so the gradient ends on the
     * page background.
     */
    private val Background = Color(0xFF1A1A1A)
    private val Surface = Color(0xFF2D2D2D)
    private val Card = Color(0xFF383838)
    private val Border = Color(0xFF5C5C5C)
    private val OnBackground = Color(0xFFECEFF1)
    private val OnSurface = Color(0xFFB0BEC5)
    private val Disabled = Color(0xFF757575)
    private val Warning = Color(0xFFFF6B35)
    /**
     * Success and Info hold the same values as Uncommon and Rare in TreasureChestColors, but they
     * are separate constants, so changing one set does not update the other.
     */
    private val Success = Color(0xFF4CAF50)
    private val Caution = Color(0xFFFFC107)
    private val Danger = Color(0xFFF44336)
    private val Info = Color(0xFF2196F3)
    private val Rust = Color(0xFF8B6914)
    private val RustBorder = Color(0xFF4A3F35)
    private val Damaged = Color(0xFF6D4C41)
    private val DamagedBorder = Color(0xFF3D2B2B)

    private val WoundLight = Color(0xFFFFCC80)
    private val WoundMedium = Color(0xFFFFA726)
    private val WoundHeavy = Color(0xFFFF7043)
    private val Death = Color(0xFF37474F)
    private val InProgress = Color(0xFF42A5F5)
    private val Pending = Color(0xFF78909C)
    private val FriendRequest = Color(0xFF66BB6A)
    /**
     * RequestReceived holds the same value as InProgress, but the two are separate constants and
     * can be changed independently.
     */
    private val RequestReceived = Color(0xFF42A5F5)

    /** 天空渐变色列表 */
    val skyGradient: List<Color> = listOf(Color(0xFF424242), Color(0xFF1A1A1A))

    /** 金属高光颜色列表 */
    val metalShine: List<Color> = listOf(
        Color(0xFF616161),
        Color(0xFF757575),
        Color(0xFF9E9E9E),
        Color(0xFF757575),
        Color(0xFF616161),
    )

    /**
     * Each getter adds no logic and returns the private value above on every read, so a color only
     * needs changing in one place.
     */
    val background: Color get() = Background
    val surface: Color get() = Surface
    val card: Color get() = Card
    val border: Color get() = Border
    val onBackground: Color get() = OnBackground
    val onSurface: Color get() = OnSurface
    val disabled: Color get() = Disabled
    val warning: Color get() = Warning
    val success: Color get() = Success
    val caution: Color get() = Caution
    val danger: Color get() = Danger
    val info: Color get() = Info
    val rust: Color get() = Rust
    val rustBorder: Color get() = RustBorder
    val damaged: Color get() = Damaged
    val damagedBorder: Color get() = DamagedBorder

    /**
     * StatusColors.getUnitCondition uses woundLight for LIGHT injuries and woundHeavy for SEVERE
     * ones.
     */
    val woundLight: Color get() = WoundLight
    val woundMedium: Color get() = WoundMedium
    val woundHeavy: Color get() = WoundHeavy
    val death: Color get() = Death

    /** 探险执行中状态色 */
    val inProgress: Color get() = InProgress

    /** 待处理状态色 */
    val pending: Color get() = Pending

    /** 好友请求色 */
    val friendRequest: Color get() = FriendRequest

    /** 收到请求色 */
    val requestReceived: Color get() = RequestReceived
}
