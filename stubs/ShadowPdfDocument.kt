/*
 * Stand-in for the phone's PDF writer. Robolectric has no native android.graphics.pdf.PdfDocument,
 * so this shadow, registered for every run in robolectric.properties, gives each page a real Canvas
 * on a white bitmap (SCALE pixels a point, reporting the page size in points) and writes the
 * finished pages into a real PDF with PDFBox, each page's picture at the page's size in points.
 * It needs Robolectric's NATIVE graphics mode, which the pom sets.
 */
package com.seldelio.businessinfra.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import java.awt.image.BufferedImage
import java.io.OutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    @RealObject
    private lateinit var real: PdfDocument
    private val pages = mutableListOf<Bitmap>()
    private var current: Bitmap? = null

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth * SCALE, info.pageHeight * SCALE, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        current = bitmap
        val canvas = object : Canvas(bitmap) {
            override fun getWidth() = info.pageWidth
            override fun getHeight() = info.pageHeight
        }
        canvas.scale(SCALE.toFloat(), SCALE.toFloat())
        val page = ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info),
        )
        ReflectionHelpers.setField(real, "mCurrentPage", page)
        return page
    }

    @Implementation
    protected fun nativeFinishPage(document: Long) {
        pages += current!!
    }

    /**
     * Unlike Android's PdfDocument, which keeps drawn text and shapes as PDF content, this stub
     * writes each page as one image and ignores the chunk argument.
     */
    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        PDDocument().use { pdf ->
            for (bitmap in pages) {
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
                image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
                val page = PDPage(PDRectangle(bitmap.width.toFloat() / SCALE, bitmap.height.toFloat() / SCALE))
                pdf.addPage(page)
                PDPageContentStream(pdf, page).use {
                    it.drawImage(LosslessFactory.createFromImage(pdf, image), 0f, 0f, page.mediaBox.width, page.mediaBox.height)
                }
            }
            pdf.save(out)
        }
    }

    @Implementation
    protected fun nativeClose(document: Long) {
        pages.clear()
    }

    private companion object {
        const val SCALE = 3
    }
}
