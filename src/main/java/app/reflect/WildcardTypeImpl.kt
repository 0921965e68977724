/*
 * Models a Java wildcard type argument with at most one upper and one lower bound, where a null
 * upper bound reads as Object. Equality and hashing go through the bound arrays, so any
 * WildcardType with the same bounds compares equal, and the printed name follows Java source
 * syntax.
 */
package app.reflect

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Implementation of the [WildcardType] interface.
 */
class WildcardTypeImpl(
    @JvmField val upperBound: Type?,
    @JvmField val lowerBound: Type?
) : WildcardType {

    override fun getLowerBounds(): Array<Type> {
        return if (lowerBound == null) {
            emptyArray()
        } else {
            arrayOf(lowerBound)
        }
    }

    override fun getUpperBounds(): Array<Type> {
        // A missing upper bound is reported as Object, so the returned array always holds exactly
        // one element.
        return arrayOf(if (upperBound == null) Any::class.java else upperBound)
    }

    override fun equals(other: Any?): Boolean {
        return other is WildcardType && upperBounds.contentEquals(other.upperBounds) &&
                lowerBounds.contentEquals(other.lowerBounds)
    }

    override fun hashCode(): Int {
        // XOR of the two array hashes; an unbounded wildcard and one bounded by Object hash alike,
        // since their upper bound arrays are equal.
        return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    }

    override fun getTypeName(): String {
        return when {
            lowerBound != null -> {
                "? super " + lowerBound.typeName
            }
            (upperBound == null ) || (upperBound == Any::class.java) -> {
                "?"
            }
            else -> {
                // should have only one upper bound
                "? extends " + upperBound.typeName
            }
        }
    }

    override fun toString(): String {
        return typeName
    }

    companion object {
        @JvmField
        val EMPTY_WILDCARD = WildcardTypeImpl(upperBound = null, lowerBound = null)
    }
}
