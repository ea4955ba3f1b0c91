/*
 * Two injury severities, declared light before severe, so ordinal order follows severity.
 */
package com.dorlanor.domain.model

enum class InjuryLevel { LIGHT, SEVERE }
