package app.detail

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import kotlin.jvm.internal.Ref

class UnlockConfirmAction(private val infoRef: Ref.ObjectRef<DJXDramaUnlockInfo>, private val callback: IDJXDramaUnlockListener.UnlockCallback, private val kind: Int) : Function0<Unit> {
    /**
     * Kind 0 confirms the unlock info with updateTotalSelectInfo false (unlock); any other kind
     * confirms it with updateTotalSelectInfo true (no unlock).
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The new copy is written back into infoRef before onConfirm, so the caller's
                // reference sees the same value that was passed.
                infoRef.element = infoRef.element.copy(updateTotalSelectInfo = false)
                callback.onConfirm(infoRef.element)
            }
            else -> {
                infoRef.element = infoRef.element.copy(updateTotalSelectInfo = true)
                callback.onConfirm(infoRef.element)
            }
        }
    }
}
