/*
 * Records microphone audio as AAC in an MPEG-4 container into one fixed output file, using a
 * MediaRecorder whose lifetime follows the isRecording flag. startRecording builds and configures
 * a recorder and keeps it only once prepare and start succeed. stopRecording and cancelRecording
 * then stop and release it and clear the flag; the first returns the file and the second deletes
 * it. release frees any held recorder without touching the flag or the file.
 */
package br.com.welvitor.agent.chat.presentation.ui

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import br.com.welvitor.lib.logger.Logger
import java.io.File

class AudioRecorderManager(
    private val outputFile: File,
    private val context: Context
) {
    /**
     * Null except between a successful startRecording and the following stop, cancel or release.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Guards the calls: startRecording runs only when this is false, and stopRecording and
     * cancelRecording run only when it is true.
     */
    private var isRecording = false

    /**
     * Returns false if a recording is already running or if prepare/start throws, and then releases
     * the recorder. The recorder is stored only after start has succeeded.
     */
    fun startRecording(): Boolean {
        if (isRecording) return false
        val mediaRecorder = createMediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(outputFile)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // 96000 bits per second, which is 96 kbps.
            setAudioEncodingBitRate(96000)
            setAudioSamplingRate(44100) // Taxa canônica de áudio
            try {
                prepare()
                start()
                // Inside apply this still sets the manager's flag, because MediaRecorder has no
                // member with that name.
                isRecording = true
            } catch (e: Exception) {
                Logger.e("TAG", "Error to startRecording")
                // This resolves to MediaRecorder.release on the apply receiver, not the manager's
                // release, and the return leaves startRecording itself.
                release()
                return false
            }
        }
        this.mediaRecorder = mediaRecorder
        return true
    }

    private fun createMediaRecorder(): MediaRecorder {
        // From Android S onward the recorder is built with the context; older versions use the
        // no-argument constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }
    }

    fun stopRecording(): File? {
        // Without a running recording there is nothing to stop, so the caller gets null and no
        // file.
        if (!isRecording) return null

        try {
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
            e.printStackTrace()
            // A failed stop yields null, but the finally block still releases the recorder and
            // resets the state before the return takes effect.
            return null
        } finally {
            mediaRecorder?.release()
            mediaRecorder = null
            isRecording = false
        }

        return outputFile
    }

    fun cancelRecording(): Boolean {
        if (!isRecording) return false

        try {
            // Any stop failure is only printed here, because the file is deleted anyway and
            // cancelling still reports success.
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            mediaRecorder?.release()
            mediaRecorder = null
            isRecording = false
        }

        // The delete result is ignored, so a file that cannot be removed still gives true.
        if (outputFile.exists()) {
            outputFile.delete()
        }
        return true
    }

    /**
     * Leaves isRecording and the output file unchanged.
     */
    fun release() {
        mediaRecorder?.release()
        mediaRecorder = null
    }
}
