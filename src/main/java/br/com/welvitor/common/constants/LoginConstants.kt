/*
 * Holds the fixed client identifier that ViewModelModule passes into LoginRepository.
 */
package br.com.welvitor.common.constants

object LoginConstants {
    const val CLIENT_ID = "mobileagent"
}
