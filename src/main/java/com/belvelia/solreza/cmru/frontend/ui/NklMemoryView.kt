/*
 * Draws a text string as a row of bitmap glyphs, centred inside a span whose width is given by
 * widthOffset. The constructor fills digitBitmaps in a fixed order: indices 0 to 9 hold the
 * digits, 10 to 14 hold '.', 'k', 'h', 'm' and 's', and 15 and 16 hold two images drawn behind the
 * text. onDraw first measures displayText using the same per-character widths that the drawing
 * pass advances by, then places each glyph. Changing displayText or widthOffset shows only on the
 * next draw, because neither property has a setter that invalidates the view.
 */
package com.belvelia.solreza.cmru.frontend.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.belvelia.solreza.cmru.R
import app.camera.control.AppState
import app.resources.BitmapUtils

class NklMemoryView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    var displayText = ""
    var widthOffset = 0.0f
    /**
     * Position matters here: onDraw reads fixed indices, so the order of the add calls in init
     * must not change.
     */
    private val digitBitmaps = ArrayList<Bitmap?>()

    init {
        // Digit n is stored at index n, so onDraw can use the parsed digit value directly as the
        // list index.
        for (i in 0..9) {
            // Digit images are looked up by name; a missing or undecodable one is stored as null
            val bitmap: Bitmap? = try {
                val identifier = AppState.context.getResources().getIdentifier("remote1_memory_" + i, "drawable", AppState.context.packageName)
                if (identifier != 0) {
                    try {
                        BitmapFactory.decodeResource(AppState.context.getResources(), identifier)
                    } catch (e: OutOfMemoryError) {
                        null
                    }
                } else null
            } catch (e: OutOfMemoryError) {
                null
            }
            digitBitmaps?.add(bitmap)
        }
        // After the ten digits come, in this exact order, the glyphs for '.', 'k', 'h', 'm' and
        // 's', then the two background images used at indices 15 and 16.
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_02))
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_00))
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_03))
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_01))
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_04))
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_m0))
        digitBitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.remote1_memory_m1))
    }

    override fun onDraw(canvas: Canvas) {
        if (digitBitmaps == null) {
            return
        }
        var i = 0
        val text = displayText
        var index = 0
        var textWidth = 0
        // First pass measures the text so that it can be centred
        while (index < text.length) {
            // Widths are in density-independent units: '.' is 1, 'h' is 12, 'm' is 15, 's' is 10,
            // and anything else is 6, including digits and 'k'. These must match the advances in
            // the drawing loop below, or the centring drifts.
            val substring = text.substring(index, index + 1)
            index++
            when (substring) {
                "." -> textWidth++
                "h" -> textWidth += 12
                "m" -> textWidth += 15
                "s" -> textWidth += 10
                else -> textWidth += 6
            }
        }
        val offset = this.widthOffset
        // This centres the text in the span from 88 - widthOffset to 88. For example, widthOffset
        // 40 and "12.5" (6+6+1+6 = 19) give (40-19)/2 + 48 = 58.5, which is truncated to 58.
        val startX = ((offset - textWidth.toFloat()) / 2.0f + (88.0f - offset)).toInt()
        canvas.drawColor(0)
        // Every position is multiplied by AppState.density to turn units into pixels. The first
        // background starts at the left edge of the centring span.
        canvas.drawBitmap(digitBitmaps!![15]!!, (88.0f - this.widthOffset) * AppState.density, 0.0f, null)
        canvas.drawBitmap(digitBitmaps!![16]!!, 64.0f * AppState.density, 0.0f, null)
        canvas.save()
        var x = startX
        while (i < text.length) {
            val symbol = text.substring(i, i + 1)
            i++
            when (symbol) {
                "." -> {
                    // Dots, 'k' and digits are drawn 2 units left of x and 4 units down, while
                    // 'h', 'm' and 's' sit at x on the top edge.
                    canvas.drawBitmap(digitBitmaps!![10]!!, (x - 2).toFloat() * AppState.density, 4 * AppState.density, null)
                    x++
                }
                "h" -> {
                    canvas.drawBitmap(digitBitmaps!![12]!!, x.toFloat() * AppState.density, 0.0f, null)
                    x += 12
                }
                "k", "K" -> {
                    canvas.drawBitmap(digitBitmaps!![11]!!, (x - 2).toFloat() * AppState.density, 4 * AppState.density, null)
                    x += 6
                }
                "m" -> {
                    canvas.drawBitmap(digitBitmaps!![13]!!, x.toFloat() * AppState.density, 0.0f, null)
                    x += 15
                }
                "s" -> {
                    canvas.drawBitmap(digitBitmaps!![14]!!, x.toFloat() * AppState.density, 0.0f, null)
                    x += 10
                }
                else -> {
                    // A character not matched above that is not a single digit falls back to index
                    // 0, so it is drawn with the zero glyph and still advances 6 units.
                    val digitIndex = try {
                        Integer.parseInt(symbol)
                    } catch (e: NumberFormatException) {
                        0
                    }
                    canvas.drawBitmap(digitBitmaps!![digitIndex]!!, (x - 2).toFloat() * AppState.density, 4 * AppState.density, null)
                    x += 6
                }
            }
        }
        canvas.restore()
    }
}
