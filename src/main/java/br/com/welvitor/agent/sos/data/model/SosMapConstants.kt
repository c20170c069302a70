/*
 * Strings for building a Google Maps navigation link.
 */
package br.com.welvitor.agent.sos.data.model

internal object SosMapConstants {
    /**
     * For example, with the query prefix, -23.5 and -46.6, this gives
     * google.navigation:q=-23.500000,-46.600000 when the locale uses dot decimals.
     */
    const val GOOGLE_URI_FORMAT = "%1\$s%2\$f,%3\$f"
    const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    const val GOOGLE_NAVIGATION_QUERY = "google.navigation:q="
}
