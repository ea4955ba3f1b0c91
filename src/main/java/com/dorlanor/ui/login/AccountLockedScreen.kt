/*
 * Shows a fixed, centered lock notice whose minute count is worked out from the system clock each
 * time the screen composes. Nothing here schedules a recomposition, so the number does not count
 * down on its own.
 */
package com.dorlanor.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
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
 * Tells the user that the account is locked and for how many more minutes (rounded up, at least
 * one while the lock lasts).
 *
 * @param lockedUntilTimestamp end of the lock, epoch milliseconds
 * @param onExitApp leaves this screen
 */
@Composable
fun AccountLockedScreen(
    lockedUntilTimestamp: Long,
    onExitApp: () -> Unit
) {
    // A lock end already in the past clamps to 0 ms, so the text reads 0 minutes instead of a
    // negative number.
    val remainingMs = (lockedUntilTimestamp - System.currentTimeMillis()).coerceAtLeast(0L)
    // Ceiling division by one minute: 1 ms gives (1 + 59 999) / 60 000 = 1, 60 000 ms gives 1, and
    // 60 001 ms gives 2.
    val remainingMinutes = ((remainingMs + 59_999L) / 60_000L).toInt()

    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative: contentDescription is null, so accessibility services skip
            // it and rely on the heading text.
            Icon(
                Icons.Default.Lock,
                contentDescription = null,
                tint = WastelandColors.danger,
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.login_account_locked),
                style = MaterialTheme.typography.headlineSmall,
                color = WastelandColors.danger
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The minute count is passed as the format argument of the detail string.
            Text(
                text = stringResource(R.string.login_account_locked_detail, remainingMinutes),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The button carries the generic back label but only calls onExitApp; what that does
            // is decided by the caller.
            WastelandButton(
                text = stringResource(R.string.action_back),
                onClick = onExitApp,
                modifier = Modifier.fillMaxWidth(),
                config = ButtonConfig.secondary()
            )
        }
    }
}
