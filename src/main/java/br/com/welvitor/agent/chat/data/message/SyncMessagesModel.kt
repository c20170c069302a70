/*
 * Nests the list of updated FromApi messages inside result.
 */
package br.com.welvitor.agent.chat.data.message

data class SyncMessagesModel(
    val result: Result
) {

    data class Result(
        val updated: List<ChatMessageModel.FromApi>
    )
}
