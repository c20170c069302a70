/*
 * Relative API paths; ATTACH and USER_IMAGE each take one positional format argument.
 */
package br.com.welvitor.agent.core.data.network

object KnownUrls {
    object Keeper {
        const val PREFIX = "keeper/app/"
        const val ATTACH = "${PREFIX}ged/attach/%1\$s"
        const val USER_IMAGE = "${PREFIX}general/image/%1\$s"
    }
}
