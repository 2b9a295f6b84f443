package com.seldelio.businessinfra.pdf

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/** Paints shared by the PDF renderer. */
internal object DocStyle {
    /** Solid black fill, for the section bars. */
    val black = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    /**
     * Each call returns a new Paint, so a caller can change it without affecting other callers.
     * Only black is shared.
     */
    fun textPaint(size: Float, bold: Boolean = false, color: Int = Color.BLACK): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = size
            typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this.color = color
        }
}
