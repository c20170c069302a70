/*
 * Passes each audio download state it receives straight to the view model's audio message state
 * through postValue, unchanged.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.core.data.network.download.DownloadState

/**
 * Updates the audio message download state
 */
internal class AudioDownloadStateUpdater(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(downloadState: DownloadState) {
        viewModel._audioMessageState.postValue(downloadState)
    }
}
