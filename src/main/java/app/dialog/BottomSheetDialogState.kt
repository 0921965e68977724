/*
 * Pairs a sheet reference with the coroutine scope used alongside it.
 */
package app.dialog

import bottomsheet.SheetRef
import kotlinx.coroutines.CoroutineScope

class BottomSheetDialogState(
    val bottomSheetState: SheetRef,
    coroutineScope: CoroutineScope) {

    val scope: CoroutineScope = coroutineScope
}
