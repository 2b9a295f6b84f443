package com.seldelio.businessinfra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.ui.screens.InputScreen

/** Holds the business details and the current screen. */
@Composable
fun BusinessInfraApp() {
    var businessInfo by remember { mutableStateOf(BusinessInfo()) }
    var screen: Screen by remember { mutableStateOf(Screen.Input) }

    when (screen) {
        Screen.Input -> InputScreen(
            businessInfo = businessInfo,
            onBusinessInfoChange = { businessInfo = it },
            onBuild = {},
            onClearData = { businessInfo = BusinessInfo() }
        )
        is Screen.Results -> Unit
    }
}
