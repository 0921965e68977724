/*
 * Gathers stateless helpers for composition and layout code. They cover running content before
 * ending a node, folding a value into a running hash, dividing leftover space, building strings,
 * and recording inspector properties. Each helper works only on its arguments and keeps nothing
 * between calls.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import errors.UnreachableException

import kotlin.ResultKt
import kotlin.jvm.internal.Ref

/**
 * Small shared helpers for hashing, string building and inspector properties.
 */
object ComposeInternalUtils {
  /**
   * Content runs before endNode, so whatever it emits is placed before the node is closed; the
   * caller must already have started that node.
   */
  fun invokeAndEndNode(
      container: Composer,
      scopeTag: Int,
      content: Function2<Composer, Int, Unit>,
  ) {
    content.invoke(container, scopeTag)
    container.endNode()
  }

  fun addNamedPair(name: String, value: Any?, target: ArrayList<Pair<String, Any?>>) {
    target.add(Pair(name, value))
  }

  /**
   * The trace flag is read after content has run, so it reflects the state at that moment.
   */
  fun invokeAndCheckTrace(
      container: Composer,
      scopeTag: Int,
      content: Function2<Composer, Int, Unit>,
  ): Boolean {
    content.invoke(container, scopeTag)
    return isTraceInProgress()
  }

  /**
   * Divides the space left after the placeable's width by tagTag. For example, gap 100, width 40
   * and tagTag 2 give 30. Integer division truncates toward zero, and tagTag 0 throws
   * ArithmeticException.
   */
  fun computeWidthOffset(gap: Int, sphericalPower: Placeable, tagTag: Int) =
      (gap - sphericalPower.width) / tagTag

  /**
   * Each hash helper adds the value's hash to the running hash and multiplies, the usual step of a
   * combined hashCode. For example, value hash 5, hash 7 and multiplier 31 give 372. Int overflow
   * wraps silently.
   */
  fun hashDpCombined(value: Float, hash: Int, multiplier: Int) = (Dp(value).hashCode() + hash) * multiplier

  /**
   * An Int's hashCode is the value itself, so this computes (value + hash) * multiplier directly.
   */
  fun hashIntCombined(value: Int, hash: Int, multiplier: Int) = (value.hashCode() + hash) * multiplier

  fun hashTextStyleCombined(hash: Int, multiplier: Int, style: TextStyle) = (style.hashCode() + hash) * multiplier

  fun hashStringCombined(hash: Int, multiplier: Int, value: String) = (value.hashCode() + hash) * multiplier

  fun computeHeightOffset(gap: Int, sphericalPower: Placeable, tagTag: Int) =
      (gap - sphericalPower.height) / tagTag

  /**
   * A Long's hashCode folds its high and low 32 bits together by exclusive-or before the combine
   * step.
   */
  fun hashLongCombined(value: Long, hash: Int, multiplier: Int) = (value.hashCode() + hash) * multiplier

  /**
   * Clears the cached x position first, then returns the text length as the result.
   */
  fun resetAndGetTextLength(value: BaseTextPreparedSelection<*>) =
      value.state.resetCachedX().let { value.text.length }

  fun hashListCombined(value: List<*>, hash: Int, multiplier: Int) = (value.hashCode() + hash) * multiplier

  /**
   * Writes the Dp under name into the given sequence but returns info.properties, which need not
   * be that same sequence.
   */
  fun addDpProperty(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    sequence[name] = Dp(value)
    return info.properties
  }

  /**
   * Same pattern as addDpProperty, for a Boolean value.
   */
  fun addBooleanProperty(result: Boolean, username: ValueElementSequence, left: String, info: InspectorInfo) =
      username.set(left, result).let { info.properties }

  fun createUnsupportedState(): UnreachableException {
    unsupported()
    return UnreachableException()
  }

  fun createNonNullState(key: String): UnreachableException {
    throwIllegalStateExceptionForNullCheck(key)
    return UnreachableException()
  }

  /**
   * Returns the whole builder contents, so any text already in builder is included in the result.
   */
  fun appendStringThenChar(ch: Char, value: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(ch)
    return builder.toString()
  }

  /**
   * For example, prefix "(", 3, separator ", " and 4 give "(3, 4".
   */
  fun concatIntsWithStrings(first: Int, second: Int, prefix: String, separator: String): String =
      StringBuilder(prefix).append(first).append(separator).append(second).toString()

  fun concatTwoIntsWithStrings(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
      StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()

  fun concatIntWithStrings(value: Int, prefix: String, suffix: String): String =
      StringBuilder(prefix).append(value).append(suffix).toString()

  fun concatLongWithString(value: Long, prefix: String): String = StringBuilder(prefix).append(value).toString()

  fun concatObjectWithString(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString().toString()

  fun concatTwoStrings(result: String, amplitude: String): String = result + amplitude

  fun concatThreeStrings(result: String, amplitude: String, index: String): String = result + amplitude + index

  /**
   * Appends the object's string form, or "null" for null, then the char, and returns the full
   * builder contents.
   */
  fun appendObjectThenChar(value: StringBuilder, amplitude: Any?, result: Char): String = value.append(amplitude).let { value.append(result) }.let { value.toString().toString() }

  fun startBuilderWith(result: String): StringBuilder = StringBuilder().append(result)

  /**
   * Returns the builder itself rather than a string, so the caller can keep appending.
   */
  fun builderWithLongBetween(result: String, amplitude: Long, index: String): StringBuilder = StringBuilder(result).append(amplitude).append(index)

  fun newObjectRef(value: Any?): Ref.ObjectRef<Any?> {
    // Rethrows if the value holds a failed result
    ResultKt.throwOnFailure(value)
    // The returned ref starts with its element null and is unrelated to value, which is only
    // checked.
    return Ref.ObjectRef()
  }

  fun appendDpString(value: Float, builder: StringBuilder, suffix: String) {
    builder.append(Dp(value).toString())
    builder.append(suffix)
  }

  /**
   * The long's bits are reinterpreted as a ULong to build the Color, so its packed form is used
   * unchanged.
   */
  fun appendColorString(value: Long, suffix: String, builder: StringBuilder) {
    builder.append(Color(value.toULong()).toString())
    builder.append(suffix)
  }
}
