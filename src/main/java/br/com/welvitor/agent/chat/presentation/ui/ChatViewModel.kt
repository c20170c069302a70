/*
 * Keeps the state of one chat screen: the connection, the shown message list, the chosen audio or
 * video and its download progress. Every change to the list goes into messageChannel, whose single
 * consumer started in init merges each entry by id or by time and then posts the list. Outgoing
 * texts go through messageToSendChannel, whose loop retries them every two seconds until the
 * client reports success. ChatClient reports connect, incoming messages and disconnect through the
 * Callback methods, which load history, add messages or schedule a reconnect. disconnect clears
 * the list and raises a counter so that in-flight entries of the old chat are dropped.
 */
package br.com.welvitor.agent.chat.presentation.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.chat.data.auth.ChatAccessModel
import br.com.welvitor.agent.chat.data.message.ChatMessageModel
import br.com.welvitor.agent.chat.data.message.attachment.ChatAttachmentModel
import br.com.welvitor.agent.chat.data.repository.ChatFileCacheRepository
import br.com.welvitor.agent.chat.data.repository.ChatRepository
import br.com.welvitor.agent.chat.network.ChatClient
import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.agent.chat.presentation.data.message.MessageDirection
import br.com.welvitor.agent.core.data.file.SupportedMimeTypes
import br.com.welvitor.agent.core.data.network.download.DownloadState
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.util.SingleLiveEvent
import com.google.gson.Gson
import java.io.File
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

/**
 * Passes itself as the ChatClient.Callback to every client it creates, so the client's events all
 * arrive at this instance.
 */
