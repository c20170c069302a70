package br.com.welvitor.lib.ui.activity.enableapp.model

/**
 * A device as the directory (spider) returns it and as it is sent to keeper to be activated.
 * Gson maps the field names as JSON keys.
 * @param url the city server's URL; only its path is kept, on the host the app uses.
 * @param authCode the activation code the user typed, sent when enabling.
 */
data class Device(
    val phone: String? = null,
    val appName: String? = null,
    val ibge: String? = null,
    val userLogin: String? = null,
    val url: String? = null,
    val packageName: String? = null,
    val versionCode: Int? = null,
    val authCode: String? = null,
    val firebaseToken: String? = null
)
