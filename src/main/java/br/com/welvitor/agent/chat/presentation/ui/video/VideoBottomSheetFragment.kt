/*
 * Tracks a chat video's download in a bottom sheet and opens the file once it is ready. The
 * activity-scoped ChatViewModel supplies two LiveData streams. The selected video message wires
 * the retry button. The download state is turned by onVideoMessageState into a progress view, an
 * error view, or an external viewer launch followed by dismissal.
 */
package br.com.welvitor.agent.chat.presentation.ui.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import br.com.welvitor.agent.chat.databinding.FragmentBottomSheetVideoPlayerBinding
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.agent.chat.presentation.ui.ChatViewModel
import br.com.welvitor.agent.core.data.file.SupportedMimeTypes
import br.com.welvitor.agent.core.data.network.download.DownloadState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VideoBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetVideoPlayerBinding
    /**
     * Scoped to the host activity, so a download started outside this sheet still reports its
     * state here.
     */
    private val viewModel: ChatViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetVideoPlayerBinding.inflate(layoutInflater, container, false)
        // Each new selection rebinds the retry button, so a retry downloads the latest selected
        // video.
        viewModel.selectedVideoMessage.observe(viewLifecycleOwner) { video: Message.Video ->
            binding.retryBtn.setOnClickListener { viewModel.downloadVideo(video) }
        }
        viewModel.videoMessageState.observe(viewLifecycleOwner) { onVideoMessageState(it) }
        return binding.root
    }

    private fun onVideoMessageState(state: DownloadState) {
        when (state) {
            is DownloadState.Downloading -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.errorLayout.visibility = View.GONE

                // A progress of 0 or less shows an indeterminate spinner; 35 shows a determinate
                // bar at 35.
                if (state.progress > 0) {
                    binding.loading.isIndeterminate = false
                    binding.loading.progress = state.progress
                } else {
                    binding.loading.isIndeterminate = true
                }
            }

            is DownloadState.Failed -> {
                binding.loadingLayout.visibility = View.GONE
                binding.errorLayout.visibility = View.VISIBLE
            }

            is DownloadState.Completed -> {
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    // Lets the external viewer read the content URI; getUriForFile throws unless a
                    // FileProvider with the package-name authority covers the file.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    setDataAndType(
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName,
                            state.file
                        ), SupportedMimeTypes.VIDEO.mime
                    )
                })
                // Closes the sheet once the viewer has been launched.
                dismiss()
            }
        }
    }
}
