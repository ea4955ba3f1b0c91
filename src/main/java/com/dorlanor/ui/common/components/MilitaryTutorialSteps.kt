package com.dorlanor.ui.common.components

/**
 * Steps of the first-visit tutorial on the military screen (MilitaryListScreen).
 */
@JvmField
val militaryTutorialSteps: List<TutorialStep> = listOf(
    TutorialStep(
        title = "训练军事单位",
        content = "点击右上角的训练按钮，使用劳动力训练新的军事单位。每次可训练 1-10 个单位，每个单位消耗 1 名劳动力。",
        tip = "劳动力不足时无法训练，可先在资源界面招募劳动力。"
    ),
    TutorialStep(
        title = "装备单位",
        content = "空闲且未装备的单位可以装备武器，消耗 10 军事物资，战斗力提升至 15。",
        tip = "装备后的单位在探索中更容易获胜。"
    ),
    TutorialStep(
        title = "治疗伤兵",
        content = "探索归来的受伤单位需要治疗才能再次出征。轻伤消耗 5 医疗物资，重伤消耗 10 医疗物资。",
        tip = "点击右上角的治疗按钮可一次治疗多个伤兵。"
    )
)

/** Returns the military tutorial steps. */
fun getMilitaryTutorialSteps(): List<TutorialStep> = militaryTutorialSteps
