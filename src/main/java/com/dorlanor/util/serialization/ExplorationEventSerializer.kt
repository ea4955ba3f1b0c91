/*
 * Converts lists of exploration events, and single combat results, to and from JSON text through
 * the shared JsonSerializer.json instance. encode writes one object per event with the common keys
 * (id, type name, timestamp, description) plus the keys of its subtype. decodeEvent reads the
 * stored type name to choose which subtype to rebuild from those same keys. Decoding is lenient at
 * two levels: an unreadable document becomes an empty list, and a single unreadable event is
 * dropped. Combat results use the same four key names on their own and inside combat events, so
 * both paths must change together.
 */
package com.dorlanor.util.serialization

import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.EventType
import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.RewardType
import com.dorlanor.domain.model.TreasureRarity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * 探索实时事件与 exploration_missions.live_events_json 之间的转换。
 *
 * 格式：JSON 数组，每个事件含 id、type（EventType 名）、timestamp、description 及各类型字段。
 */
object ExplorationEventSerializer {

    /**
     * The array keeps the list order, so decode returns events in the order they were encoded.
     */
    fun encode(events: List<ExplorationEvent>): String {
        val array = buildJsonArray {
            events.forEach { add(encodeEvent(it)) }
        }
        // Encoding the element tree through JsonElement.serializer means the event classes need no
        // serializer of their own.
        return JsonSerializer.json.encodeToString(JsonElement.serializer(), array)
    }

    /**
     * 无法识别的事件被跳过；整段 JSON 无法解析时返回空列表。
     */
    fun decode(json: String): List<ExplorationEvent> {
        val array = try {
            // Valid JSON that is not an array, such as an object, also gives an empty list instead
            // of throwing.
            JsonSerializer.json.parseToJsonElement(json) as? JsonArray ?: return emptyList()
        } catch (e: Exception) {
            // Any parse failure makes the whole stored value read as "no events" rather than
            // failing the caller.
            return emptyList()
        }
        return array.mapNotNull { element ->
            try {
                // jsonObject throws for an element that is not an object, and the catch below
                // turns that into a skip.
                decodeEvent(element.jsonObject)
            } catch (e: Exception) {
                // A missing key (getValue throws), an unknown enum name (valueOf throws) or a
                // wrongly typed primitive all end here, and only that one event is lost.
                null
            }
        }
    }

    /**
     * 战斗结果与 exploration_missions.combat_result_json 之间的转换（字段同战斗事件）。
     */
    fun encodeCombatResult(result: CombatResult): String =
        JsonSerializer.json.encodeToString(JsonElement.serializer(), buildJsonObject {
            // These key names match the combat branch of encodeEvent and are read back by both
            // decodeCombatResult and decodeEvent.
            put("victory", result.victory)
            put("casualtyStatus", result.casualtyStatus.name)
            // The float range is stored as two separate numbers and rebuilt with ".." on decode.
            // Only the two ends survive.
            put("rewardBonusMin", result.rewardBonusRange.start)
            put("rewardBonusMax", result.rewardBonusRange.endInclusive)
        })

    /**
     * 无法解析时返回 null。
     */
    fun decodeCombatResult(json: String): CombatResult? = try {
        // jsonObject throws when the top level is not an object, and the catch turns that into
        // null.
        val obj = JsonSerializer.json.parseToJsonElement(json).jsonObject
        CombatResult(
            victory = obj.getValue("victory").jsonPrimitive.boolean,
            casualtyStatus = CasualtyStatus.valueOf(obj.getValue("casualtyStatus").jsonPrimitive.content),
            rewardBonusRange = obj.getValue("rewardBonusMin").jsonPrimitive.float..
                obj.getValue("rewardBonusMax").jsonPrimitive.float
        )
    } catch (e: Exception) {
        // Unlike decode, which returns an empty list, a failure here yields null, so callers must
        // handle the missing result.
        null
    }

