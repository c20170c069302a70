package br.com.welvitor.lib.network.test

import okhttp3.MultipartBody

/**
 * A file part to upload in the connection test and the hash the server must echo for it.
 */
data class ConnectionTestFileUpload(val file: MultipartBody.Part, val hash: String)
