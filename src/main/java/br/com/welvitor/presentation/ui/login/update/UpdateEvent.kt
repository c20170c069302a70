/*
 * Events emitted while checking for an app update and downloading its APK file.
 */
package br.com.welvitor.presentation.ui.login.update

import java.io.File

sealed class UpdateEvent {
    data object CheckingForUpdates : UpdateEvent()
    data object AppIsUpToDate : UpdateEvent()
    data object UpdateCheckFailed : UpdateEvent()
    data object AppWithVersionAbove : UpdateEvent()
    data object DownloadStarted : UpdateEvent()
    /**
     * A plain class, so two events with equal percentages are not equal.
     */
    class DownloadProgress(val percentage: Int) : UpdateEvent()
    class UpdateReady(val apkFile: File, val type: String) : UpdateEvent()
    data object DownloadFailed : UpdateEvent()
}
