/*
 * Argument exception whose message is also exposed as errorMessage for callers.
 */
package br.com.welvitor.data.repository.login

class ErrorMessageException(val errorMessage: String) : IllegalArgumentException(errorMessage)
