/*
 * Declares a Scarlet WebSocket interface: the receive methods expose connection events and decoded
 * incoming messages as Flowables, and each send method serializes one message model onto the
 * socket.
 */
package tv.belive.broadcaster.broadcast

import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable
import tv.belive.broadcaster.models.AcknowledgedIcon
import tv.belive.broadcaster.models.AcknowledgedMessage
import tv.belive.broadcaster.models.GetToken
import tv.belive.broadcaster.models.InRoom
import tv.belive.broadcaster.models.IncomeMessage
import tv.belive.broadcaster.models.KillBroadcast
import tv.belive.broadcaster.models.NewBroadcast

interface BroadcastMessageService {
    /**
     * Emits socket lifecycle events such as open, close and failure, apart from the decoded
     * messages.
     */
    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocketEvent>

    @Receive
    fun observeIncomeMessage(): Flowable<IncomeMessage>

    @Send
    fun sendGetToken(body: GetToken)

    @Send
    fun sendInRoom(body: InRoom)

    @Send
    fun sendNewBroadcast(body: NewBroadcast)

    @Send
    fun sendAcknowledgedIcon(body: AcknowledgedIcon)

    @Send
    fun sendKillBroadcast(body: KillBroadcast)

    @Send
    fun sendAcknowledgedMessage(body: AcknowledgedMessage)
}
