package tv.belive.broadcaster.audio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val platform = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager

    private fun headset(plugged: Boolean) {
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", if (plugged) 1 else 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun earpieceIsTheDefaultOnlyWhereThereIsOne() {
        val tablet = AudioManager(context)
        tablet.setDefaultAudioDevice(AudioDevice.EARPIECE)
        tablet.start()
        assertEquals(AudioDevice.SPEAKER_PHONE, tablet.selectedAudioDevice)
        assertTrue(platform.isSpeakerphoneOn)
        tablet.stop()

        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val phone = AudioManager(context)
        phone.setDefaultAudioDevice(AudioDevice.EARPIECE)
        phone.start()
        assertEquals(AudioDevice.EARPIECE, phone.selectedAudioDevice)
        assertFalse(platform.isSpeakerphoneOn)
    }

    @Test
    fun aPluggedHeadsetWinsUntilTheUserPicksTheSpeaker() {
        val audio = AudioManager(context)
        audio.start()

        headset(true)
        assertEquals(AudioDevice.WIRED_HEADSET, audio.selectedAudioDevice)
        assertFalse(platform.isSpeakerphoneOn)

        audio.selectAudioDevice(AudioDevice.SPEAKER_PHONE)
        assertEquals(AudioDevice.SPEAKER_PHONE, audio.selectedAudioDevice)

        audio.selectAudioDevice(AudioDevice.EARPIECE)
        assertEquals(AudioDevice.SPEAKER_PHONE, audio.selectedAudioDevice)
    }

    @Test
    fun stopGivesThePlatformBackWhatItHad() {
        platform.mode = android.media.AudioManager.MODE_NORMAL
        platform.isMicrophoneMute = true
        val audio = AudioManager(context)

        audio.start()
        assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, platform.mode)
        assertFalse(platform.isMicrophoneMute)
        assertEquals(AudioManagerState.RUNNING, audio.state)

        audio.stop()
        assertEquals(android.media.AudioManager.MODE_NORMAL, platform.mode)
        assertTrue(platform.isMicrophoneMute)
        assertFalse(platform.isSpeakerphoneOn)
        assertEquals(AudioManagerState.UNINITIALIZED, audio.state)
    }
}
