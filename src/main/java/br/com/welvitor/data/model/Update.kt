/*
 * Result of an update check: nothing to download, or an id with a version code.
 */
package br.com.welvitor.data.model

sealed class Update {
    data object NoDownload: Update()
    class Download(val id: Long, val versionCode: Int): Update()
}
