/*
 * Pairs metadata with streaming sources under JSON keys streamMetadata and
 * contentStreamingSources, each defaulting to an empty list.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.SerializedName

data class MultiplexLiveStream(

    @SerializedName("streamMetadata")
    val streamMetadataList: List<MultiplexLiveStreamMetadata> = emptyList(),

    @SerializedName("contentStreamingSources")
    val contentStreamingSourceList: List<ContentStreamingSource> = emptyList()
) : LiveStream()
