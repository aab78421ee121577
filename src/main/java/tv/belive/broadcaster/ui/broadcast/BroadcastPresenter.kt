/*
 * Drives the broadcast screen for hosts and guests by turning three event sources into
 * BroadcastView calls: socket messages from the room manager, Twilio room and participant
 * callbacks, and Firebase streams from the use case. Socket messages pass through handleMessage,
 * which tracks the user's name, the join and the call state; a token message then opens the video
 * room. The room and participant listeners forward events into PublishSubjects or log failures,
 * and the subscriptions made in initCallEvents handle those events on the main scheduler, where
 * slots are updated by index across viewRenderers and remoteGuests. Every subscription goes into
 * the shared disposables container, which onDestroy clears after ending the call and releasing the
 * room manager and the use case. setViewRenderers must provide the slots before a participant can
 * be placed, and startCall must run before a token leads to a connection.
 */
package tv.belive.broadcaster.ui.broadcast

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.recyclerview.widget.RecyclerView

import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import javax.inject.Named

import moxy.MvpPresenter

import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.api.BeliveApiServiceV1
import tv.belive.broadcaster.api.BeliveApiServiceV2
import tv.belive.broadcaster.audio.AudioManager
import tv.belive.broadcaster.broadcast.BroadcastParticipant
import tv.belive.broadcaster.broadcast.BroadcastRoomManager
import tv.belive.broadcaster.broadcast.LockedRoom
import tv.belive.broadcaster.broadcast.ShowRemoteGuest
import tv.belive.broadcaster.broadcast.ViewRenderer
import tv.belive.broadcaster.firebase_data_v1.FirebaseDatabaseManagerV1
import tv.belive.broadcaster.firebase_data_v1.FirebaseUseCaseV1
import tv.belive.broadcaster.firebase_data_v2.FirebaseDatabaseManagerV2
import tv.belive.broadcaster.firebase_data_v2.FirebaseUseCaseV2
import tv.belive.broadcaster.models.BroadcastStateModel
import tv.belive.broadcaster.models.IncomeMessage
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.usecases.FirebaseUseCase
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.CameraHelper
import tv.belive.broadcaster.util.Logger

/**
 * The broadcast screen's presenter: signalling through the room manager (join, token, in room,
 * state, host icons and messages), the video room with up to four remote guests, the studio chat
 * and headline from the Firebase use case (v2 for a studio, v1 otherwise), the camera (switch,
 * zoom), and the host's start and stop of a face-to-face broadcast.
 */
