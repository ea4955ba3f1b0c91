@file:JvmName("CardEntityKt")

package com.dorlanor.data.local.entity

import com.dorlanor.domain.model.social.CardFile
import org.json.JSONObject

/** CardFile → CardEntity 转换（serialize resources as JSON string） */
fun CardFile.toEntity(accountId: String): CardEntity = CardEntity(
    account_id       = accountId,
    card_account_id  = this.accountId,
    territory_name   = territoryName,
    level            = level,
    population       = population,
    resources        = JSONObject(resources).toString(),
    created_at       = createdAt,
)

/** CardEntity → CardFile 转换 */
fun CardEntity.toCardFile(checksum: String): CardFile {
    val jsonObj = JSONObject(resources)
    // Every value must be readable as an int, or getInt throws JSONException. Key order follows
    // the JSON object.
    val resMap = jsonObj.keys().asSequence().associateWith { jsonObj.getInt(it) }
    // Version and type are not stored, so they are always rebuilt as these fixed values.
    return CardFile(
        version       = "1.0",
        type          = "card",
        accountId     = card_account_id,
        territoryName = territory_name,
        level         = level,
        population    = population,
        resources     = resMap,
        createdAt     = created_at,
        checksum      = checksum,
    )
}
