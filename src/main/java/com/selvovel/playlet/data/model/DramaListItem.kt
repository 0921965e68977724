/*
 * Holds one drama entry for kotlinx serialization, with every field defaulted so missing keys
 * decode to empty or zero values, and turns its hex label colour text into a Compose colour.
 */
package com.selvovel.playlet.data.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
data class DramaListItem(
    val id: Long = 0,
    val title: String = "",
    val oriented: Int = 0,
    val cover: String = "",
    val total: Int = 0,
    val thirdId: Long = 0,
    val introduction: String = "",
    val score: Double = 0.0,
    val isOver: Boolean = false,
    val createdAt: String = "",
    val updatedAt: String = "",
    val status: Int = 1,
    val categories: List<String> = emptyList(),
    val subtitle: String = "",
    val bgColor: String = "",
    val level: Int = 0,
    val label: String = "",
    val labelColor: String = ""
) {
    /** 角标颜色，解析失败返回 Unspecified */
    fun getLabelColor(): Color {
        return try {
            var c = labelColor.removePrefix("#")
            // Six digits get an opaque FF alpha prefix, while eight are taken as ARGB, so
            // "#1A2B3C" becomes FF1A2B3C.
            c = when (c.length) {
                6 -> "FF$c"
                8 -> c
                else -> return Color.Unspecified
            }
            // The text is parsed as a Long because an eight-digit ARGB value such as FF1A2B3C
            // overflows Int; toInt keeps the 32-bit pattern, and non-hex text throws into the
            // catch.
            Color(c.toLong(16).toInt())
        } catch (e: Exception) {
            Color.Unspecified
        }
    }
}
