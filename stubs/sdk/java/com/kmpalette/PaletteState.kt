/*
 * Stand-in for the kmpalette library, whose Android build no registry here serves. Only what the
 * app calls: rememberPaletteState(), PaletteState.generate(ImageBitmap), palette?.mutedSwatch and
 * Swatch.color. The muted swatch is the most frequent colour of the image (5 bits a channel) whose
 * saturation is at most 0.4 and lightness between 0.3 and 0.7.
 */
package com.kmpalette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Swatch(val rgb: Int)

val Swatch.color: Color get() = Color(rgb)

class Palette(val mutedSwatch: Swatch?)

class PaletteState {
    var palette: Palette? by mutableStateOf(null)
        private set

    suspend fun generate(image: ImageBitmap) {
        palette = withContext(Dispatchers.Default) { Palette(mutedSwatch(image)) }
    }

    private fun mutedSwatch(image: ImageBitmap): Swatch? {
        val pixels = IntArray(image.width * image.height)
        image.readPixels(pixels)
        val counts = HashMap<Int, Int>()
        for (p in pixels) {
            if (p ushr 24 < 128) continue
            counts.merge(p and 0xF8F8F8, 1, Int::plus)
        }
        // Picks by pixel count alone; AndroidX Palette, under kmpalette, also scores each swatch's
        // nearness to the muted target.
        return counts.filterKeys { rgb ->
            val hsl = FloatArray(3).also { hsl(rgb, it) }
            hsl[1] <= 0.4f && hsl[2] in 0.3f..0.7f
        }.maxByOrNull { it.value }?.let { Swatch(0xFF000000.toInt() or it.key) }
    }

    private fun hsl(rgb: Int, out: FloatArray) {
        val r = (rgb shr 16 and 255) / 255f
        val g = (rgb shr 8 and 255) / 255f
        val b = (rgb and 255) / 255f
        val max = maxOf(r, g, b)
        val min = minOf(r, g, b)
        val l = (max + min) / 2
        out[1] = if (max == min) 0f else (max - min) / (1 - kotlin.math.abs(2 * l - 1))
        out[2] = l
    }
}

@Composable
fun rememberPaletteState(): PaletteState = remember { PaletteState() }
