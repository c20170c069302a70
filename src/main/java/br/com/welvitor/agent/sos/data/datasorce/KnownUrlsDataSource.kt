/*
 * Relative endpoint paths for the Keeper SOS API, resolved against the Retrofit base URL; each
 * {id} placeholder is filled by the matching @Path("id") parameter in SosApi.
 */
package br.com.welvitor.agent.sos.data.datasorce

object KnownUrlsDataSource {

    object Keeper {
        const val SOS_SUBSCRIBE = "keeper/app/sos/event/agent/{id}/subscribe"
        const val GET_CHAT_AUTH = "keeper/app/sos/event/agent/getChatAuth/{id}"
        const val SOS_ALL = "keeper/app/sos/event/list/agent/open"
        const val SOS_ACK = "keeper/app/sos/event/agent/ack/{id}"
        const val SOS_PROVIDENCES = "keeper/app/sos/citizen/info/providences"
        const val SOS_FINALIZE = "keeper/app/sos/event/agent/finalize/{id}"
    }

}
