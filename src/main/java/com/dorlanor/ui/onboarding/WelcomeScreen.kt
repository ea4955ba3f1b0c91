/*
 * Draws a stateless, centered start menu whose three buttons only forward to the callbacks they
 * receive. The guest button calls onContinue and the create-account button calls onNewGame, so the
 * callback names do not match the labels. A single flag, isInitializing, disables all three
 * buttons and shows a small spinner under the guest button.
 */
package com.dorlanor.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorlanor.R
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig

/**
 * Start screen after the privacy gate: play as guest, log in, or create an account.
 *
 * @param onNewGame opens account creation
 * @param onContinue plays as guest (reusing the session or guest account, else a new one)
 * @param onLogin opens the login screen
 * @param isInitializing true while the guest account is being prepared; every button is disabled
 */
@Composable
fun WelcomeScreen(
    onNewGame: () -> Unit,
    onContinue: () -> Unit,
    onLogin: () -> Unit,
    isInitializing: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the Scaffold. The column adds the scaffold padding and then 24
    // dp of its own.
    Scaffold(modifier = modifier.fillMaxSize()) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.welcome_title),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The subtitle takes its color from the Material scheme, unlike the captions below,
            // which use WastelandColors.
            Text(
                text = stringResource(R.string.welcome_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )

            // A 48 dp gap separates the heading from the buttons, the same as the gap before the
            // closing caption.
            Spacer(modifier = Modifier.height(48.dp))

            // copy(enabled = …) keeps the primary preset and overrides only whether the button
            // reacts.
            WastelandButton(
                text = stringResource(R.string.welcome_play_guest),
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                config = ButtonConfig.primary().copy(enabled = !isInitializing)
            )
            // The spacer sits inside the condition, so no gap is left below the guest button once
            // initialization ends.
            if (isInitializing) {
                Spacer(modifier = Modifier.height(8.dp))
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Same disable rule as the guest button; the caption under it describes the choice.
            WastelandButton(
                text = stringResource(R.string.welcome_login),
                onClick = onLogin,
                modifier = Modifier.fillMaxWidth(),
                config = ButtonConfig.secondary().copy(enabled = !isInitializing)
            )
            // The caption uses WastelandColors.onSurface directly instead of the Material scheme,
            // as the other caption does.
            Text(
                text = stringResource(R.string.welcome_login_desc),
                style = MaterialTheme.typography.bodySmall,
                color = WastelandColors.onSurface,
                modifier = Modifier.padding(top = 4.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Calls onNewGame and is disabled under the same flag.
            WastelandButton(
                text = stringResource(R.string.welcome_create_account),
                onClick = onNewGame,
                modifier = Modifier.fillMaxWidth(),
                config = ButtonConfig.secondary().copy(enabled = !isInitializing)
            )
            Text(
                text = stringResource(R.string.welcome_create_account_desc),
                style = MaterialTheme.typography.bodySmall,
                color = WastelandColors.onSurface,
                modifier = Modifier.padding(top = 4.dp)
            )

            Spacer(modifier = Modifier.height(48.dp))

            // A closing caption with no action, 48 dp below the last button.
            Text(
                text = stringResource(R.string.welcome_offline_info),
                style = MaterialTheme.typography.bodySmall,
                color = WastelandColors.onSurface,
                textAlign = TextAlign.Center
            )
        }
    }
}