class ChatViewModel @Inject constructor(
  private val interceptor: ChatAuthenticationInterceptor,
  private val repository: ChatRepository,
  private val chatFileCacheRepository: ChatFileCacheRepository
) : ViewModel(), ChatClient.Callback {

  private val _title = MutableLiveData<String>()
  val title: LiveData<String>
    get() = _title

  private val _state = MutableLiveData<ChatState>()
  val state: LiveData<ChatState>
    get() = _state

  private val _event = SingleLiveEvent<ChatEvent>()
  val event: LiveData<ChatEvent>
    get() = _event

  /**
   * The consumer's working copy of the list. It is swapped for a new list rather than changed in
   * place, so a list already posted to _messages never changes afterwards.
   */
  private var chatMessages: List<Message> = emptyList()
  /** Counts disconnects, so the consumer drops an entry of the old chat that a disconnect overtook. */
  @Volatile private var disconnects = 0
  private val _messages = MutableLiveData<List<Message>>(chatMessages)
  val messages: LiveData<List<Message>>
    get() = _messages

  private val _selectedAudioMessage = MutableLiveData<Message.Audio>()
  val selectedAudioMessage: LiveData<Message.Audio>
    get() = _selectedAudioMessage

  /**
   * Set to Downloading(-1) before the repository's first state arrives, then fed each state from
   * downloadAudio's flow.
   */
  internal val _audioMessageState = MutableLiveData<DownloadState>()
  val audioMessageState: LiveData<DownloadState>
    get() = _audioMessageState

  private val _selectedVideoMessage = MutableLiveData<Message.Video>()
  val selectedVideoMessage: LiveData<Message.Video>
    get() = _selectedVideoMessage

  internal val _videoMessageState = MutableLiveData<DownloadState>()
  val videoMessageState: LiveData<DownloadState>
    get() = _videoMessageState

  /**
   * Unlimited capacity means send never suspends, and trySend in the progress listener only fails
   * once the channel is closed.
   */
  internal val messageChannel: Channel<MessageChannelDto> = Channel(Channel.UNLIMITED)
  /**
   * This is a var because each connect cancels it and puts a fresh channel in its place, whose
   * loop reads it.
   */
  internal var messageToSendChannel: Channel<Message> = Channel(Channel.UNLIMITED)

  private var reconnectJob: Job? = null
  private var audioDownloadJob: Job? = null
  private var videoDownloadJob: Job? = null

  private var callback: ChatCallback? = null

  internal var client: ChatClient? = null

  init {
    // A single consumer applies entries one at a time, so two updates never read and write
    // chatMessages at the same moment.
    viewModelScope.launch(Dispatchers.IO) {
      for (item in messageChannel) {
        val message: Message = item.message
        // The counter is taken before the work starts; if disconnect runs meanwhile, the result is
        // thrown away below.
        val session = disconnects
        val newMessages = chatMessages.toMutableList()
        // A server copy of a sent message carries idToOverwrite, the temporary "self-" id, so it
        // replaces the pending entry in place instead of appearing twice.
        val index: Int =
          if (item.idToOverwrite != null) newMessages.indexOfFirst { it.id == item.idToOverwrite }
          else newMessages.indexOfFirst { it.id == message.id }

        if (index != -1) newMessages[index] = message
        else {
          // Insert right after the newest message that is older than this one
          var insertSide = 0
          // Example: with times 10, 20, 30 a new message at 25 fails at index 2, matches at index
          // 1 and goes in at 2. An equal time is not "after", so a new 20 lands before an existing
          // 20. If it is older than all of them it goes in at 0.
          for (i in newMessages.lastIndex downTo 0) {
            if (message.time.after(newMessages[i].time)) {
              insertSide = i + 1
              break
            }
          }

          newMessages.add(insertSide, message)
        }

        synchronized(messageChannel) {
          if (session == disconnects) {
            chatMessages = newMessages
            // Batch entries with notify false only update the copy; the list is posted once, when
            // the flagged entry arrives.
            if (item.notify) _messages.postValue(newMessages)
          }
        }
      }
    }
  }

  override fun onCleared() {
    client?.stop()
  }

  fun setTitle(title: String) {
    _title.postValue(title)
  }

  fun connect(access: ChatAccessModel, callback: ChatCallback? = null) {
    // Reconnecting with equal access keeps the current client and send queue.
    if (client?.access == access) return

    disconnect()

    // The queue starts before the client exists; until then its loop puts each message back every
    // two seconds.
    startMessageToSendChannel()

    // An invalid chatUrl makes ChatClient throw; the chat then stays disconnected.
    client = try { ChatClient(access, this, repository, interceptor) } catch (e: IllegalArgumentException) {
      Logger.e(TAG, "Invalid chat access", e)
      null
    }
    // The callback is kept even when client creation failed.
    this.callback = callback
  }

  private fun startMessageToSendChannel() {
    // Cancelling the old channel ends its loop, so only one sender loop reads the current channel.
    messageToSendChannel.cancel()
    messageToSendChannel = Channel(Channel.UNLIMITED)
    viewModelScope.launch(Dispatchers.IO) {
      val retryDelay = 2000L
      for (message in messageToSendChannel) {
        val currentClient = client

        if (currentClient == null) {
          // The message goes back after the delay without blocking the loop, and is sent into
          // whichever channel is current at that moment.
          viewModelScope.launch(Dispatchers.IO) {
            delay(retryDelay)
            messageToSendChannel.send(message)
          }
          continue
        }

        when (message) {
          is Message.Text -> {
            Logger.d(MESSAGE_SENDER_TAG, "Sending text message ${message.id}")
            // On success the pending entry is replaced by the server message. On failure the
            // message is queued again, so a text is retried until a send succeeds. Messages other
            // than text are ignored here.
            currentClient
              .sendTextMessage(message.text)
              .onEach { result ->
                result
                  .onSuccess { onSelfMessageSent(message.id, it.message) }
                  .onFailure {
                    delay(retryDelay)
                    messageToSendChannel.send(message)
                  }
              }
              .launchIn(this)
          }
          else -> {}
        }
      }
    }
  }

  /**
   * The reconnect and download jobs are cancelled before the client stops, so none of them acts on
   * the old chat afterwards.
   */
  fun disconnect() {
    reconnectJob?.cancel()
    audioDownloadJob?.cancel()
    videoDownloadJob?.cancel()
    client?.stop()
    client = null
    // This uses setValue, so disconnect must run on the main thread.
    _state.value = ChatState.Disconnected
    // Under the consumer's lock, and posted after any list it posted, so entries of the old chat,
    // queued or being applied, don't come back.
    synchronized(messageChannel) {
      while (messageChannel.tryReceive().isSuccess) Unit
      _messages.postValue(emptyList())
      chatMessages = emptyList()
      disconnects++
    }

    // Texts still waiting in the queue are dropped along with it.
    messageToSendChannel.cancel()
  }

  fun sendTextMessage(text: String) {
    if (text.isBlank()) return

    // The same temporary message is shown as pending first and then queued. Its id lets the server
    // reply overwrite it later.
    viewModelScope.launch(Dispatchers.IO) {
      val tempMessage =
        Message.Text(
          id = createTempMessageId(),
          direction = MessageDirection.OUTGOING,
          time = Date(),
          text = text,
          pending = true
        )

      messageChannel.send(MessageChannelDto(tempMessage))
      messageToSendChannel.send(tempMessage)
    }
  }

  fun upload(uri: Uri) {
    // Nothing happens without a client. The file is first copied into the cache under the client's
    // group, and a failure there is only logged.
    val currentClient = client ?: return
    viewModelScope.launch(Dispatchers.IO) {
      val file: File
      try {
        file = chatFileCacheRepository.saveFromUri(currentClient.access.group, uri)
      } catch (e: Exception) {
        Logger.e(TAG, "Failed to save file to cache", e)
        return@launch
      }

      uploadFile(file)
    }
  }

  fun uploadFile(file: File) {
    val currentClient = client ?: return
    viewModelScope.launch(Dispatchers.IO) {
      // The entry shows at once with progress -1, before the first progress callback.
      val tempMessage =
        Message.PendingUpload(
          id = createTempMessageId(),
          time = Date(),
          file = file,
          progress = -1,
          mime = SupportedMimeTypes.getMime(file.extension)
        )
      messageChannel.send(MessageChannelDto(tempMessage))

      // retry() with no arguments collects the upload flow again after every exception, which
      // starts the upload over. The rethrow after the delay is what triggers it.
      currentClient
        .upload(file, createUploadProgressListener(tempMessage))
        .onEach { result ->
          result
            .onSuccess { onSelfMessageSent(tempMessage.id, it.message) }
            // A failed upload is sent again after the send queue's delay, under the same entry.
            .onFailure {
              delay(2000L)
              throw it
            }
        }
        .retry()
        .launchIn(this)
    }
  }

  /**
   * Returns null when there is no client, because the audio file is created under the client's
   * group.
   */
  fun createAudioRecorder(context: Context): AudioRecorderManager? =
    client?.let { AudioRecorderManager(chatFileCacheRepository.createAudioFile(it.access.group), context) }

  /**
   * Progress is posted only after it rises by at least 10 since the last post. Example: 5 is
   * skipped, 12 is posted, 20 is skipped and 22 is posted. The count is kept per upload, because
   * every listener holds its own lastProgress.
   */
  internal fun createUploadProgressListener(tempMessage: Message.PendingUpload): (Int) -> Unit {
    var lastProgress = 0
    val progressStep = 10

    return { progress ->
      if (progress - lastProgress >= progressStep) {
        lastProgress = progress
        messageChannel.trySend(MessageChannelDto(tempMessage.copyWithProgress(progress)))
      }
    }
  }

  override fun onConnected(client: ChatClient) {
    // History loading is launched first, and Connected is posted without waiting for it.
    loadAllMessages(client)
    _state.postValue(ChatState.Connected)
  }

  internal fun loadAllMessages(client: ChatClient) {
    viewModelScope.launch(Dispatchers.IO) { AllMessagesCollector(client, this@ChatViewModel).collectIn(this) }
  }

  /**
   * Entries go in last to first, and only index 0 has notify set. With three messages, [2] and [1]
   * update silently and [0] posts the full list once.
   */
  internal suspend fun addAll(newMessages: List<ChatMessageModel>) {
    // Only entries with a null type that map to a Message are shown; anything else is dropped here.
    val filtered = newMessages.filter { it.type == null }.mapNotNull { createMessage(it) }

    for (i in (filtered.size - 1) downTo 0) {
      messageChannel.send(MessageChannelDto(filtered[i], i == 0))
    }
  }

  internal fun createTempMessageId(): String = "self-${UUID.randomUUID()}"

  internal suspend fun retryMessageSend(message: Message, delay: Long) =
    RetryingMessageSender(message, delay, this)()

  /**
   * If the reply maps to no Message, the pending entry stays. The callback is still told the send
   * finished.
   */
  internal suspend fun onSelfMessageSent(tempMessageId: String, message: ChatMessageModel.FromApi) {
    val newMessage = createMessage(message)
    if (newMessage != null) messageChannel.send(MessageChannelDto(newMessage, idToOverwrite = tempMessageId))
    this.callback?.onMessageSent()
  }

  override fun onNewMessage(message: ChatMessageModel.FromWebsocket) {
    // Typed messages are skipped, the same filter addAll applies.
    if (message.type != null) return
    viewModelScope.launch(Dispatchers.IO) {
      val newMessage: Message = createMessage(message) ?: return@launch
      messageChannel.send(MessageChannelDto(newMessage))
    }
  }

  /**
   * After two seconds the client is rebuilt with the same access. The rebuild is skipped if a
   * client was created during the wait. A newer disconnect cancels the earlier wait first, so at
   * most one reconnect runs.
   */
  override fun onDisconnected(access: ChatAccessModel) {
    _state.postValue(ChatState.Disconnected)

    reconnectJob?.cancel()
    reconnectJob =
      viewModelScope.launch(Dispatchers.IO) {
        client?.stop()
        client = null

        val reconnectDelay = 2000L
        Logger.d(TAG, "Chat disconnected. Attempting in ${reconnectDelay}ms")
        delay(reconnectDelay)

        if (client != null) {
          Logger.d(TAG, "Chat client already recreated. Not reconnecting")
          return@launch
        }

        Logger.d(TAG, "Recreating chat client")
        client = ChatClient(access, this@ChatViewModel, repository, interceptor)
      }
  }

  private fun createMessage(message: ChatMessageModel): Message? {
    // A username containing "citizen" makes the message incoming; every other one counts as
    // outgoing.
    val direction =
      if (message.user.username.contains("citizen")) MessageDirection.INCOMING
      else MessageDirection.OUTGOING
    val attachments = message.attachments ?: emptyList<ChatAttachmentModel>()

    if (attachments.isEmpty()) {
      return Message.Text(
        id = message.id,
        direction = direction,
        time = message.getTimeAsDate(),
        text = message.message
      )
    }

    // Only the first attachment is used. The checks run in order image, audio, video; audio and
    // video also need titleLink.
    val attachment = attachments[0]

    when {
      attachment.imageUrl != null ->
        return Message.Image(
          id = message.id,
          direction = direction,
          time = message.getTimeAsDate(),
          link = attachment.imageUrl
        )

      attachment.audioType != null && attachment.titleLink != null ->
        return Message.Audio(
          id = message.id,
          direction = direction,
          time = message.getTimeAsDate(),
          link = attachment.titleLink
        )

      attachment.videoType != null && attachment.titleLink != null ->
        return Message.Video(
          id = message.id,
          direction = direction,
          time = message.getTimeAsDate(),
          link = attachment.titleLink
        )

      else -> {
        Logger.e(TAG, "Unknown message type. Returning null. Message: ${Gson().toJson(message)}")
        return null
      }
    }
  }

  /**
   * The play event is posted before the download starts, and other message types do nothing.
   */
  fun selectMessage(message: Message) {
    when (message) {
      is Message.Audio -> {
        _event.postValue(ChatEvent.PlayAudio)
        downloadAudio(message)
      }
      is Message.Video -> {
        _event.postValue(ChatEvent.PlayVideo)
        downloadVideo(message)
      }
      else -> {}
    }
  }

  fun downloadAudio(message: Message.Audio) {
    val currentClient = client ?: return
    _selectedAudioMessage.postValue(message)
    _audioMessageState.postValue(DownloadState.Downloading(-1))
    // Only the newest selection keeps feeding its state; the earlier download job is cancelled
    // first.
    audioDownloadJob?.cancel()
    audioDownloadJob = viewModelScope.launch(Dispatchers.IO) {
      repository
        .downloadFile(currentClient.access.group, message.link)
        .onEach { _audioMessageState.postValue(it) }
        .launchIn(this)
    }
  }

  fun downloadVideo(message: Message.Video) {
    val currentClient = client ?: return
    _selectedVideoMessage.postValue(message)
    _videoMessageState.postValue(DownloadState.Downloading(-1))
    // This works like downloadAudio but keeps its own job and state, so audio and video downloads
    // don't cancel each other.
    videoDownloadJob?.cancel()
    videoDownloadJob = viewModelScope.launch(Dispatchers.IO) {
      repository
        .downloadFile(currentClient.access.group, message.link)
        .onEach { _videoMessageState.postValue(it) }
        .launchIn(this)
    }
  }

  /**
   * One change to the list. notify false applies it without posting, and idToOverwrite names the
   * entry to replace instead of the message's own id.
   */
  data class MessageChannelDto(
    val message: Message,
    val notify: Boolean = true,
    val idToOverwrite: String? = null
  )

  companion object {
    private const val MESSAGE_SENDER_TAG = "ChatMessageSender"
    private const val TAG = "ChatViewModel"
  }
}
