/*
 * Links a Twilio video track to a texture renderer only while the view is attached: the renderer
 * is added to the track on attach and removed on detach.
 */
package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.VideoTrack

import tv.belive.broadcaster.broadcast.TextureViewRenderer

internal class BroadcastActivityTextureViewRendererEvents(
    private val videoTrack: VideoTrack,
    private val view: TextureViewRenderer
) : TextureViewRenderer.TextureViewRendererEvents {

    override fun onAttachedToWindow() {
        videoTrack.addRenderer(view)
    }

    override fun onDetachedFromWindow() {
        videoTrack.removeRenderer(view)
    }
}
