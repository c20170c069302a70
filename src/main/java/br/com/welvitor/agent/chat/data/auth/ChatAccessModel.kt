/*
 * Bundles a chat URL and group with the login user id and auth token.
 */
package br.com.welvitor.agent.chat.data.auth

data class ChatAccessModel(
    val chatUrl: String,
    val group: String,
    val login: Login
) {
    data class Login(
        val userId: String,
        val authToken: String
    )
}
