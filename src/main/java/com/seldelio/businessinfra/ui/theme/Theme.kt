package com.seldelio.businessinfra.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text of the "Please fill in" message. */
val errorRed = Color(0xFFB3261E)

/** Tint of the warning card. */
val warnAmber = Color(0xFFFFA000)

@Composable
fun BusinessInfraTheme(content: @Composable () -> Unit) {
    // Always uses the light scheme, whatever the system dark-mode setting is.
    MaterialTheme(colorScheme = lightColorScheme(), content = content)
}
