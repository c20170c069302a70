/*
 * A name and value pair for one HTTP header.
 */
package br.com.welvitor.agent.core.data.network.authentication

data class Header(val name: String, val value: String)
