package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.VideoTrack

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.usecases.FirebaseUseCase

/**
 * Every method here uses AddToEndStrategy. Each call is appended to the view-state queue, and the
 * queue is replayed in call order to any view that attaches later. The strategy never drops or
 * merges earlier calls, so a view that attaches late sees the whole history, not just the latest
 * state.
 */
interface BroadcastView : MvpView {

    /**
     * This is a one-shot action, but it is still queued. A view that attaches or re-attaches after
     * the call runs the countdown again on replay.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun startGoingToGoLiveCountdown()

    @StateStrategyType(AddToEndStrategy::class)
    fun showRecipientIcon(icon: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setHostConnected(connected: Boolean, userType: UserType, isLive: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateGuestFrameViews(index: Int, holderIsVisible: Boolean, videoIsVisible: Boolean, imageIsVisible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setRemoteGuestPhoto(index: Int, url: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showStateWaitDesc(text: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun hideStateWaitDesc()

    @StateStrategyType(AddToEndStrategy::class)
    fun showBtnStopBroadcast(show: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setStatusWaiting()

    @StateStrategyType(AddToEndStrategy::class)
    fun setStatusLive()

    @StateStrategyType(AddToEndStrategy::class)
    fun setShowStatus(show: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun showLayoutUpdate(show: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setMirrorLocalView(mirror: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setMirrorRemoteView(mirror: Boolean, id: String)

    /**
     * Track add and remove calls are replayed in the order they were made. A view attaching later
     * ends with the net result. The queued command keeps the VideoTrack referenced for as long as
     * it stays in the queue.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun addLocalViewTo(videoTrack: VideoTrack)

    @StateStrategyType(AddToEndStrategy::class)
    fun removeLocalViewFrom(videoTrack: VideoTrack)

    @StateStrategyType(AddToEndStrategy::class)
    fun addRemoteViewTo(videoTrack: VideoTrack, id: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun removeRemoteViewFrom(videoTrack: VideoTrack, id: String)

    /**
     * The value is nullable. Null is recorded, replayed and forwarded exactly like true or false.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun fbAttributeIsLiveChanged(value: Boolean?)

    @StateStrategyType(AddToEndStrategy::class)
    fun showUpdate()

    @StateStrategyType(AddToEndStrategy::class)
    fun showComment()

    @StateStrategyType(AddToEndStrategy::class)
    fun hideComment()

    @StateStrategyType(AddToEndStrategy::class)
    fun updateGuestsGrid()

    @StateStrategyType(AddToEndStrategy::class)
    fun updateCommentShowcase(name: String, text: String, image: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setViewersText(text: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setUpdateBodyText(text: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateZoomer(zoom: Int, maxZoom: Int)

    @StateStrategyType(AddToEndStrategy::class)
    fun hideZoomer()

    /**
     * The FirebaseUseCase instance is stored in the queued command and handed to every view that
     * attaches later.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun attachAdapter(fdbUseCase: FirebaseUseCase)

    @StateStrategyType(AddToEndStrategy::class)
    fun onStartBroadcastSuccess()

    @StateStrategyType(AddToEndStrategy::class)
    fun onStartBroadcastFailed()

    @StateStrategyType(AddToEndStrategy::class)
    fun onStopBroadcastSuccess()

    @StateStrategyType(AddToEndStrategy::class)
    fun onStopBroadcastFailed()

    @StateStrategyType(AddToEndStrategy::class)
    fun setHostIsPresent(present: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setGuestIsSolo(value: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setBroadcastIsFinished(streamer: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun onUpdateChatPosition(position: Int)

    @StateStrategyType(AddToEndStrategy::class)
    fun onNewChatMessages(count: Int)

    @StateStrategyType(AddToEndStrategy::class)
    fun quitByHost()
}
