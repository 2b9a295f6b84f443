package com.seldelio.businessinfra

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The start screen: the logo fills the screen, and a tap anywhere calls [onClick]. */
@Composable
fun AygLogoScreen(onClick: () -> Unit) {
    // There is no button: the whole image is the tap target, and the tests find it by its "AYG
    // logo" description.
    Image(
        painter = painterResource(R.drawable.ayg_logo),
        contentDescription = "AYG logo",
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick)
    )
}
