/*
 * The three display states the image screen switches between.
 */
package br.com.welvitor.agent.core.presentation.image

import java.io.File

sealed class ImageState {
    data object Loading : ImageState()

    data object Error : ImageState()

    data class Loaded(val file: File) : ImageState()
}
