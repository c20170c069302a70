/*
 * Shows a chat conversation driven by a ChatViewModel shared with the activity. The view model's
 * title, message list, events and connection state are observed and drawn here. The send button
 * and the mic icon send text and recorded audio back through the view model. A recorder exists
 * only between pressing and releasing the mic, and it is held in the recorder field; a release
 * acts only while that field is set. Tapping a message selects it in the view model, which answers
 * with events that open the audio or video bottom sheets.
 */
package br.com.welvitor.agent.chat.presentation.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.welvitor.agent.chat.R
import br.com.welvitor.agent.chat.databinding.FragmentChatBinding
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.agent.chat.presentation.ui.audio.AudioBottomSheetFragment
import br.com.welvitor.agent.chat.presentation.ui.video.VideoBottomSheetFragment
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(R.layout.fragment_chat) {

    private val viewModel: ChatViewModel by activityViewModels()

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder

    /**
     * Assigning a new dialog dismisses the previous one, so at most one stays on screen; onDestroy
     * dismisses whatever is left.
     */
    private var dialog: AlertDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    private lateinit var adapter: ChatAdapter
    private lateinit var binding: FragmentChatBinding

    private var recorder: AudioRecorderManager? = null
    /**
     * The result callback is empty, so granting the permission does not start recording; the user
     * has to press the mic again.
     */
    private val micPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentChatBinding.bind(view)

        // A tap on a message is forwarded to the view model as a selection.
        adapter = ChatAdapter(glideUrlBuilder) {
            onMessageClicked(it)
        }
        binding.messages.adapter = adapter
        binding.messages.addItemDecoration(ChatDividerItemDecoration(requireContext()))
        binding.messages.itemAnimator = null

        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed,
        // while the view model, scoped to the activity, keeps its data.
        viewModel.title.observe(viewLifecycleOwner) { onTitle(it) }
        viewModel.messages.observe(viewLifecycleOwner) { submitList(it) }
        viewModel.event.observe(viewLifecycleOwner) { onEvent(it) }
        viewModel.state.observe(viewLifecycleOwner) { onState(it) }

        setupSendBehavior()
        setupRecordBehavior()
    }

    private fun onState(state: ChatState) {
        // The lost-connection banner is visible only while the state is Disconnected.
        if (state is ChatState.Connected) {
            binding.lostConnection.visibility = View.GONE
        } else if (state is ChatState.Disconnected) {
            binding.lostConnection.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()

        super.onDestroy()
    }

    private fun setupSendBehavior() {
        binding.sendBtn.setOnClickListener {
            // The text is trimmed before it is sent, and the input is cleared in every case, even
            // when the trimmed text is empty.
            viewModel.sendTextMessage(binding.chatMessageInput.text.toString().trim())
            binding.chatMessageInput.text.clear()
        }
    }

    /**
     * Pressing the mic records, releasing it sends the recording, and releasing it over the delete
     * button discards it.
     */
    private fun setupRecordBehavior() {
        // Returning true consumes every event, so the icon keeps receiving the whole gesture
        // through UP or CANCEL.
        binding.micIcon.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startRecording()
                MotionEvent.ACTION_UP -> stopRecording(isOver(binding.deleteBtn, event))
                // A cancelled gesture always discards the recording.
                MotionEvent.ACTION_CANCEL -> stopRecording(true)
            }
            true
        }
    }

    private fun startRecording() {
        // Without the permission, this press only launches the request and nothing is recorded.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            micPermission.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        // The recorder is kept only if it is created and actually starts; otherwise the field
        // stays null and the later UP or CANCEL does nothing.
        recorder = viewModel.createAudioRecorder(requireContext())?.takeIf { it.startRecording() }
        showRecording(recorder != null)
    }

    private fun stopRecording(discard: Boolean) {
        val recorder = recorder ?: return
        // Clearing the field before stopping makes a second release for the same press return
        // early instead of stopping twice.
        this.recorder = null
        showRecording(false)
        // A kept recording is uploaded only when stopRecording returns a non-null file.
        if (discard) recorder.cancelRecording() else recorder.stopRecording()?.let { viewModel.uploadFile(it) }
    }

    private fun showRecording(recording: Boolean) {
        listOf(binding.messageInputOverlay, binding.rec, binding.audioChronometer, binding.deleteBtn).forEach { it.isVisible = recording }
        // The base is reset on both start and stop, so each recording's timer counts from zero.
        binding.audioChronometer.base = SystemClock.elapsedRealtime()
        if (recording) binding.audioChronometer.start() else binding.audioChronometer.stop()
    }

    private fun isOver(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        // The touch's screen position is shifted into the view's own frame; for example, a button
        // at screen x=100 with width 48 accepts rawX from 100 to 147, and 148 falls outside.
        return event.rawX.toInt() - location[0] in 0 until view.width && event.rawY.toInt() - location[1] in 0 until view.height
    }

    private fun onTitle(title: String) {
        binding.title.text = title
        // An empty title hides the view instead of leaving a blank line.
        binding.title.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun onMessageClicked(message: Message) {
        viewModel.selectMessage(message)
    }

    private fun onEvent(event: ChatEvent) {
        // Both sheets are shown on the activity's fragment manager with no tag and no arguments.
        when (event) {
            is ChatEvent.PlayAudio -> {
                AudioBottomSheetFragment().show(requireActivity().supportFragmentManager, null)
            }
            is ChatEvent.PlayVideo -> {
                VideoBottomSheetFragment().show(requireActivity().supportFragmentManager, null)
            }
        }
    }

    private fun onBackPressed() {
        Log.e("HUE", "HUAIHUAHUSDIUASDUASU")
        findNavController().popBackStack()
    }

    // Scrolls to the newest message once the list has been applied
    private fun submitList(messages: List<Message>) {
        adapter.submitList(messages) {
            // The scroll runs in the commit callback, after the new list has been applied, so the
            // last position already exists.
            binding.messages.scrollToPosition(messages.size - 1)
        }
    }
}
