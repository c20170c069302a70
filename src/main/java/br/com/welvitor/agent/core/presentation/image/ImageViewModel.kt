/*
 * Downloads an image with Glide into a local file on the IO dispatcher and publishes the outcome
 * as ImageState through LiveData. loadImage posts Loading, then Loaded with the file or Error;
 * observers read only the read-only state property.
 */
package br.com.welvitor.agent.core.presentation.image

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.lib.logger.Logger
import com.bumptech.glide.Glide
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageViewModel @Inject constructor(
    private val glideUrlBuilder: GlideUrlBuilder,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _state: MutableLiveData<ImageState> = MutableLiveData()
    val state: LiveData<ImageState> get() = _state

    fun loadImage(url: String) {
        // postValue can be called from any thread, so Loading is queued before the background work
        // starts.
        _state.postValue(ImageState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // submit().get() blocks until Glide finishes, which is why it runs on
                // Dispatchers.IO; failures surface as exceptions caught below.
                val imageFile: File = Glide.with(context)
                    .asFile()
                    .load(glideUrlBuilder.createGlideUrl(url))
                    .submit()
                    .get()

                // A missing or zero-length file is reported as Error, not Loaded.
                if (imageFile.exists() && imageFile.length() > 0) {
                    _state.postValue(ImageState.Loaded(imageFile))
                } else {
                    _state.postValue(ImageState.Error)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Failed to load image", e)
                _state.postValue(ImageState.Error)
            }
        }
    }

    companion object {
        private const val TAG = "ImageViewModel"
    }
}
