/*
 * An exception with no message or cause, so callers can tell it apart only by its class.
 */
package br.com.welvitor.agent.sos.data.repository

class ForbiddenResponseException : Exception()
