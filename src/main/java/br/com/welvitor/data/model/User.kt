/*
 * User profile as read from UserApi.getUser.
 */
package br.com.welvitor.data.model

data class User(
    val id: Long,
    val login: String,
    val name: String,
    val nameWar: String,
    val email: String,
    val imageId: Long
)
