package tv.belive.broadcaster.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager

/**
 * Sets the platform audio up for a call (communication mode, voice-call focus, microphone on) and routes
 * it to one device, then gives the platform back what it had. The device is the one the user selected
 * while it is available, else a plugged wired headset, else the default (an earpiece only where the
 * device has one, otherwise the speaker phone).
 */
class AudioManager(private val context: Context) {

    private val platform = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
    private val hasEarpiece = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    var state = AudioManagerState.PREINITIALIZED
        private set
    var selectedAudioDevice = AudioDevice.NONE
        private set
    var audioDevices: Set<AudioDevice> = emptySet()
        private set

    private var defaultAudioDevice = AudioDevice.SPEAKER_PHONE
    private var userSelectedAudioDevice = AudioDevice.NONE
    private var hasWiredHeadset = false

    private var savedMode = 0
    private var savedSpeakerphoneOn = false
    private var savedMicrophoneMute = false

    private val wiredHeadsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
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
        userSelectedAudioDevice = AudioDevice.NONE
        @Suppress("DEPRECATION")
        hasWiredHeadset = platform.isWiredHeadsetOn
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
        audioDevices = emptySet()
        state = AudioManagerState.UNINITIALIZED
    }

    /** SPEAKER_PHONE or EARPIECE: the device used when neither the user nor a headset chose one. */
    fun setDefaultAudioDevice(device: AudioDevice) {
        defaultAudioDevice = if (device == AudioDevice.EARPIECE && !hasEarpiece) AudioDevice.SPEAKER_PHONE else device
        updateAudioDeviceState()
    }

    /** Ignored unless the device is one of [audioDevices]. */
    fun selectAudioDevice(device: AudioDevice) {
        if (device in audioDevices) {
            userSelectedAudioDevice = device
            updateAudioDeviceState()
        }
    }

    private fun updateAudioDeviceState() {
        if (state != AudioManagerState.RUNNING) return
        audioDevices = when {
            hasWiredHeadset -> setOf(AudioDevice.WIRED_HEADSET, AudioDevice.SPEAKER_PHONE)
            hasEarpiece -> setOf(AudioDevice.SPEAKER_PHONE, AudioDevice.EARPIECE)
            else -> setOf(AudioDevice.SPEAKER_PHONE)
        }
        selectedAudioDevice = when {
            userSelectedAudioDevice in audioDevices -> userSelectedAudioDevice
            hasWiredHeadset -> AudioDevice.WIRED_HEADSET
            else -> defaultAudioDevice
        }
        platform.isSpeakerphoneOn = selectedAudioDevice == AudioDevice.SPEAKER_PHONE
    }
}
