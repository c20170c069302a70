/*
 * Passes each video download state it receives unchanged to the view model's video message state
 * through postValue.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.core.data.network.download.DownloadState

/**
 * Updates the video message download state
 */
internal class VideoDownloadStateUpdater(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(downloadState: DownloadState) {
        viewModel._videoMessageState.postValue(downloadState)
    }
}
