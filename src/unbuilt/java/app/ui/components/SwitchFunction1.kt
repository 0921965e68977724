/*
 * Gathers many small one-argument conversions into one function, where the arity set at
 * construction picks which cast and call run, and the result comes back as Any?. The argument must
 * match the type its branch casts to, or a ClassCastException is thrown. Only the null check (4)
 * and the JSRuntime branch (22) skip a cast. The character branches test for '-', 'T' or 't', ':'
 * and decimal digits, and the other branches hand the cast value to helper functions.
 */
package app.ui.components

import android.content.Intent
import collections.iterators.ItemSource
import com.selvovel.playlet.data.database.entity.FavoriteEntity
import com.selvovel.playlet.data.database.entity.HistoryEntity
import io.github.alexzhirkevich.compottie.internal.LottieJsonKt
import io.github.alexzhirkevich.keight.JSRuntime
import io.github.alexzhirkevich.keight.js.interpreter.LexerKt
import io.github.alexzhirkevich.keight.js.interpreter.ParserKt
import io.github.vinceglb.filekit.dialogs.FileKitShareSettings
import io.ktor.http.auth.HttpAuthHeaderKt
import kotlin.collections.l0_2
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import serialization.JsonNode

class SwitchFunction1(
    val arity: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.arity) {
            // Branches 0 and 1 only check that the argument is a Float and return Unit.
            0 -> {
                p1 as Float
                Unit
            }
            1 -> {
                p1 as Float
                Unit
            }
            2 -> {
                // Returns a new iterator from the source, not the source itself.
                p1 as ItemSource
                p1.iterator()
            }
            3 -> {
                p1 as l0_2
                p1.b
            }
            4 -> {
                // Returns true for null and false for any other value.
                p1 == null
            }
            5 -> {
                p1 as KClass<*>
                BeanDefinition.a(p1)
            }
            6 -> {
                p1 as FavoriteEntity
                // Branches 6, 7 and 20 map an entity to its id, and 7 and 20 both take a
                // HistoryEntity.
                p1.id
            }
            7 -> {
                p1 as HistoryEntity
                p1.id
            }
            8 -> {
                p1 as JsonNode
                LottieJsonKt.d(p1)
            }
            9 -> {
                p1 as String
                LottieJsonKt.e(p1)
            }
            10 -> {
                p1 as String
                LottieJsonKt.g(p1)
            }
            11 -> {
                p1 as String
                LottieJsonKt.c(p1)
            }
            12 -> {
                p1 as String
                LottieJsonKt.a(p1)
            }
            13 -> {
                p1 as String
                LottieJsonKt.b(p1)
            }
            14 -> {
                p1 as Char
                // Branches 14 and 15 are identical, as are 17 and 18, and each returns true only
                // for its exact character.
                p1 == '-'
            }
            15 -> {
                p1 as Char
                p1 == '-'
            }
            16 -> {
                p1 as Char
                p1 == 'T' || p1 == 't'
            }
            17 -> {
                p1 as Char
                p1 == ':'
            }
            18 -> {
                p1 as Char
                p1 == ':'
            }
            // ':' comes right after '9' in character order, so '0' <= c < ':' accepts exactly the
            // ten digits; for example '5' passes, while '/' and ':' fail.
            19 -> {
                p1 as Char
                '0' <= p1 && p1 < ':'
            }
            20 -> {
                p1 as HistoryEntity
                p1.id
            }
            21 -> {
                p1 as kotlin.text.k
                HttpAuthHeaderKt.a(p1)
            }
            22 -> {
                // Any value, including null, reaches this call, because no cast is made.
                JSRuntime.c(p1)
            }
            23 -> {
                p1 as kotlin.text.k
                LexerKt.b(p1)
            }
            24 -> {
                p1 as kotlin.text.k
                LexerKt.c(p1)
            }
            25 -> {
                // Branches 25 to 28 each need an Int, and a null argument fails the cast.
                p1 as Int
                ParserKt.b(p1)
            }
            26 -> {
                p1 as Int
                ParserKt.c(p1)
            }
            27 -> {
                p1 as Int
                ParserKt.a(p1)
            }
            28 -> {
                p1 as Int
                ParserKt.d(p1)
            }
            else -> {
                // Every arity outside 0 to 28, including a negative one, falls here and needs an
                // Intent.
                p1 as Intent
                FileKitShareSettings.a(p1)
            }
        }
    }
}