class BroadcastPresenter @AssistedInject constructor(
        @Assisted val studioId: Int,
        @Assisted private val broadcastId: Int,
        @Assisted private val broadcastName: String?,
        @Assisted private val userId: String?,
        @Assisted private val secret: String?,
        @Assisted private val isStreamer: Boolean,
        @Assisted val userType: UserType,
        @Assisted broadcastModel: BroadcastModel?,
        private val context: Context,
        application: Application,
        private val apiServiceV1: BeliveApiServiceV1,
        val apiServiceV2: BeliveApiServiceV2,
        private val roomManager: BroadcastRoomManager,
        dbManagerV1: FirebaseDatabaseManagerV1,
        dbManagerV2: FirebaseDatabaseManagerV2,
        private val audioManager: AudioManager,
        val disposables: CompositeDisposable,
        private val schedulers: AppRxSchedulers,
        val logger: Logger,
        @Named("socket-prefs") socketPrefs: SharedPreferences
) : MvpPresenter<BroadcastView>() {

    /**
     * Null when no model was passed; startBroadcast and stopBroadcast then report failure at once,
     * and the show guest's wait text falls back to a fixed host label.
     */
    val broadcast: BroadcastModel? = broadcastModel

    /** A studio broadcast reads the v2 database, any other the v1 one. */
    private val fdbUseCase: FirebaseUseCase = if (studioId > 0)
        /**
         * A studioId of 0 or below selects v1; only the v2 use case is handed the presenter's
         * shared disposables container.
         */
        FirebaseUseCaseV2(dbManagerV2, context, logger, schedulers, disposables)
    else
        FirebaseUseCaseV1(dbManagerV1, context, logger, schedulers)

    /** Started by this user through startBroadcast and not yet stopped. */
    var live = false
    /**
     * Read by startCall for the new track's initial state and by updateLocalAudio, which applies
     * it and, when asked, reports it to Firebase.
     */
    var localAudioEnabled = true
    /**
     * Holds the latest Firebase show-live value; GoLiveCountdownConsumer reads it before the
     * second subscriber in initFirebase overwrites it, and a change from true to false marks the
     * show as finished.
     */
    var isShowLive = false
    /**
     * Written both from socket state (isActiveGuest) and, for a studio, from the isOnline flag of
     * the user's own stream, so whichever arrived last wins; the go-live countdown requires it.
     */
    var isUserLive = false

    /**
     * Moves from IDLE to PUBLISHING in startCall, to PUBLISHED when the room connects, to
     * RECEIVING_REMOTE_USER on each added participant, to WAITING_REMOTE_USER when the last one
     * leaves, and back to IDLE in endCall; connectToRoom acts only in PUBLISHING.
     */
    private var callState = BroadcastCallState.IDLE
    /**
     * Starts as the broadcast name and is replaced by a nameCollision message; state, icon,
     * message and remove messages are matched against it.
     */
    private var name: String? = broadcastName
    /**
     * Set by sdpResponse; whichever comes second, the join or startCall, requests the token, so
     * the order of the two does not matter.
     */
    private var joined = false
    /**
     * Null until the first presence decision, so the first setHostPresent call always notifies the
     * view, whether the host is present or not.
     */
    private var hostPresent: Boolean? = null

    private var cameraCapturer: CameraCapturer? = null
    private var localVideoTrack: LocalVideoTrack? = null
    private var localAudioTrack: LocalAudioTrack? = null
    /**
     * Holds the Room from the moment Video.connect returns, so endCall can disconnect it.
     */
    private val lockedRoom = LockedRoom()

    /**
     * Slot order matters: index i of viewRenderers, remoteGuests and the view's guest frames all
     * refer to the same slot.
     */
    private val viewRenderers = ArrayList<ViewRenderer>()
    private val remoteGuests = ArrayList<ShowRemoteGuest>()
    private val participants = ArrayList<BroadcastParticipant>()
    /**
     * Maps a participant identity to the photo last seen for it in a state message, so a guest who
     * joins after its photo arrived still gets it in addParticipant.
     */
    private val photos = HashMap<String, String>()

    /**
     * Twilio callbacks become subject emissions so every room event is handled on the main
     * scheduler by initCallEvents; onConnectedRoom and addParticipant also emit into these
     * subjects to reuse the same path.
     */
    private val roomConnected = PublishSubject.create<Room>()
    private val participantConnected = PublishSubject.create<RemoteParticipantState>()
    private val participantDisconnected = PublishSubject.create<RemoteParticipantState>()
    private val videoTrackSubscribed = PublishSubject.create<RemoteParticipantVideoTrackState>()
    private val videoTrackUnsubscribed = PublishSubject.create<RemoteParticipantVideoTrackState>()
    private val audioTrackChanged = PublishSubject.create<RemoteParticipantAudioTrackState>()

    /**
     * Both stay 0 until initZoomer finds a zoom-capable camera session; with maxZoom at 0, setZoom
     * clamps every value to 0.
     */
    private var zoom = 0
    private var maxZoom = 0

    /**
     * Only set from the studio's stream updates, so without a studio updateLocalAudio never
     * notifies Firebase.
     */
    private var myStreamId: String? = null
    /**
     * Updated by onScrollStateChanged; the chat scrolls itself to the newest message only while
     * the list is idle.
     */
    private var chatScrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * The last message total seen, used to turn each new total into a count of added messages.
     */
    private var messagesCount = 0
    /**
     * Accumulated by incNewMessagesCounter until resetNewMessagesCounter sets it back to 0.
     */
    private var newMessagesCounter = 0

    /**
     * A null userId or secret is sent to the room manager as an empty string.
     */
    init {
        // The socket may open at any moment after the room manager was made: its first "new"
        // must already carry this broadcast.
        roomManager.init(broadcastId, broadcastName, userId ?: "", secret ?: "")
    }

    /**
     * Runs for the first attached view only, so the subscriptions made here outlive a recreated
     * view and are torn down only in onDestroy.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        initRoomManager()
        initCallEvents()
        initFirebase()

        if (userType == UserType.SHOW_GUEST) {
            // Only a show guest is told to wait, naming the model's show host when there is one.
            viewState.showStateWaitDesc(broadcast?.showHostName ?: "the host")
        }
        // The show status starts as not live until the first Firebase value says otherwise.
        viewState.setShowStatus(false)
        viewState.updateGuestsGrid()
    }

    // Signalling

    private fun initRoomManager() {
        // Messages that pass InitRoomManagerFilter are handled on the main scheduler; the cast
        // expects each of them to be an IncomeMessage, and an error is logged and ends this
        // subscription.
        disposables += roomManager.observeIncomeMessage()
                .filter(InitRoomManagerFilter)
                .observeOn(schedulers.main)
                .subscribe(FunctionConsumer { handleMessage(it as IncomeMessage) }, LoggingErrorHandler(logger))
    }

    /**
     * Addressed messages apply only when their recipient equals the current name, so a
     * nameCollision rename changes which later messages count; icons and texts are shown and then
     * acknowledged back, and any unknown id is only logged.
     */
    private fun handleMessage(message: IncomeMessage) {
        when (message.id) {
            "nameCollision" -> name = message.name
            "sdpResponse" -> {
                joined = true
                // When startCall already ran, the token is requested here; otherwise startCall
                // requests it because joined is now true.
                if (callState == BroadcastCallState.PUBLISHING) roomManager.getToken(PLATFORM)
            }
            "token" -> connectToRoom(message.token, message.roomId)
            "state" -> if (message.name == name) message.state?.let { handleState(it) }
            "icon" -> if (message.recipient == name) {
                viewState.showRecipientIcon(message.icon ?: "")
                // The acknowledgement carries the icon as received, which may be null, not the
                // empty string shown.
                roomManager.acknowledgedIcon(message.icon, message.recipient)
            }
            "message" -> if (message.recipient == name) {
                viewState.showMessage(message.message ?: "")
                roomManager.acknowledgedMessage(message.message, message.recipient)
            }
            "remove" -> if (message.recipient == name) viewState.quitByHost()
            else -> logger.d("Socket message %s", message.id)
        }
    }

    /**
     * First records every host or guest name that came with a photo, then refreshes active slots
     * whose photo changed, then updates the user's on-air flag and the host presence. Example: a
     * state with activeGuest1 "g1" and photo "p.jpg", and slot 2 active with name "g1" and no
     * photo, sets the slot's photo and calls setRemoteGuestPhoto(2, "p.jpg").
     */
    private fun handleState(state: BroadcastStateModel) {
        listOf(state.activeShowHost to state.activeShowHostPhoto,
                state.activeGuest1 to state.activeShowGuestPhoto1,
                state.activeGuest2 to state.activeShowGuestPhoto2,
                state.activeGuest3 to state.activeShowGuestPhoto3).forEach { (guest, photo) ->
            if (guest != null && photo != null) photos[guest] = photo
        }
        remoteGuests.forEachIndexed { index, guest ->
            val photo = guest.name?.let { photos[it] }
            // Inactive slots and unchanged photos are skipped, so the view only hears about real
            // changes.
            if (guest.active && photo != null && photo != guest.photo) {
                guest.photo = photo
                viewState.setRemoteGuestPhoto(index, photo)
            }
        }

        // A guest is live once the room puts it on air.
        isUserLive = state.isActiveGuest
        // Only a show guest gets the stop button and the wait text tied to being on air.
        if (userType == UserType.SHOW_GUEST) {
            viewState.showBtnStopBroadcast(isUserLive)
            if (isUserLive) viewState.hideStateWaitDesc()
        }

        // Present when a face host or a show host is named, or when any remote participant holds a
        // slot; with none of these the host counts as absent.
        val present = state.faceHost != null || state.activeShowHost != null || participants.isNotEmpty()
        setHostPresent(present)
    }

    /**
     * Notifies the view only on a change, so repeated states with the same presence do not redraw;
     * isShowLive is passed as it stands at that moment.
     */
    private fun setHostPresent(present: Boolean) {
        if (present != hostPresent) {
            hostPresent = present
            viewState.setHostIsPresent(present)
            viewState.setHostConnected(present, userType, isShowLive)
        }
    }

    // Call

    fun setViewRenderers(vararg renderers: ViewRenderer) {
        // Replaces the slots with the new view's renderers; remoteGuests is rebuilt only when the
        // slot count changes, so guest data survives a view recreated with the same number of
        // slots.
        viewRenderers.clear()
        viewRenderers.addAll(renderers)
        if (remoteGuests.size != renderers.size) {
            remoteGuests.clear()
            renderers.forEach { remoteGuests.add(ShowRemoteGuest(it.connectionId)) }
        }
    }

    fun startCall() {
        // Any state other than IDLE returns early, so a second start before endCall does nothing.
        if (callState != BroadcastCallState.IDLE) return
        callState = BroadcastCallState.PUBLISHING

        // Only guests publish the front camera and the microphone, with a mirrored preview; other
        // user types connect with empty track lists.
        if (userType == UserType.FACE_GUEST || userType == UserType.SHOW_GUEST) {
            val capturer = CameraCapturer(context, CameraCapturer.CameraSource.FRONT_CAMERA)
            cameraCapturer = capturer
            localVideoTrack = LocalVideoTrack.create(context, true, capturer)
            localAudioTrack = LocalAudioTrack.create(context, localAudioEnabled)
            localVideoTrack?.let { viewState.addLocalViewTo(it) }
            viewState.setMirrorLocalView(true)
        }
        audioManager.start()

        if (joined) roomManager.getToken(PLATFORM)
    }

    private fun connectToRoom(token: String?, roomId: String?) {
        // A token arriving outside PUBLISHING, such as after endCall or once connected, is
        // dropped, and so is a null token; a null room id becomes an empty room name.
        if (callState != BroadcastCallState.PUBLISHING || token == null) return

        val options = ConnectOptions.Builder(token)
                .roomName(roomId ?: "")
                .audioTracks(listOfNotNull(localAudioTrack))
                .videoTracks(listOfNotNull(localVideoTrack))
                .build()
        // Video.connect returns the Room before it connects, so endCall can also disconnect a
        // connection still in progress.
        lockedRoom.room = Video.connect(context, options, roomListener)
    }

    /**
     * Connect failures and disconnects are only logged and leave callState and the slots
     * unchanged.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            roomConnected.onNext(room)
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            logger.e(twilioException)
        }

        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            twilioException?.let { logger.e(it) }
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            participantConnected.onNext(RemoteParticipantState(room, remoteParticipant))
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            participantDisconnected.onNext(RemoteParticipantState(room, remoteParticipant))
        }
    }

    /**
     * Subscribed, enabled and disabled audio share one subject because each carries the
     * publication whose enabled flag decides the mute state.
     */
    private val participantListener = object : RemoteParticipant.Listener {
        override fun onVideoTrackSubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
            videoTrackSubscribed.onNext(RemoteParticipantVideoTrackState(participant, track))
        }

        override fun onVideoTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
            videoTrackUnsubscribed.onNext(RemoteParticipantVideoTrackState(participant, track))
        }

        override fun onAudioTrackSubscribed(participant: RemoteParticipant, publication: RemoteAudioTrackPublication, track: RemoteAudioTrack) {
            audioTrackChanged.onNext(RemoteParticipantAudioTrackState(participant, publication))
        }

        override fun onAudioTrackEnabled(participant: RemoteParticipant, publication: RemoteAudioTrackPublication) {
            audioTrackChanged.onNext(RemoteParticipantAudioTrackState(participant, publication))
        }

        override fun onAudioTrackDisabled(participant: RemoteParticipant, publication: RemoteAudioTrackPublication) {
            audioTrackChanged.onNext(RemoteParticipantAudioTrackState(participant, publication))
        }
    }

    /**
     * Events for a participant without a slot are ignored because indexOf returns null for it.
     */
    private fun initCallEvents() {
        disposables += roomConnected
                .observeOn(schedulers.main)
                .subscribe({ onConnectedRoom(it) }, LoggingErrorHandler(logger))

        disposables += participantConnected
                .observeOn(schedulers.main)
                .subscribe({ addParticipant(it) }, LoggingErrorHandler(logger))

        disposables += participantDisconnected
                .observeOn(schedulers.main)
                .subscribe({ removeParticipant(it.participant) }, LoggingErrorHandler(logger))

        disposables += videoTrackSubscribed
                .observeOn(schedulers.main)
                .subscribe({ state ->
                    indexOf(state.participant)?.let { index ->
                        val id = viewRenderers[index].connectionId
                        viewState.updateGuestFrameViews(index, true, true, false)
                        viewState.addRemoteViewTo(state.remoteVideoTrack, id)
                        viewState.setMirrorRemoteView(false, id)
                    }
                }, LoggingErrorHandler(logger))

        disposables += videoTrackUnsubscribed
                .observeOn(schedulers.main)
                .subscribe({ state ->
                    indexOf(state.participant)?.let { index ->
                        viewState.removeRemoteViewFrom(state.remoteVideoTrack, viewRenderers[index].connectionId)
                        viewState.updateGuestFrameViews(index, true, false, true)
                    }
                }, LoggingErrorHandler(logger))

        disposables += audioTrackChanged
                .observeOn(schedulers.main)
                .subscribe({ state ->
                    indexOf(state.participant)?.let { index ->
                        participants.first { it.identity == state.participant.identity }.audioTrack = state.remoteAudioTrack
                        // The slot is muted exactly when the publication's audio is disabled; the
                        // participant record also keeps the publication.
                        remoteGuests[index].muted = !state.remoteAudioTrack.isTrackEnabled
                    }
                }, LoggingErrorHandler(logger))
    }

    /**
     * Marks the call published, tells signalling the user is in the room under the current name,
     * and replays participants already present through participantConnected so they take the same
     * path as later arrivals.
     */
    private fun onConnectedRoom(room: Room) {
        callState = BroadcastCallState.PUBLISHED
        name?.let { roomManager.inRoom(it) }
        room.remoteParticipants.forEach { participantConnected.onNext(RemoteParticipantState(room, it)) }
    }

    /** The participant takes the first free slot; a fifth one is not shown. */
    private fun addParticipant(state: RemoteParticipantState) {
        val participant = state.participant
        // A repeated connect event for a participant that already holds a slot is ignored.
        if (indexOf(participant) != null) return
        // A free slot is a renderer with no identity; with slots [a, free, b, free] the index is
        // 1, and -1 when all are taken.
        val index = viewRenderers.indexOfFirst { it.identity == null }
        if (index < 0) return

        val renderer = viewRenderers[index]
        renderer.occupy(participant.identity, participant.sid)
        participants.add(BroadcastParticipant(participant, state.room.name, renderer))
        remoteGuests[index].apply {
            active = true
            name = participant.identity
            photo = photos[participant.identity]
        }
        // Each addition sets this state, even when other participants are already present.
        callState = BroadcastCallState.RECEIVING_REMOTE_USER

        viewState.updateGuestFrameViews(index, true, false, true)
        remoteGuests[index].photo?.let { viewState.setRemoteGuestPhoto(index, it) }
        // The listener is set before existing video tracks are replayed, so tracks subscribed
        // earlier and later both reach the videoTrackSubscribed handler.
        participant.setListener(participantListener)
        participant.remoteVideoTracks.forEach { publication ->
            publication.remoteVideoTrack?.let { videoTrackSubscribed.onNext(RemoteParticipantVideoTrackState(participant, it)) }
        }
        // A participant in the room makes the host count as present even before a state message
        // says so.
        setHostPresent(true)
    }

    /**
     * Frees the participant's slot: drops its record, releases the renderer, resets the guest data
     * and clears the frame; only the last departure moves the call to WAITING_REMOTE_USER.
     */
    private fun removeParticipant(participant: RemoteParticipant) {
        val index = indexOf(participant) ?: return
        participants.removeAll { it.identity == participant.identity }
        viewRenderers[index].release()
        remoteGuests[index].reset()
        viewState.updateGuestFrameViews(index, false, false, false)
        if (participants.isEmpty()) callState = BroadcastCallState.WAITING_REMOTE_USER
    }

    /**
     * Null for a participant without a slot; renderers with no identity never match, even a
     * participant whose identity is null.
     */
    private fun indexOf(participant: RemoteParticipant): Int? =
            viewRenderers.indexOfFirst { it.identity != null && it.identity == participant.identity }.takeIf { it >= 0 }

    /**
     * Tears down in order: disconnects the room, logging a runtime failure, drops it, frees every
     * slot, releases the local tracks, stops audio and returns to IDLE so startCall can run again.
     */
    fun endCall() {
        try {
            lockedRoom.room?.disconnect()
        } catch (e: RuntimeException) {
            logger.e(e)
        }
        lockedRoom.room = null

        // A copy is iterated because removeParticipant removes from participants.
        participants.toList().forEach { removeParticipant(it.participant as RemoteParticipant) }
        localVideoTrack?.let {
            // The local view is detached before its track is released.
            viewState.removeLocalViewFrom(it)
            it.release()
        }
        localAudioTrack?.release()
        localVideoTrack = null
        localAudioTrack = null
        cameraCapturer = null
        audioManager.stop()
        callState = BroadcastCallState.IDLE
    }

    fun viewWasDestroyed() {
        // The renderers belonged to the destroyed view; its next view brings its own.
        viewRenderers.forEach { it.release() }
        // With no renderers, participant events find no slot and are ignored until
        // setViewRenderers runs again.
        viewRenderers.clear()
    }

    // Audio and camera

    fun updateLocalAudio(notify: Boolean) {
        // Applies the flag to the local track if there is one; Firebase hears of it only when
        // notify is true and the studio stream id is known.
        localAudioTrack?.enable(localAudioEnabled)
        val streamId = myStreamId
        if (notify && streamId != null) {
            fdbUseCase.enableAudio(streamId, localAudioEnabled)
        }
    }

    fun tryToChangeCam() {
        // Without a camera, as for a host, nothing happens; after a switch the preview is mirrored
        // only for the front camera.
        val capturer = cameraCapturer ?: return
        capturer.switchCamera()
        viewState.setMirrorLocalView(capturer.cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA)
    }

    fun initZoomer() {
        val session = CameraHelper.getCameraSession(true, cameraCapturer, null)
        // On a camera without zoom support, zoom and maxZoom stay as they were and the zoomer is
        // hidden.
        if (CameraHelper.cameraIsZoomSupported(session)) {
            maxZoom = CameraHelper.cameraGetMaxZoom(session)
            zoom = CameraHelper.cameraGetZoom(session)
            viewState.updateZoomer(zoom, maxZoom)
        } else {
            viewState.hideZoomer()
        }
    }

    /** A pinch by the factor moves the zoom by that share of its range; the slider reads from the top. */
    fun changeScaleFactor(scaleFactor: Float): Int {
        // Example: maxZoom 10 and zoom 4 with factor 1.2 give 4 + round(2) = 6 and return 4;
        // factor 0.5 gives 4 - 5 = -1, clamped to 0, and returns 10.
        setZoom(zoom + Math.round((scaleFactor - 1f) * maxZoom))
        return maxZoom - zoom
    }

    fun cameraZoomChanged(value: Int) {
        // The slider counts from the top: value 3 with maxZoom 10 sets zoom 7.
        setZoom(maxZoom - value)
    }

    private fun setZoom(value: Int) {
        // Clamps to 0..maxZoom before the camera gets the value.
        zoom = Math.max(0, Math.min(maxZoom, value))
        CameraHelper.cameraSetZoom(CameraHelper.getCameraSession(true, cameraCapturer, null), zoom)
    }

    // Firebase: chat and headline

    private fun initFirebase() {
        // Handed over before any subscription; username takes the name as it is now, so later
        // renames are not passed on here.
        fdbUseCase.userId = userId
        fdbUseCase.username = name

        // The adapter is attached and chat observed once, on the first true auth value; take(1)
        // then ends this subscription.
        disposables += fdbUseCase.observeAuth()
                .filter { it }
                .take(1)
                .observeOn(schedulers.main)
                .subscribe({
                    viewState.attachAdapter(fdbUseCase)
                    observeChat()
                }, LoggingErrorHandler(logger))

        // One subscription for both: the guest on air hears of the show going live before
        // isShowLive changes below.
        val showLive = fdbUseCase.observeShowLive().observeOn(schedulers.main).publish()
        disposables += showLive
                .filter(TrueValuesFilter)
                .subscribe(GoLiveCountdownConsumer(this), LoggingErrorHandler(logger))

        // finished is true only on a change from live to not live; the finished screen is shown
        // only when this user has no broadcast running through startBroadcast. Example: isShowLive
        // true, value false and live false call setBroadcastIsFinished(isStreamer).
        disposables += showLive
                .subscribe({ value ->
                    val finished = isShowLive && !value
                    isShowLive = value
                    viewState.fbAttributeIsLiveChanged(value)
                    viewState.setShowStatus(value)
                    if (finished && !live) viewState.setBroadcastIsFinished(isStreamer)
                }, LoggingErrorHandler(logger))
        // connect() starts the shared source only after both subscribers are attached, so neither
        // misses the first value; its disposable stops it in onDestroy.
        disposables += showLive.connect()

        disposables += fdbUseCase.observeUpdatesPresent()
                .observeOn(schedulers.main)
                .subscribe({ viewState.showLayoutUpdate(it) }, LoggingErrorHandler(logger))

        disposables += fdbUseCase.observeLastUpdate()
                .observeOn(schedulers.main)
                .subscribe({ text ->
                    if (!text.isNullOrEmpty()) {
                        viewState.setUpdateBodyText(text)
                        viewState.showUpdate()
                    }
                }, LoggingErrorHandler(logger))

        disposables += fdbUseCase.observeCommentShowcasePresent()
                .observeOn(schedulers.main)
                .subscribe({ if (!it) viewState.hideComment() }, LoggingErrorHandler(logger))

        disposables += fdbUseCase.observeCommentShowcase()
                .observeOn(schedulers.main)
                .subscribe({
                    // Null fields of the showcase reach the view as empty strings.
                    viewState.updateCommentShowcase(it.name ?: "", it.text ?: "", it.image ?: "")
                }, LoggingErrorHandler(logger))

        disposables += fdbUseCase.observeViewers()
                .observeOn(schedulers.main)
                .subscribe({ viewState.setViewersText(it.toString()) }, LoggingErrorHandler(logger))

        // All observe calls above are made before init; for a studio, init waits on the studio
        // request, and that request is not moved to the main scheduler.
        val useCaseV2 = fdbUseCase as? FirebaseUseCaseV2
        if (useCaseV2 != null) {
            handleStreams(useCaseV2)
            // The studio hands out its database token; the v1 database takes the user's key.
            disposables += apiServiceV2.studio(studioId.toString())
                    .subscribe({ fdbUseCase.init(it.firebaseToken ?: "", studioId, broadcastId) }, LoggingErrorHandler(logger))
        } else {
            // Without a studio the use case is initialised at once with the user's secret, or an
            // empty string when it is null.
            fdbUseCase.init(secret ?: "", studioId, broadcastId)
        }
    }

    /** The studio's own stream: its id for mute, on air or not, removed by the host, solo. */
    private fun handleStreams(useCase: FirebaseUseCaseV2) {
        // Only updates for this user's own stream pass, comparing the stream's userId as text;
        // with a null userId on either side nothing passes.
        disposables += useCase.observeStreamsChildChangedState()
                .filter { it.userId != null && it.userId.toString() == userId }
                .observeOn(schedulers.main)
                .subscribe({ stream ->
                    myStreamId = stream.id
                    isUserLive = stream.isOnline == true
                    if (stream.isRemovedByHost == true) viewState.quitByHost()
                }, LoggingErrorHandler(logger))

        disposables += useCase.observeSoloMode()
                .observeOn(schedulers.main)
                .subscribe({
                    // Solo only when the solo stream id is non-empty and equals this user's stream
                    // id, so before that id is known the view is told false.
                    viewState.setGuestIsSolo(!it.streamId.isNullOrEmpty() && it.streamId == myStreamId)
                }, LoggingErrorHandler(logger))
    }

    private fun observeChat() {
        // Example: messagesCount 5 and a total of 8 report 3 new messages and, while idle, scroll
        // to position 7; a null count counts as 0, and a falling total only resets the baseline.
        disposables += fdbUseCase.observeMessagesDataChangeState()
                .observeOn(schedulers.main)
                .subscribe({ count ->
                    val total = count ?: 0
                    val added = total - messagesCount
                    messagesCount = total
                    if (added > 0) viewState.onNewChatMessages(added)
                    if (total > 0 && chatScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewState.onUpdateChatPosition(total - 1)
                    }
                }, LoggingErrorHandler(logger))
    }

    fun addPost(body: String) {
        // A post is flagged as from a host only for HOST and FACE_HOST users.
        fdbUseCase.addPost(body, userType == UserType.HOST || userType == UserType.FACE_HOST)
    }

    fun onScrollStateChanged(newState: Int) {
        chatScrollState = newState
    }

    fun incNewMessagesCounter(count: Int): Int {
        // Returns the running total, which keeps growing until resetNewMessagesCounter.
        newMessagesCounter += count
        return newMessagesCounter
    }

    fun resetNewMessagesCounter() {
        newMessagesCounter = 0
    }

    // Host controls

    fun startBroadcast() {
        // Without a model, failure is reported at once and no request is made; a null slug or
        // product key is sent as an empty string, and live turns true only on success.
        val model = broadcast ?: return viewState.onStartBroadcastFailed()
        disposables += apiServiceV1.startBroadcast(secret ?: "", model.slug ?: "", model.productKey ?: "")
                .observeOn(schedulers.main)
                .subscribe({
                    live = true
                    viewState.setStatusLive()
                    viewState.onStartBroadcastSuccess()
                }, {
                    logger.e(it)
                    viewState.onStartBroadcastFailed()
                })
    }

    fun stopBroadcast() {
        // Same rules as startBroadcast; live turns false only when the stop request succeeds.
        val model = broadcast ?: return viewState.onStopBroadcastFailed()
        disposables += apiServiceV1.stopBroadcast(secret ?: "", model.slug ?: "", model.productKey ?: "")
                .observeOn(schedulers.main)
                .subscribe({
                    live = false
                    viewState.setStatusWaiting()
                    viewState.onStopBroadcastSuccess()
                }, {
                    logger.e(it)
                    viewState.onStopBroadcastFailed()
                })
    }

    override fun onDestroy() {
        // The call ends first while the subjects' subscriptions still run; clearing disposables
        // last also cancels pending start, stop, studio and guestship requests.
        endCall()
        roomManager.clear()
        fdbUseCase.cleanup()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The assisted arguments are the per-screen values; every other constructor argument comes
     * from injection.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(studioId: Int, broadcastId: Int, broadcastName: String?, userId: String?, secret: String?,
                   isStreamer: Boolean, userType: UserType, broadcastModel: BroadcastModel?): BroadcastPresenter
    }

    companion object {
        /**
         * Sent as the platform with each token request.
         */
        private const val PLATFORM = "android"
    }
}
