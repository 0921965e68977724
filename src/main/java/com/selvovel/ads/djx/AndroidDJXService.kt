/*
 * Adapts the DJX SDK service to the shared DJXService interface. It converts SDK episode status
 * objects into DJXDramaEpisode values and SDK errors into a code and message pair.
 */
package com.selvovel.ads.djx

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.selvovel.ads.djx.models.DJXDramaEpisode

class AndroidDJXService : DJXService {
    override fun getEpisodesStatus(
        id: Long,
        freeSet: Int,
        onSuccess: (List<DJXDramaEpisode>) -> Unit,
        onFailure: (Int, String) -> Unit
    ) {
        DJXSdk.service().getEpisodesStatus(id, freeSet, object : IDJXService.IDJXCallback<List<DJXEpisodeStatus>> {
            override fun onError(p0: DJXError) {
                onFailure.invoke(p0.code, p0.msg)
            }

            override fun onSuccess(p0: List<DJXEpisodeStatus>?, p1: DJXOthers?) {
                // A null list from the SDK becomes an empty list, so onSuccess never receives
                // null.
                val list = p0?.map {
                    DJXDramaEpisode(it.index, it.isLocked)
                }.orEmpty()
                onSuccess.invoke(list)
            }
        })
    }

    override fun setGlobalSpeedPlay(speedPlay: Float) {
        // The speed is passed straight through with no range check.
        DJXSdk.service().setGlobalSpeedPlay(speedPlay)
    }

}
