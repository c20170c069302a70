/*
 * Shows a bottom sheet that follows a shared download state for an audio message: a spinner while
 * downloading, an error view with a retry button on failure, and a player once the file is
 * complete. On completion it plays the downloaded file and sizes the seek bar in seconds. While
 * audio plays, a coroutine polls the player once a second to move the bar and time label. Dragging
 * the bar pauses that poll, seeks, and restarts it.
 */
package br.com.welvitor.agent.chat.presentation.ui.audio

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import br.com.welvitor.agent.chat.R
import br.com.welvitor.agent.chat.databinding.FragmentBottomSheetAudioPlayerBinding
import br.com.welvitor.agent.chat.presentation.ui.ChatViewModel
import br.com.welvitor.agent.core.data.network.download.DownloadState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * that use activityViewModels.
     */
    private val viewModel: ChatViewModel by activityViewModels()

    /**
     * Null until the first Completed state; each later Completed releases it and installs a new
     * player.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var binding: FragmentBottomSheetAudioPlayerBinding
    private var progressListenerJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetAudioPlayerBinding.inflate(inflater, container, false)

        // The retry listener is re-bound whenever the selection changes, so retry targets the
        // latest message.
        viewModel.selectedAudioMessage.observe(viewLifecycleOwner) { audioMessage ->
            binding.retryBtn.setOnClickListener {
                viewModel.downloadAudio(audioMessage)
            }
        }

        viewModel.audioMessageState.observe(viewLifecycleOwner) { downloadState ->
            onAudioMessageState(downloadState)
        }

        // The seek bar works in whole seconds; the player in milliseconds.
        binding.playerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the label here; the poll loop updates it during playback.
                if (!fromUser) return
                binding.currentTime.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops polling so the loop doesn't move the thumb under the user's finger.
                progressListenerJob?.cancel()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seconds become milliseconds: progress 75 seeks to 75000 ms.
                mediaPlayer?.seekTo((seekBar?.progress ?: 0) * 1000)
                startProgressListener()
            }
        })

        return binding.root
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        progressListenerJob?.cancel()
        super.onDestroy()
    }

    private fun onAudioMessageState(downloadState: DownloadState) {
        when (downloadState) {
            is DownloadState.Completed -> {
                binding.loadingLayout.isVisible = false
                binding.playerLayout.isVisible = true
                binding.errorLayout.isVisible = false

                // Frees any earlier player so two never play at once.
                mediaPlayer?.release()
                val mediaPlayer = MediaPlayer()

                mediaPlayer.setDataSource(downloadState.file.path)
                // Start and duration reads wait for the prepared callback below.
                mediaPlayer.prepareAsync()

                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()

                    // Example: 125400 ms becomes 125 s, shown as 02:05.
                    val duration = this.mediaPlayer?.duration?.div(1000) ?: 0
                    binding.playerProgress.max = duration
                    binding.totalTime.text = formatTime(duration)
                    binding.playBtn.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause)
                    )

                    startProgressListener()
                }

                mediaPlayer.setOnCompletionListener {
                    binding.playBtn.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_play)
                    )
                    // Resets the bar and label; polling stops on its own because isPlaying is now
                    // false.
                    binding.playerProgress.progress = 0
                    binding.currentTime.text = formatTime(0)
                }

                this.mediaPlayer = mediaPlayer

                binding.playBtn.setOnClickListener {
                    togglePlayback()
                }
            }
            is DownloadState.Downloading -> {
                binding.loadingLayout.isVisible = true
                binding.playerLayout.isVisible = false
                binding.errorLayout.isVisible = false

                // Zero means unknown progress, so an indeterminate spinner shows; any positive
                // value shows a determinate bar.
                if (downloadState.progress > 0) {
                    binding.loading.isIndeterminate = false
                    binding.loading.progress = downloadState.progress
                } else {
                    binding.loading.isIndeterminate = true
                }
            }
            is DownloadState.Failed -> {
                binding.loadingLayout.isVisible = false
                binding.playerLayout.isVisible = false
                binding.errorLayout.isVisible = true
            }
        }
    }

    private fun startProgressListener() {
        // Cancels any earlier loop so at most one poll runs.
        progressListenerJob?.cancel()
        progressListenerJob = lifecycleScope.launch {
            // Polling pauses while the fragment is below STARTED and the block reruns when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Exits once the player pauses, completes or is null; togglePlayback restarts
                // polling on play.
                while (mediaPlayer?.isPlaying == true) {
                    val progress = mediaPlayer?.currentPosition?.div(1000) ?: 0
                    binding.playerProgress.progress = progress
                    binding.currentTime.text = formatTime(progress)
                    delay(1000)
                }
            }
        }
    }

    /**
     * 125 gives 02:05; minutes aren't capped, so 3700 gives 61:40.
     */
    private fun formatTime(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Does nothing before a player exists; the icon shows the action the next tap will take.
     */
    private fun togglePlayback() {
        mediaPlayer?.let { mp ->
            if (mp.isPlaying) {
                mp.pause()
                binding.playBtn.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_play)
                )
            } else {
                mp.start()
                startProgressListener()
                binding.playBtn.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause)
                )
            }
        }
    }

}
