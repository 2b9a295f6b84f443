/*
 * Lists the generated PDFs in a scrolling column: one card with a Share button for each document,
 * then a Back button. Share turns the file into a content URI through the FileProvider whose
 * authority is the package name plus ".fileprovider". It then wraps an ACTION_SEND intent for that
 * URI in a chooser titled with the document's name. The file must lie in a folder that the
 * provider shares, or getUriForFile throws IllegalArgumentException.
 */
package com.seldelio.businessinfra.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider

import com.seldelio.businessinfra.pdf.GeneratedDocument

/**
 * Cards follow the order of documents; an empty list shows only the heading and Back.
 */
@Composable
fun ResultsScreen(
    documents: List<GeneratedDocument>,
    onBack: () -> Unit
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Text(
            text = "Your Documents",
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        documents.forEach { document ->
            Card(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = document.displayName, style = MaterialTheme.typography.titleMedium)
                    Button(
                        onClick = { share(context, document) },
                        modifier = Modifier.padding(top = 8.dp)
                    ) { Text("Share") }
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        OutlinedButton(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Back") }
    }
}

/** Offers the PDF to other apps through the FileProvider that res/xml/file_paths configures. */
private fun share(context: Context, document: GeneratedDocument) {
    // The authority string must match the one declared for the provider, or no URI is produced.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", document.file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // A chooser makes the user pick the target app every time, rather than going straight to a
    // default app.
    context.startActivity(Intent.createChooser(send, document.displayName))
}
