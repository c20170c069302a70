package br.com.welvitor.lib.login.core.network

/**
 * This DTO is used to return the two factor authentication destination and remaining seconds when
 * starting two factor authentication.
 * @param destination The destination of the two factor authentication.
 * @param remainingSeconds The remaining seconds reported by the server.
 * */
class TwoFactorStartResponseDto(val destination: String, val remainingSeconds: Long)
