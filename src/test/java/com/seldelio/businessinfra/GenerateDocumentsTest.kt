/*
 * Runs the whole flow on MainActivity. It opens the form from the logo, fills all five fields and
 * builds the documents. It checks that all three names are listed and that each PDF in the cache's
 * documents folder opens with PDFBox and has at least two pages. It then shares one document and
 * checks the chooser, the send intent, its read grant and the served file. Finally it goes Back
 * and checks that the form still holds the details.
 */
package com.seldelio.businessinfra

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class GenerateDocumentsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Matches the editable node that carries this label text, so the same field is found before
     * and after typing.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun generatesTheThreePdfsSharesOneAndGoesBackWithTheDetails() {
        compose.onNodeWithContentDescription("AYG logo").performClick()
        field("Business Name").performTextInput("Acme")
        field("Owner Name").performTextInput("Ann Lee")
        field("Texas Taxpayer ID Number").performTextInput("32012345678")
        field("Texas File Number").performTextInput("0801234567")
        field("Business Address").performTextInput("1 Main St")
        compose.onNodeWithText("Generate Documents").performScrollTo().performClick()

        compose.onNodeWithText("Employee Onboarding & Confidentiality Agreement").assertExists()
        compose.onNodeWithText("Independent Contractor Agreement & Confidentiality").assertExists()
        compose.onNodeWithText("Worker Assignment & Confidentiality Agreement").assertExists()
        for (name in listOf("Employee Onboarding", "Independent Contractor", "Worker Assignment")) {
            // The name pattern is "<business name> - <kind> Agreement.pdf": "Acme" with "Worker
            // Assignment" gives "Acme - Worker Assignment Agreement.pdf".
            Loader.loadPDF(File(app.cacheDir, "documents/Acme - $name Agreement.pdf")).use {
                assertTrue(it.numberOfPages >= 2)
            }
        }

        // Index 1 is the second card, the Independent Contractor one, because cards follow
        // documentModules order.
        compose.onAllNodesWithText("Share")[1].performScrollTo().performClick()
        // Share starts a chooser, so the next started activity is the chooser, with the send
        // intent in EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The authority is the package name plus ".fileprovider".
        assertEquals("com.seldelio.businessinfra.fileprovider", uri.authority)
        assertEquals("Acme - Independent Contractor Agreement.pdf", uri.lastPathSegment)
        // Reading through the content resolver shows that the provider really serves the shared
        // file.
        val bytes = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        Loader.loadPDF(bytes).use { assertTrue(it.numberOfPages >= 2) }

        // The details survive Back because the state lives in BusinessInfraApp, above both
        // screens.
        compose.onNodeWithText("Back").performScrollTo().performClick()
        field("Business Name").assert(hasText("Acme"))
        field("Business Address").assert(hasText("1 Main St"))
    }
}
