package jp.co.talvaza.activity.ui.common

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import loader.PDFPageByteDecoder
import p3.a_2
import app.pdf2.PDFPage

@GlideModule
class CustomGlideModule : a_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Prepending makes Glide try this decoder before its built-in ones for PDFPage-to-Bitmap
        // loads.
        registry.prepend(PDFPage::class.java, Bitmap::class.java, PDFPageByteDecoder())
    }
}
