/*
 * Argument exception with a fixed message and no constructor parameters.
 */
package br.com.welvitor.data.repository.login

class NoPermissionException : IllegalArgumentException("no permission")
