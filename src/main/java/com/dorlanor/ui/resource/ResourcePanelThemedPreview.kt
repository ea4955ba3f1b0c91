/*
 * Shows ResourcePanelThemed in an Android Studio preview, wrapped in MaterialTheme and Surface,
 * with four fixed sample resources and callbacks that do nothing.
 */
package com.dorlanor.ui.resource

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType

/**
 * Preview function for ResourcePanelThemed
 */
@Preview(showBackground = true)
@Composable
fun ResourcePanelThemedPreview() {
    MaterialTheme {
        Surface {
            // The list is rebuilt on every recomposition because it is not remembered, and each
            // entry takes the current time when the preview composes; there is one entry for each
            // of the four types with a handler below.
            val sampleResources = listOf(
                Resource("test-account", ResourceType.FOOD, 100, 1000, 10.0, 5.0, System.currentTimeMillis()),
                Resource("test-account", ResourceType.MEDICAL, 50, 1000, 5.0, 0.0, System.currentTimeMillis()),
                Resource("test-account", ResourceType.LABOR, 0, 100, 0.0, 0.0, System.currentTimeMillis()),
                Resource("test-account", ResourceType.MILITARY, 1000, 1000, 8.0, 0.0, System.currentTimeMillis())
            )

            // All handlers are empty lambdas, so taps and refresh have no effect in the preview.
            ResourcePanelThemed(
                resources = sampleResources,
                onFoodClick = {},
                onMedicalClick = {},
                onLaborClick = {},
                onMilitaryClick = {},
                onRefresh = {}
            )
        }
    }
}
