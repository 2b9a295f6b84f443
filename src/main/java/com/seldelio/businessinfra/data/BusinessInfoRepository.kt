/*
 * Keeps a BusinessInfo between launches by storing each of its five string fields under its own
 * key in a private preferences file and rebuilding it from those keys. Edits are applied
 * asynchronously, and later reads in the same process see them at once.
 */
package com.seldelio.businessinfra.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers the fixed business identity between launches using plain
 * [SharedPreferences].
 */
class BusinessInfoRepository(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("business_info", Context.MODE_PRIVATE)

    /**
     * Missing keys read as empty strings, so on first launch or after clear() every field is blank
     * and isComplete() returns false.
     */
    fun load(): BusinessInfo = BusinessInfo(
        businessName = prefs.getString(Keys.BUSINESS_NAME, "").orEmpty(),
        ownerName = prefs.getString(Keys.OWNER_NAME, "").orEmpty(),
        texasTaxpayerNumber = prefs.getString(Keys.TEXAS_TAXPAYER_NUMBER, "").orEmpty(),
        texasFileNumber = prefs.getString(Keys.TEXAS_FILE_NUMBER, "").orEmpty(),
        businessAddress = prefs.getString(Keys.BUSINESS_ADDRESS, "").orEmpty(),
    )

    fun save(info: BusinessInfo) {
        prefs.edit()
            .putString(Keys.BUSINESS_NAME, info.businessName)
            .putString(Keys.OWNER_NAME, info.ownerName)
            .putString(Keys.TEXAS_TAXPAYER_NUMBER, info.texasTaxpayerNumber)
            .putString(Keys.TEXAS_FILE_NUMBER, info.texasFileNumber)
            .putString(Keys.BUSINESS_ADDRESS, info.businessAddress)
            .apply()
    }

    fun clear() {
        // Removes every key in this preferences file, not only the five in Keys.
        prefs.edit().clear().apply()
    }

    private object Keys {
        const val BUSINESS_NAME = "businessName"
        const val OWNER_NAME = "ownerName"
        const val TEXAS_TAXPAYER_NUMBER = "texasTaxpayerNumber"
        const val TEXAS_FILE_NUMBER = "texasFileNumber"
        const val BUSINESS_ADDRESS = "businessAddress"
    }
}
