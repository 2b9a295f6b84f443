/*
 * Shows the form and the results screens and passes the business details between them. The details
 * start from the repository's saved copy, and every edit updates state and is saved at once. Build
 * renders one PDF for each document module into the cache's documents folder, in documentModules
 * order, then opens the results screen with that list. Back returns to the form with the details
 * still held here. Clear resets state to an empty BusinessInfo and clears the repository.
 */
package com.seldelio.businessinfra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.data.BusinessInfoRepository
import com.seldelio.businessinfra.pdf.GeneratedDocument
import com.seldelio.businessinfra.pdf.PdfTemplateEngine
import com.seldelio.businessinfra.pdf.documentModules
import com.seldelio.businessinfra.ui.screens.InputScreen
import com.seldelio.businessinfra.ui.screens.ResultsScreen
import java.io.File

/** Holds the business details, remembered by [BusinessInfoRepository], and the current screen. */
@Composable
fun BusinessInfraApp() {
    val context = LocalContext.current
    // remember keeps one repository across recompositions.
    val repository = remember { BusinessInfoRepository(context) }
    // load runs only on the first composition; after that the state holds the current details.
    var businessInfo by remember { mutableStateOf(repository.load()) }
    var screen: Screen by remember { mutableStateOf(Screen.Input) }

    // Binding the screen to current lets Kotlin smart-cast it, so the Results branch can read its
    // documents.
    when (val current = screen) {
        Screen.Input -> InputScreen(
            businessInfo = businessInfo,
            onBusinessInfoChange = {
                businessInfo = it
                repository.save(it)
            },
            onBuild = {
                // The folder that res/xml/file_paths shares.
                val folder = File(context.cacheDir, "documents").apply { mkdirs() }
                screen = Screen.Results(documentModules.map { module ->
                    val file = File(folder, "${module.fileBaseName(businessInfo)}.pdf")
                    // Each module's spec is rendered inside the click callback, before the screen
                    // changes.
                    PdfTemplateEngine.render(module.buildSpec(businessInfo), file)
                    GeneratedDocument(module.displayName, file)
                })
            },
            onClearData = {
                businessInfo = BusinessInfo()
                repository.clear()
            }
        )
        is Screen.Results -> ResultsScreen(
            documents = current.documents,
            onBack = { screen = Screen.Input }
        )
    }
}
