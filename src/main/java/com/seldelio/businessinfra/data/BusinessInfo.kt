package com.seldelio.businessinfra.data

/**
 * The fixed business identity used to fill in the generated documents.
 *
 * The business name also drives [companyLabel]: a name becomes "<name> LLC"
 * unless it already ends in "LLC".
 */
data class BusinessInfo(
    val businessName: String = "",
    val ownerName: String = "",
    val texasTaxpayerNumber: String = "",
    val texasFileNumber: String = "",
    val businessAddress: String = "",
) {
    /** True once every required field has been filled in. */
    fun isComplete(): Boolean = missingRequiredFields().isEmpty()

    /**
     * Labels come back in field order and the list is empty only when all five are set;
     * whitespace-only values count as missing.
     */
    fun missingRequiredFields(): List<String> = buildList {
        if (businessName.isBlank()) add("Business Name")
        if (ownerName.isBlank()) add("Owner Name")
        if (texasTaxpayerNumber.isBlank()) add("Texas Taxpayer ID Number")
        if (texasFileNumber.isBlank()) add("Texas File Number")
        if (businessAddress.isBlank()) add("Business Address")
    }

    /** Derives the LLC-suffixed entity name. */
    fun companyLabel(): String = businessName.trim().let {
        // The check is case-insensitive, so "Acme" becomes "Acme LLC" while "Acme llc" is kept as
        // typed, after trimming.
        if (it.endsWith("LLC", ignoreCase = true)) it else "$it LLC"
    }
}