    private fun encodeEvent(event: ExplorationEvent): JsonObject = buildJsonObject {
        put("id", event.id)
        // The type is stored by enum name, so renaming an EventType constant makes stored events
        // of that type fail valueOf and be skipped on decode.
        put("type", event.type.name)
        put("timestamp", event.timestamp)
        put("description", event.description)
        // The extra keys are chosen by the runtime subtype, while decodeEvent chooses by the
        // stored type name. Each subtype's type must therefore name the branch that reads these
        // same keys back.
        when (event) {
            is ExplorationEvent.CombatEvent -> {
                put("enemyType", event.enemyType)
                put("victory", event.combatResult.victory)
                put("casualtyStatus", event.combatResult.casualtyStatus.name)
                put("rewardBonusMin", event.combatResult.rewardBonusRange.start)
                put("rewardBonusMax", event.combatResult.rewardBonusRange.endInclusive)
                put("playerLosses", event.playerLosses)
                put("enemyLosses", event.enemyLosses)
            }
            is ExplorationEvent.ResourceDiscoveryEvent -> {
                // Enums are written by name, and ResourceType.valueOf and TreasureRarity.valueOf
                // read them back, so renaming a constant breaks old data.
                put("resourceType", event.resourceType.name)
                put("amount", event.amount)
                put("rarity", event.rarity.name)
            }
            is ExplorationEvent.WeatherChangeEvent -> {
                put("weatherCondition", event.weatherCondition)
                put("durationModifier", event.durationModifier)
            }
            is ExplorationEvent.TerrainObstacleEvent -> {
                put("obstacleType", event.obstacleType)
                put("delayMinutes", event.delayMinutes)
            }
            is ExplorationEvent.LuckyFindEvent -> {
                put("findType", event.findType)
                // Each reward becomes a nested object inside the bonusRewards array.
                put("bonusRewards", buildJsonArray {
                    event.bonusRewards.forEach { reward ->
                        add(buildJsonObject {
                            put("type", reward.type.name)
                            put("amount", reward.amount)
                            // A null resource type is left out entirely instead of being written,
                            // and the decoder reads a missing key as null.
                            reward.resourceType?.let { put("resourceType", it.name) }
                        })
                    }
                })
            }
            is ExplorationEvent.SquadStatusEvent -> {
                put("statusType", event.statusType)
                put("statusValue", event.statusValue)
            }
            is ExplorationEvent.ProgressUpdateEvent -> {
                put("progressPercentage", event.progressPercentage)
                put("remainingMinutes", event.remainingMinutes)
            }
        }
    }

    private fun decodeEvent(obj: JsonObject): ExplorationEvent {
        // content returns the primitive's text whatever its JSON type. It throws when the key is
        // missing or the value is not a primitive.
        fun str(key: String) = obj.getValue(key).jsonPrimitive.content
        val id = str("id")
        // long throws when the timestamp text is not an integer, which drops the event in decode.
        val timestamp = obj.getValue("timestamp").jsonPrimitive.long
        val description = str("description")
        // An unknown type name throws here, before any subtype field is read.
        return when (EventType.valueOf(str("type"))) {
            // Combat results are rebuilt from the same keys that decodeCombatResult reads.
            EventType.COMBAT -> ExplorationEvent.CombatEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                enemyType = str("enemyType"),
                combatResult = CombatResult(
                    victory = obj.getValue("victory").jsonPrimitive.boolean,
                    casualtyStatus = CasualtyStatus.valueOf(str("casualtyStatus")),
                    rewardBonusRange = obj.getValue("rewardBonusMin").jsonPrimitive.float..
                        obj.getValue("rewardBonusMax").jsonPrimitive.float
                ),
                playerLosses = obj.getValue("playerLosses").jsonPrimitive.int,
                enemyLosses = obj.getValue("enemyLosses").jsonPrimitive.int
            )
            EventType.RESOURCE_DISCOVERY -> ExplorationEvent.ResourceDiscoveryEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                resourceType = ResourceType.valueOf(str("resourceType")),
                amount = obj.getValue("amount").jsonPrimitive.long,
                rarity = TreasureRarity.valueOf(str("rarity"))
            )
            EventType.WEATHER_CHANGE -> ExplorationEvent.WeatherChangeEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                weatherCondition = str("weatherCondition"),
                durationModifier = obj.getValue("durationModifier").jsonPrimitive.float
            )
            EventType.TERRAIN_OBSTACLE -> ExplorationEvent.TerrainObstacleEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                obstacleType = str("obstacleType"),
                delayMinutes = obj.getValue("delayMinutes").jsonPrimitive.int
            )
            // If any single reward fails, for example through an unknown RewardType name, the
            // whole lucky-find event is dropped.
            EventType.LUCKY_FIND -> ExplorationEvent.LuckyFindEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                findType = str("findType"),
                bonusRewards = obj.getValue("bonusRewards").jsonArray.map { element ->
                    val reward = element.jsonObject
                    Reward(
                        type = RewardType.valueOf(reward.getValue("type").jsonPrimitive.content),
                        amount = reward.getValue("amount").jsonPrimitive.long,
                        resourceType = reward["resourceType"]?.jsonPrimitive?.content?.let { ResourceType.valueOf(it) }
                    )
                }
            )
            EventType.SQUAD_STATUS -> ExplorationEvent.SquadStatusEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                statusType = str("statusType"),
                statusValue = obj.getValue("statusValue").jsonPrimitive.float
            )
            EventType.PROGRESS_UPDATE -> ExplorationEvent.ProgressUpdateEvent(
                id = id,
                timestamp = timestamp,
                description = description,
                progressPercentage = obj.getValue("progressPercentage").jsonPrimitive.float,
                remainingMinutes = obj.getValue("remainingMinutes").jsonPrimitive.int
            )
        }
    }
}
