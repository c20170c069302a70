/*
 * Wraps an ErrorDto in an unchecked exception whose message is the DTO's string form.
 */
package br.com.welvitor.lib.login.core.exception

import br.com.welvitor.lib.retrofit.dto.ErrorDto

data class ErrorDtoResponseException(val errorDto: ErrorDto) : RuntimeException(errorDto.toString())
