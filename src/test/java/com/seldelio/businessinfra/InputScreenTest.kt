/*
 * Tests the form on MainActivity. The logo leads to the form. Missing required fields are listed
 * in field order and flagged with error semantics, and no results appear. Saved details survive
 * recreation of the activity. Clear All Info asks first: Cancel keeps the details, while Clear
 * empties both the form and the stored copy.
 */
package com.seldelio.businessinfra

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.data.BusinessInfoRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class InputScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun logoOpensTheForm() {
        compose.onNodeWithContentDescription("AYG logo").performClick()
        compose.onNodeWithText("Business Infrastructure").assertIsDisplayed()
        compose.onNodeWithText("Your entries here are saved", substring = true).assertIsDisplayed()
        field("Business Address").assertExists()
    }

    @Test
    fun blankFieldsAreFlaggedInFieldOrderAndNothingIsGenerated() {
        compose.onNodeWithContentDescription("AYG logo").performClick()
        field("Business Name").performTextInput("Acme")
        field("Texas Taxpayer ID Number").performTextInput("32012345678")
        compose.onNodeWithText("Generate Documents").performScrollTo().performClick()

        // Business Name and Taxpayer ID are filled, so the other three required fields are listed,
        // in form order.
        compose.onNodeWithText("Please fill in: Owner Name, Texas File Number, Business Address").assertExists()
        // A field shown as in error carries the Error semantics property, and a filled field must
        // not carry it.
        val flagged = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)
        field("Owner Name").assert(flagged)
        field("Business Name").assert(!flagged)
        // The button is still present, so the results screen was not opened.
        compose.onNodeWithText("Generate Documents").assertExists()
    }

    @Test
    fun detailsOutliveARelaunchAndClearRemovesThemOnlyWhenConfirmed() {
        compose.onNodeWithContentDescription("AYG logo").performClick()
        field("Business Name").performTextInput("Acme")
        // Generating fails validation here, but each edit was already saved, and the relaunch
        // check below depends on that.
        compose.onNodeWithText("Generate Documents").performScrollTo().performClick()

        // recreate builds a new activity and composition, so the name can only come back from the
        // repository.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithContentDescription("AYG logo").performClick()
        field("Business Name").assert(hasText("Acme"))

        compose.onNodeWithText("Clear All Info").performScrollTo().performClick()
        compose.onNodeWithText("Cancel").performClick()
        field("Business Name").assert(hasText("Acme"))

        // Generating again shows the "Please fill in" message, so the final check can prove that
        // Clear hides it too.
        compose.onNodeWithText("Generate Documents").performScrollTo().performClick()
        compose.onNodeWithText("Please fill in:", substring = true).assertExists()
        compose.onNodeWithText("Clear All Info").performScrollTo().performClick()
        compose.onNodeWithText("Clear").performClick()
        field("Business Name").assert(hasText("Acme").not())
        compose.onNodeWithText("Please fill in:", substring = true).assertDoesNotExist()
        // After Clear, the stored copy equals a default BusinessInfo.
        assertEquals(BusinessInfo(), BusinessInfoRepository(ApplicationProvider.getApplicationContext()).load())
    }
}
