/*
 * Renders a form for editing a BusinessInfo value that the caller owns. Each keystroke builds a
 * copy with one field changed and passes it to onBusinessInfoChange, so the fields show only what
 * the caller passes back in. Validation waits until Generate Documents is first tapped: only then
 * do blank fields turn red and the missing-field list appear, and onBuild runs only when
 * isComplete() returns true. A confirmation dialog stands between the Clear button and
 * onClearData, and confirming also resets the deferred validation.
 */
package com.seldelio.businessinfra.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.seldelio.businessinfra.data.BusinessInfo
import com.seldelio.businessinfra.ui.theme.errorRed
import com.seldelio.businessinfra.ui.theme.warnAmber

@Composable
fun InputScreen(
    businessInfo: BusinessInfo,
    onBusinessInfoChange: (BusinessInfo) -> Unit,
    onBuild: () -> Unit,
    onClearData: () -> Unit
) {
    // Starts false, so a freshly opened form shows no errors; because it uses remember rather than
    // rememberSaveable, it also returns to false if the screen leaves composition.
    var attemptedSubmit by remember { mutableStateOf(false) }
    var showClearConfirm by remember { mutableStateOf(false) }

    // Recomputed from the current businessInfo on every recomposition, so an entry drops off the
    // list as soon as its field is filled.
    val missingFields = businessInfo.missingRequiredFields()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Text(
            text = "Business Infrastructure",
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = "Enter your business details once to generate your onboarding document package.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
        )

        WarningCard()

        Spacer(Modifier.height(20.dp))

        // Each field's error needs both a prior submit attempt and a blank value; isBlank treats a
        // value of only spaces as missing too.
        LabeledField(
            label = "Business Name",
            value = businessInfo.businessName,
            onValueChange = { onBusinessInfoChange(businessInfo.copy(businessName = it)) },
            isError = attemptedSubmit && businessInfo.businessName.isBlank()
        )
        LabeledField(
            label = "Owner Name",
            value = businessInfo.ownerName,
            onValueChange = { onBusinessInfoChange(businessInfo.copy(ownerName = it)) },
            isError = attemptedSubmit && businessInfo.ownerName.isBlank()
        )
        LabeledField(
            label = "Texas Taxpayer ID Number",
            value = businessInfo.texasTaxpayerNumber,
            onValueChange = { onBusinessInfoChange(businessInfo.copy(texasTaxpayerNumber = it)) },
            isError = attemptedSubmit && businessInfo.texasTaxpayerNumber.isBlank(),
            helperText = "Copy this exactly from your official Texas Comptroller record. Never typed or guessed by this app."
        )
        LabeledField(
            label = "Texas File Number",
            value = businessInfo.texasFileNumber,
            onValueChange = { onBusinessInfoChange(businessInfo.copy(texasFileNumber = it)) },
            isError = attemptedSubmit && businessInfo.texasFileNumber.isBlank(),
            helperText = "Copy this exactly from your Certificate of Formation / Secretary of State record."
        )
        LabeledField(
            label = "Business Address",
            value = businessInfo.businessAddress,
            onValueChange = { onBusinessInfoChange(businessInfo.copy(businessAddress = it)) },
            isError = attemptedSubmit && businessInfo.businessAddress.isBlank(),
            singleLine = false
        )

        // After a failed submit with two fields empty, this shows "Please fill in: " followed by
        // their two names joined by ", ", and it disappears once the list is empty.
        if (attemptedSubmit && missingFields.isNotEmpty()) {
            Text(
                text = "Please fill in: " + missingFields.joinToString(", "),
                color = errorRed,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        Spacer(Modifier.height(24.dp))

        // The flag is set before the completeness check so that a rejected tap still reveals the
        // errors; after a successful tap it stays true, so a field emptied later shows red at
        // once.
        Button(
            onClick = {
                attemptedSubmit = true
                if (businessInfo.isComplete()) onBuild()
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) { Text("Generate Documents") }

        Spacer(Modifier.height(12.dp))

        OutlinedButton(
            onClick = { showClearConfirm = true },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Clear All Info") }
    }

    // Cancel, the back gesture and tapping outside all just hide the dialog and leave the entered
    // data untouched.
    if (showClearConfirm) {
        AlertDialog(
            onDismissRequest = { showClearConfirm = false },
            title = { Text("Clear all information?") },
            text = {
                Text(
                    "This will erase everything you've entered, including the details " +
                    "saved on this device."
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    showClearConfirm = false
                    attemptedSubmit = false
                    onClearData()
                }) { Text("Clear") }
            },
            dismissButton = {
                TextButton(onClick = { showClearConfirm = false }) { Text("Cancel") }
            }
        )
    }
}

/**
 * Shows a fixed caution message on a full-width card, tinted with warnAmber at 12% opacity so the
 * text stays readable.
 */
@Composable
private fun WarningCard() {
    Card(
        colors = CardDefaults.cardColors(containerColor = warnAmber.copy(alpha = 0.12f)),
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Your entries here are saved into your generated PDFs. Please double-check every field before generating - " +
                    "nothing is verified against any outside source, and typos or swapped digits can cause real filing or account setup problems.",
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Wraps an OutlinedTextField in a column with an optional small helper line below it; the caller
 * owns the text, so typed input appears only once onValueChange leads to a new value being passed
 * back in, and singleLine false lets the field wrap and start two lines tall.
 */
@Composable
private fun LabeledField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    helperText: String? = null,
    singleLine: Boolean = true
) {
    Column(modifier = Modifier.padding(bottom = 14.dp)) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            isError = isError,
            singleLine = singleLine,
            // Multi-line fields start out two lines tall
            minLines = if (singleLine) 1 else 2,
            modifier = Modifier.fillMaxWidth()
        )
        // With no helper text, only the field and the column's 14dp bottom padding are laid out.
        if (helperText != null) {
            Text(
                text = helperText,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp)
            )
        }
    }
}
