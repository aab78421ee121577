/*
 * Prepares the platform audio for a call and restores it afterwards. start saves the mode,
 * speaker-phone and microphone-mute settings, takes transient voice-call focus, switches to
 * communication mode, unmutes the microphone and registers a receiver for headset plug events.
 * stop unregisters that receiver and puts the saved settings back. Routing is chosen only in
 * updateAudioDeviceState, from the wired-headset flag that start and the receiver set.
 */
package tv.belive.broadcaster.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Sets the platform audio up for a call (communication mode, voice-call focus, microphone on) and routes
 * it to a plugged wired headset, else the speaker phone, then gives the platform back what it had.
 */
class AudioManager(private val context: Context) {

    private val platform = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager

    /**
     * Goes from PREINITIALIZED to RUNNING on start and to UNINITIALIZED on stop. Because start
     * checks only for RUNNING, a stopped manager can start again.
     */
    var state = AudioManagerState.PREINITIALIZED
        private set
    var selectedAudioDevice = AudioDevice.NONE
        private set

    private var hasWiredHeadset = false

    private var savedMode = 0
    private var savedSpeakerphoneOn = false
    private var savedMicrophoneMute = false

    private val wiredHeadsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The plug intent's state extra is 1 when a headset is plugged in. An absent extra
            // reads as 0 (unplugged), which routes the audio to the speaker phone.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1
            updateAudioDeviceState()
        }
    }

    fun start() {
        if (state == AudioManagerState.RUNNING) return
        savedMode = platform.mode
        savedSpeakerphoneOn = platform.isSpeakerphoneOn
        savedMicrophoneMute = platform.isMicrophoneMute
        @Suppress("DEPRECATION")
        platform.requestAudioFocus(null, android.media.AudioManager.STREAM_VOICE_CALL,
                android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        platform.mode = android.media.AudioManager.MODE_IN_COMMUNICATION
        platform.isMicrophoneMute = false
        @Suppress("DEPRECATION")
        hasWiredHeadset = platform.isWiredHeadsetOn
        // Set before registering, because updateAudioDeviceState, which the receiver also calls,
        // does nothing unless the state is RUNNING.
        state = AudioManagerState.RUNNING
        context.registerReceiver(wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        updateAudioDeviceState()
    }

    fun stop() {
        if (state != AudioManagerState.RUNNING) return
        context.unregisterReceiver(wiredHeadsetReceiver)
        platform.isSpeakerphoneOn = savedSpeakerphoneOn
        platform.isMicrophoneMute = savedMicrophoneMute
        platform.mode = savedMode
        @Suppress("DEPRECATION")
        platform.abandonAudioFocus(null)
        selectedAudioDevice = AudioDevice.NONE
        state = AudioManagerState.UNINITIALIZED
    }

    private fun updateAudioDeviceState() {
        if (state != AudioManagerState.RUNNING) return
        selectedAudioDevice = if (hasWiredHeadset) AudioDevice.WIRED_HEADSET else AudioDevice.SPEAKER_PHONE
        platform.isSpeakerphoneOn = selectedAudioDevice == AudioDevice.SPEAKER_PHONE
    }
}
