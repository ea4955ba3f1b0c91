/*
 * Lists the categories an event can be tagged with.
 */
package com.dorlanor.domain.model

/**
 * Event type categories
 */
enum class EventType {
    COMBAT,
    RESOURCE_DISCOVERY,
    WEATHER_CHANGE,
    TERRAIN_OBSTACLE,
    LUCKY_FIND,
    SQUAD_STATUS,
    PROGRESS_UPDATE
}
