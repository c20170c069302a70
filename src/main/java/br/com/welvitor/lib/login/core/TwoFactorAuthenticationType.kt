/*
 * Names the second-factor channels that a two-factor start request can ask for.
 */
package br.com.welvitor.lib.login.core

enum class TwoFactorAuthenticationType {
    TOTP,
    EMAIL,
    SMS
}
