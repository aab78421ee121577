/*
 * Connects one broadcast to a websocket message service: it turns connection events into a status
 * stream, keeps fields from incoming messages, and sends broadcast commands stamped with the
 * current id, secret and user name. Two subscriptions made in the constructor feed two
 * BehaviorSubjects, which replay their latest value to late subscribers. Every send method reads
 * the same mutable fields, so init should run before the connection opens, because opening sends
 * newBroadcast automatically. clear sends a kill command first and then clears the injected
 * CompositeDisposable that holds both subscriptions.
 */
package tv.belive.broadcaster.broadcast

import android.content.SharedPreferences

import androidx.core.content.edit

import com.tinder.scarlet.websocket.WebSocketEvent

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Named

import timber.log.Timber

import tv.belive.broadcaster.models.AcknowledgedIcon
import tv.belive.broadcaster.models.AcknowledgedMessage
import tv.belive.broadcaster.models.GetToken
import tv.belive.broadcaster.models.InRoom
import tv.belive.broadcaster.models.IncomeMessage
import tv.belive.broadcaster.models.KillBroadcast
import tv.belive.broadcaster.models.NewBroadcast
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.Logger

class BroadcastRoomManager(private val messageService: BroadcastMessageService, @Named("socket-prefs") socketPrefs: SharedPreferences, private val disposables: CompositeDisposable, private val schedulers: AppRxSchedulers, logger: Logger) {

    /**
     * Holds the latest connection status and replays it to each new subscriber; it has no value
     * until the first non-message event arrives.
     */
    private val wsState = BehaviorSubject.create<WebSocketStatus>()

    /**
     * Carries every incoming message, whatever its id, after any cached field has been updated.
     */
    private val messageState = BehaviorSubject.create<IncomeMessage>()

    /**
     * Starts at 0, not null, so messages sent before init carry broadcast_id 0.
     */
    private var broadcastId : Int? = 0
    /**
     * Sent as the user name in most outgoing messages; init or a nameCollision message sets it,
     * and it stays null until then.
     */
    private var name : String? = null
    private var userId : String? = null
    /**
     * Replaced by the secret carried in an sdpResponse, so later commands use the server's value.
     */
    private var secret : String? = null

    init {
        // Message frames are filtered out here because they come through observeIncomeMessage
        // instead.
        disposables += messageService.observeWebSocketEvent()
                .subscribeOn(schedulers.io)
                .filter { it !is WebSocketEvent.OnMessageReceived }
                .subscribe({
                    Timber.d("OnConnectionOpened")

                    val status = when (it) {
                        is WebSocketEvent.OnConnectionOpened<*> -> {
                            // Announces the broadcast on every open, reconnects included, using
                            // whatever fields are set at that moment.
                            newBroadcast()
                            WebSocketStatus.OPENED
                        }
                        is WebSocketEvent.OnConnectionClosing -> WebSocketStatus.CLOSING
                        is WebSocketEvent.OnConnectionClosed -> WebSocketStatus.CLOSED
                        is WebSocketEvent.OnConnectionFailed -> WebSocketStatus.FAILED
                        else -> WebSocketStatus.UNKNOWN
                    }

                    // Stores the enum name, for example "OPENED", under key "status"; the KTX edit
                    // applies the change asynchronously by default.
                    socketPrefs.edit {
                        putString("status", status.toString())
                    }

                    wsState.onNext(status)
                }, { logger.e(it) })

        disposables += messageService.observeIncomeMessage()
                .subscribeOn(schedulers.io)
                .subscribe({
                    // Only these two ids change state; any other id is just logged and passed on.
                    when (it.id) {
                        "nameCollision" -> {
                            name = it.name
                        }
                        "sdpResponse" -> {
                            secret = it.secret
                        }
                        else -> {
                            Timber.d("Unnecessary socket message")
                        }
                    }

                    messageState.onNext(it)
                }, { logger.e(it) })
    }

    fun observeWebSocketStatus() : Observable<WebSocketStatus> {
        // Callers get the subject itself, so a subscriber that arrives late still sees the last
        // status.
        return wsState.subscribeOn(schedulers.io)
    }

    fun observeIncomeMessage() : Observable<IncomeMessage> {
        return messageState.subscribeOn(schedulers.io)
    }

    /**
     * The kill command goes out before the subscriptions are cleared; they are not recreated
     * afterwards, so status and cached fields stop updating.
     */
    fun clear() {
        killBroadcast()
        disposables.clear()
    }

    /**
     * Overwrites all four fields at once; name may be null and is later replaced by a
     * nameCollision message.
     */
    fun init(broadcastId: Int, name: String?, userId: String, secret: String) {
        this.broadcastId = broadcastId
        this.name = name
        this.userId = userId
        this.secret = secret
    }

    fun newBroadcast() {
        messageService.sendNewBroadcast(
                NewBroadcast(
                        broadcastId = broadcastId,
                        secret = secret,
                        userName = name
                )
        )
    }

    private fun killBroadcast() {
        messageService.sendKillBroadcast(
                KillBroadcast(
                        broadcastId = broadcastId,
                        secret = secret,
                        userName = name
                )
        )
    }

    /**
     * The only command that sends userId.
     */
    fun getToken(platform: String?) {
        messageService.sendGetToken(
                GetToken(
                        broadcastId = broadcastId,
                        secret = secret,
                        userName = name,
                        platform = platform,
                        userId = userId
                )
        )
    }

    /**
     * Uses the name passed in, not the cached user name.
     */
    fun inRoom(name: String) {
        messageService.sendInRoom(
                InRoom(
                        broadcastId = broadcastId,
                        secret = secret,
                        name = name
                )
        )
    }

    fun acknowledgedIcon(icon: String?, recipient: String?) {
        messageService.sendAcknowledgedIcon(
                AcknowledgedIcon(
                        broadcastId = broadcastId,
                        secret = secret,
                        userName = name,
                        icon = icon,
                        recipient = recipient
                )
        )
    }

    fun acknowledgedMessage(message: String?, recipient: String?) {
        messageService.sendAcknowledgedMessage(
                AcknowledgedMessage(
                        broadcastId = broadcastId,
                        secret = secret,
                        userName = name,
                        message = message,
                        recipient = recipient
                )
        )
    }
}
