/*
 * Enumerates the audio device kinds, including a NONE value.
 */
package tv.belive.broadcaster.audio

enum class AudioDevice {
	SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
}
