/*
 * Shows a zoomable image whose URL arrives in the launching intent. createIntent puts the GlideUrl
 * string into the extra, and onCreate rejects a blank value. It then asks ImageViewModel to load
 * the image and switches the loading, error and image views as the state moves through ImageState.
 * Tapping the image shows or hides the back button.
 */
package br.com.welvitor.agent.core.presentation.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import br.com.welvitor.agent.core.databinding.ActivityImageBinding
import br.com.welvitor.lib.logger.Logger
import com.bumptech.glide.load.model.GlideUrl
import com.davemorrissey.labs.subscaleview.ImageSource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImageActivity : Hilt_ImageActivity() {
    companion object {
        private const val EXTRA_URL = "br.com.welvitor.agent.IMAGE_URL"

        private const val TAG = "ImageActivity"

        fun createIntent(context: Context, glideUrl: GlideUrl): Intent {
            return Intent(context, ImageActivity::class.java).putExtra(EXTRA_URL, glideUrl.toStringUrl())
        }
    }

    private val viewModel: ImageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra(EXTRA_URL) ?: ""

        // A missing extra also becomes blank through the empty-string default, so both cases close
        // the activity before any layout is inflated.
        if (url.isBlank()) {
            Logger.e(TAG, "No image url provided")
            finish()
            return
        }

        val binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loading starts before the observer is attached. LiveData passes its latest value to a
        // new active observer, so an early result is not lost.
        viewModel.loadImage(url)

        viewModel.state.observe(this) {
            when (it) {
                is ImageState.Loading -> {
                    binding.image.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.loading.visibility = View.VISIBLE
                }

                is ImageState.Error -> {
                    binding.image.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE
                }

                is ImageState.Loaded -> {
                    binding.image.visibility = View.VISIBLE
                    binding.errorText.visibility = View.GONE
                    binding.loading.visibility = View.GONE
                    // The loaded image is shown from a local file, not streamed from the URL.
                    binding.image.setImage(ImageSource.uri(Uri.fromFile(it.file)))
                }
            }
        }

        binding.backBtn.setOnClickListener { finish() }
        binding.image.setOnClickListener {
            binding.backBtn.visibility = if (binding.backBtn.isVisible) View.GONE else View.VISIBLE
        }
    }
}
