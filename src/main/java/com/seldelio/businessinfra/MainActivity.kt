/*
 * Starts the app on a full-screen logo screen inside the app theme, then switches to the main app
 * content once the logo is clicked.
 */
package com.seldelio.businessinfra

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.seldelio.businessinfra.ui.theme.BusinessInfraTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Kept with remember rather than rememberSaveable, so it resets to false and the logo
            // shows again if the activity is recreated.
            var showApp by remember { mutableStateOf(false) }

            BusinessInfraTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    if (showApp) {
                        BusinessInfraApp()
                    } else {
                        // Clicking sets showApp, which recomposes this block into
                        // BusinessInfraApp; nothing here sets it back to false.
                        AygLogoScreen(
                            onClick = { showApp = true }
                        )
                    }
                }
            }
        }
    }
}
