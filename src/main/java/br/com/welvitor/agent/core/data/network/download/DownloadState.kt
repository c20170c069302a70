package br.com.welvitor.agent.core.data.network.download

import java.io.File

/**
 * Downloading carries a percentage from 0 to 100, or -1 while the size is unknown.
 */
sealed class DownloadState {
    data class Downloading(val progress: Int) : DownloadState()

    data class Completed(val file: File) : DownloadState()

    data class Failed(val e: Exception) : DownloadState()
}
