/*
 * Registers a decoder with Glide so it can load a PDFPage model as a Bitmap through
 * PDFPageByteDecoder.
 */
package jp.co.talvaza.activity.ui.common

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import loader.PDFPageByteDecoder
import com.bumptech.glide.module.AppGlideModule
import app.pdf2.PDFPage

@GlideModule
class CustomGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Prepend puts this decoder ahead of any decoder already registered for the same source
        // and result types, so Glide tries it first.
        registry.prepend(PDFPage::class.java, Bitmap::class.java, PDFPageByteDecoder())
    }
}
