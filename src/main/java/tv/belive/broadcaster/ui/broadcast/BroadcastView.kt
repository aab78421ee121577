package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.VideoTrack

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.usecases.FirebaseUseCase

/**
 * State calls use AddToEndSingleStrategy: only the last call of each method stays queued, and a
 * view that attaches later gets those in call order. One-shot events and the video track calls use
 * OneExecutionStateStrategy: they reach the attached views once, or the next view to attach, and
 * are never replayed. The guest frame and photo calls stay AddToEndStrategy, one entry per call,
 * so each slot's last state reaches a later view.
 */
interface BroadcastView : MvpView {

    /**
     * A one-shot action: a view that attaches after the countdown started does not run it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startGoingToGoLiveCountdown()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRecipientIcon(icon: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHostConnected(connected: Boolean, userType: UserType, isLive: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun updateGuestFrameViews(index: Int, holderIsVisible: Boolean, videoIsVisible: Boolean, imageIsVisible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setRemoteGuestPhoto(index: Int, url: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showStateWaitDesc(text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideStateWaitDesc()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBtnStopBroadcast(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setStatusWaiting()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setStatusLive()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setShowStatus(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLayoutUpdate(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMirrorLocalView(mirror: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setMirrorRemoteView(mirror: Boolean, id: String)

    /**
     * Track add and remove calls are applied once, in the order they were made, and then leave the
     * queue, so no released VideoTrack stays referenced or is replayed to a later view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addLocalViewTo(videoTrack: VideoTrack)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeLocalViewFrom(videoTrack: VideoTrack)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addRemoteViewTo(videoTrack: VideoTrack, id: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeRemoteViewFrom(videoTrack: VideoTrack, id: String)

    /**
     * The value is nullable. Null is recorded, replayed and forwarded exactly like true or false.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun fbAttributeIsLiveChanged(value: Boolean?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUpdate()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showComment()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideComment()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateGuestsGrid()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateCommentShowcase(name: String, text: String, image: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setViewersText(text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setUpdateBodyText(text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateZoomer(zoom: Int, maxZoom: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideZoomer()

    /**
     * The FirebaseUseCase instance is stored in the queued command and handed to every view that
     * attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun attachAdapter(fdbUseCase: FirebaseUseCase)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onStartBroadcastSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onStartBroadcastFailed()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onStopBroadcastSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onStopBroadcastFailed()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHostIsPresent(present: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setGuestIsSolo(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBroadcastIsFinished(streamer: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onUpdateChatPosition(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onNewChatMessages(count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun quitByHost()
}
