package br.com.welvitor.testing

import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

/** The phone's microphone: once recording starts, the recorder's output file holds the audio ([VOICE]). */
@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    private var file: File? = null

    @Implementation
    protected fun setOutputFile(file: File) { this.file = file }

    @Implementation
    override fun start() {
        super.start()
        file?.writeBytes(VOICE)
    }

    companion object {
        val VOICE = "voz da agente".toByteArray()
    }
}

/** The phone's media player beside it: any source it is given plays for 3 s. */
fun playsAnySource() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
