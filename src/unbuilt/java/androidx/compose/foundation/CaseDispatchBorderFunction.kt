/*
 * Packs the captured values of two unrelated callbacks into one function object. Each constructor
 * fixes kind and fills the shared fields. invoke casts those fields back to the types that kind
 * expects and forwards them, with the packed long and the argument, to a static helper. Kind 0
 * holds a Rect, an ObjectRef and a nullable ColorFilter, and takes a ContentDrawScope. Kind 1
 * holds a FloatArray, an IntRef and a u_2 value, and takes a ParagraphInfo.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import java.io.Serializable

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.u_2

/**
 * A single (Any?) -> Any? function with a captured packed long, selected by [kind].
 */
class CaseDispatchBorderFunction : (Any?) -> Any? {
  @JvmField val kind: Int
  /**
   * Passed unchanged as the long argument to either helper; neither constructor transforms it.
   */
  @JvmField val packedValue: Long
  @JvmField val first: Any?
  @JvmField val second: Serializable
  @JvmField val third: Any?

  constructor(packedValue: Long, values: FloatArray, index: Ref.IntRef, offset: u_2) {
    kind = 1
    this.packedValue = packedValue
    this.first = values
    this.second = index
    this.third = offset
  }

  /**
   * Any kind other than 0 takes the ParagraphInfo branch. An argument of the wrong type fails with
   * ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        val rect = first as Rect
        val ref = second as Ref.ObjectRef<*>
        // Cast to a nullable type, so a null filter from the kind-0 constructor passes straight
        // through.
        val colorFilter = third as ColorFilter?
        val scope = p1 as ContentDrawScope
        BorderModifierNode.e(rect, ref, packedValue, colorFilter, scope)
      }
      else -> {
        val values = first as FloatArray
        val index = second as Ref.IntRef
        val offset = third as u_2
        val info = p1 as ParagraphInfo
        MultiParagraph.a(packedValue, values, index, offset, info)
      }
    }
  }

  constructor(rect: Rect, ref: Ref.ObjectRef<*>, packedValue: Long, colorFilter: ColorFilter?) {
    kind = 0
    this.first = rect
    this.second = ref
    this.packedValue = packedValue
    this.third = colorFilter
  }
}
