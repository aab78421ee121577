/*
 * Implements BroadcastView by recording each call and passing it on. Each method wraps its
 * arguments in a matching command object and records it in the inherited command queue with
 * beforeApply. It then calls the same method on every attached view and finally calls afterApply.
 * The queue and the set of attached views come from MvpViewState and are shared by all methods, so
 * commands from different methods keep one common call order. The strategy named in each command
 * decides what stays queued after delivery, and queued commands reach a later view through each
 * command's apply.
 */
package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.VideoTrack

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.usecases.FirebaseUseCase

// Records each view call as a command and forwards it to the attached views
class `BroadcastView$$State` : MvpViewState<BroadcastView>(), BroadcastView {

    // Moxy 2.1+ names these fields viewCommands and views
    private val mViewCommands get() = viewCommands
    /**
     * mViews holds the views attached right now. Every forwarding loop below walks it, and
     * hasNotView() stops a method when none is attached.
     */
    private val mViews get() = views

    /**
     * The command takes no arguments, so every queued instance makes the same call. Its apply runs
     * only when a queued command is applied to a view that attaches later; live calls go to the
     * views directly.
     */
    inner class StartGoingToGoLiveCountdownCommand : ViewCommand<BroadcastView>("startGoingToGoLiveCountdown", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.startGoingToGoLiveCountdown()
    }

    override fun startGoingToGoLiveCountdown() {
        // Each call builds a new command object. So two countdown calls made while no view is
        // attached give two queued commands, and both run on the next view.
        val command = StartGoingToGoLiveCountdownCommand()
        // Recording comes before the view check, so the call is kept even when no view is
        // attached. Under OneExecutionStateStrategy it goes to the end of the queue.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply. That skipped step is what
        // leaves a one-shot command waiting in the queue.
        if (hasNotView()) return

        // Live delivery calls the view method directly rather than command.apply. Both paths must
        // pass identical arguments, or a view that attaches later would get something different
        // from the views attached now.
        for (view in mViews) view.startGoingToGoLiveCountdown()

        // This runs only after all attached views got the call. Under this strategy it takes the
        // command out of the queue, so it is never replayed.
        mViewCommands.afterApply(command)
    }


    /**
     * The icon string is captured as given, with no check.
     */
    inner class ShowRecipientIconCommand(val icon: String) : ViewCommand<BroadcastView>("showRecipientIcon", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showRecipientIcon(icon)
    }

    override fun showRecipientIcon(icon: String) {
        val command = ShowRecipientIconCommand(icon)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showRecipientIcon(icon)

        // If a view's method throws inside the loop above, this line is not reached. A one-shot
        // command then stays queued and is applied again to a view that attaches later.
        mViewCommands.afterApply(command)
    }


    inner class ShowMessageCommand(val message: String) : ViewCommand<BroadcastView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showMessage(message)
    }

    /**
     * Each message is shown once: to the attached views, or to the next view that attaches if none
     * is.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showMessage(message)

        mViewCommands.afterApply(command)
    }


    /**
     * All three arguments travel in one command, so a later view gets connected, userType and
     * isLive from the same call. A newer call replaces the whole earlier command, not single
     * fields.
     */
    inner class SetHostConnectedCommand(val connected: Boolean, val userType: UserType, val isLive: Boolean) : ViewCommand<BroadcastView>("setHostConnected", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setHostConnected(connected, userType, isLive)
    }

    override fun setHostConnected(connected: Boolean, userType: UserType, isLive: Boolean) {
        val command = SetHostConnectedCommand(connected, userType, isLive)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setHostConnected(connected, userType, isLive)

        mViewCommands.afterApply(command)
    }


    /**
     * AddToEndStrategy keeps every call, whatever its index. Example: calls for index 0, then 1,
     * then 0 queue three commands. A view attaching later applies all three in order, so slot 0
     * ends with the third call's values and slot 1 with the second's.
     */
    inner class UpdateGuestFrameViewsCommand(val index: Int, val holderIsVisible: Boolean, val videoIsVisible: Boolean, val imageIsVisible: Boolean) : ViewCommand<BroadcastView>("updateGuestFrameViews", AddToEndStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.updateGuestFrameViews(index, holderIsVisible, videoIsVisible, imageIsVisible)
    }

    override fun updateGuestFrameViews(index: Int, holderIsVisible: Boolean, videoIsVisible: Boolean, imageIsVisible: Boolean) {
        val command = UpdateGuestFrameViewsCommand(index, holderIsVisible, videoIsVisible, imageIsVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.updateGuestFrameViews(index, holderIsVisible, videoIsVisible, imageIsVisible)

        // Under this strategy afterApply removes nothing, so each call leaves one command in the
        // queue after delivery. The queue grows with the number of guest frame updates.
        mViewCommands.afterApply(command)
    }


    /**
     * Kept per call like the frame updates. A later call for the same index wins only because it
     * is applied after the earlier one, not because it replaces it in the queue.
     */
    inner class SetRemoteGuestPhotoCommand(val index: Int, val url: String) : ViewCommand<BroadcastView>("setRemoteGuestPhoto", AddToEndStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setRemoteGuestPhoto(index, url)
    }

    override fun setRemoteGuestPhoto(index: Int, url: String) {
        val command = SetRemoteGuestPhotoCommand(index, url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setRemoteGuestPhoto(index, url)

        mViewCommands.afterApply(command)
    }


    /**
     * Show and hide are separate commands, and each keeps only its own latest entry. Example:
     * show("a"), hide(), then show("b") leaves hide followed by show("b") in the queue, because
     * the new show replaces the old one at the end. A view attaching later ends with "b" shown.
     */
    inner class ShowStateWaitDescCommand(val text: String) : ViewCommand<BroadcastView>("showStateWaitDesc", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showStateWaitDesc(text)
    }

    override fun showStateWaitDesc(text: String) {
        val command = ShowStateWaitDescCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showStateWaitDesc(text)

        mViewCommands.afterApply(command)
    }


    /**
     * Replacing an earlier hide moves it to the end of the queue. So whichever of show and hide
     * was called last is also applied last to a later view.
     */
    inner class HideStateWaitDescCommand : ViewCommand<BroadcastView>("hideStateWaitDesc", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.hideStateWaitDesc()
    }

    override fun hideStateWaitDesc() {
        val command = HideStateWaitDescCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.hideStateWaitDesc()

        mViewCommands.afterApply(command)
    }


    /**
     * True and false share one command kind, so only the latest value stays queued.
     */
    inner class ShowBtnStopBroadcastCommand(val show: Boolean) : ViewCommand<BroadcastView>("showBtnStopBroadcast", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showBtnStopBroadcast(show)
    }

    override fun showBtnStopBroadcast(show: Boolean) {
        val command = ShowBtnStopBroadcastCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showBtnStopBroadcast(show)

        mViewCommands.afterApply(command)
    }


    /**
     * Waiting and live are distinct commands that can both sit in the queue, and the one called
     * last is applied last. Example: setStatusWaiting, setStatusLive, setStatusWaiting leaves live
     * then waiting queued, so a later view ends with waiting.
     */
    inner class SetStatusWaitingCommand : ViewCommand<BroadcastView>("setStatusWaiting", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setStatusWaiting()
    }

    override fun setStatusWaiting() {
        val command = SetStatusWaitingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setStatusWaiting()

        mViewCommands.afterApply(command)
    }


    inner class SetStatusLiveCommand : ViewCommand<BroadcastView>("setStatusLive", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setStatusLive()
    }

    override fun setStatusLive() {
        val command = SetStatusLiveCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setStatusLive()

        mViewCommands.afterApply(command)
    }


    /**
     * Queued apart from the waiting and live commands. A later view applies the latest entry of
     * each of the three in their call order.
     */
    inner class SetShowStatusCommand(val show: Boolean) : ViewCommand<BroadcastView>("setShowStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setShowStatus(show)
    }

    override fun setShowStatus(show: Boolean) {
        val command = SetShowStatusCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setShowStatus(show)

        mViewCommands.afterApply(command)
    }


    /**
     * Only the latest true or false for this call is kept.
     */
    inner class ShowLayoutUpdateCommand(val show: Boolean) : ViewCommand<BroadcastView>("showLayoutUpdate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showLayoutUpdate(show)
    }

    override fun showLayoutUpdate(show: Boolean) {
        val command = ShowLayoutUpdateCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showLayoutUpdate(show)

        mViewCommands.afterApply(command)
    }


    /**
     * This is kept as state and applied again to a later view, while addLocalViewTo is one-shot.
     * So the mirror flag can reach a view that never receives the matching track add.
     */
    inner class SetMirrorLocalViewCommand(val mirror: Boolean) : ViewCommand<BroadcastView>("setMirrorLocalView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setMirrorLocalView(mirror)
    }

    override fun setMirrorLocalView(mirror: Boolean) {
        val command = SetMirrorLocalViewCommand(mirror)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setMirrorLocalView(mirror)

        mViewCommands.afterApply(command)
    }


    /**
     * The id ties this command to one remote view, which exists only while its track is added.
     * Like the track commands it is applied once, in call order with them.
     */
    inner class SetMirrorRemoteViewCommand(val mirror: Boolean, val id: String) : ViewCommand<BroadcastView>("setMirrorRemoteView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setMirrorRemoteView(mirror, id)
    }

    override fun setMirrorRemoteView(mirror: Boolean, id: String) {
        val command = SetMirrorRemoteViewCommand(mirror, id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setMirrorRemoteView(mirror, id)

        mViewCommands.afterApply(command)
    }


    /**
     * The command holds the VideoTrack reference only while it waits in the queue. With a view
     * attached, afterApply drops it right after delivery.
     */
    inner class AddLocalViewToCommand(val videoTrack: VideoTrack) : ViewCommand<BroadcastView>("addLocalViewTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.addLocalViewTo(videoTrack)
    }

    override fun addLocalViewTo(videoTrack: VideoTrack) {
        val command = AddLocalViewToCommand(videoTrack)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.addLocalViewTo(videoTrack)

        mViewCommands.afterApply(command)
    }


    /**
     * If add and remove for a track are both called while no view is attached, both wait in the
     * queue. The next view applies the add and then the remove, and ends with no local view.
     */
    inner class RemoveLocalViewFromCommand(val videoTrack: VideoTrack) : ViewCommand<BroadcastView>("removeLocalViewFrom", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.removeLocalViewFrom(videoTrack)
    }

    override fun removeLocalViewFrom(videoTrack: VideoTrack) {
        val command = RemoveLocalViewFromCommand(videoTrack)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.removeLocalViewFrom(videoTrack)

        mViewCommands.afterApply(command)
    }


    /**
     * The pair of videoTrack and id is captured. The matching remove must pass the same id to
     * undo the add.
     */
    inner class AddRemoteViewToCommand(val videoTrack: VideoTrack, val id: String) : ViewCommand<BroadcastView>("addRemoteViewTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.addRemoteViewTo(videoTrack, id)
    }

    override fun addRemoteViewTo(videoTrack: VideoTrack, id: String) {
        val command = AddRemoteViewToCommand(videoTrack, id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.addRemoteViewTo(videoTrack, id)

        mViewCommands.afterApply(command)
    }


    /**
     * Removal is its own command. While no view is attached, the add and then the remove wait in
     * the queue and are applied in that order.
     */
    inner class RemoveRemoteViewFromCommand(val videoTrack: VideoTrack, val id: String) : ViewCommand<BroadcastView>("removeRemoteViewFrom", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.removeRemoteViewFrom(videoTrack, id)
    }

    override fun removeRemoteViewFrom(videoTrack: VideoTrack, id: String) {
        val command = RemoveRemoteViewFromCommand(videoTrack, id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // Each attached view gets the same id. Nothing here checks the id against earlier adds.
        for (view in mViews) view.removeRemoteViewFrom(videoTrack, id)

        mViewCommands.afterApply(command)
    }


    /**
     * value may be null. Null is stored and forwarded as it is, and counts as the latest value
     * just like true or false, replacing an earlier entry.
     */
    inner class FbAttributeIsLiveChangedCommand(val value: Boolean?) : ViewCommand<BroadcastView>("fbAttributeIsLiveChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.fbAttributeIsLiveChanged(value)
    }

    override fun fbAttributeIsLiveChanged(value: Boolean?) {
        val command = FbAttributeIsLiveChangedCommand(value)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.fbAttributeIsLiveChanged(value)

        mViewCommands.afterApply(command)
    }


    /**
     * One-shot, unlike setUpdateBodyText and showLayoutUpdate, which stay queued. A later view
     * gets their latest values but not this call if it was already delivered.
     */
    inner class ShowUpdateCommand : ViewCommand<BroadcastView>("showUpdate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showUpdate()
    }

    override fun showUpdate() {
        val command = ShowUpdateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showUpdate()

        mViewCommands.afterApply(command)
    }


    /**
     * Show and hide follow the same queue rule as the wait description: the later of the two calls
     * is applied last to a later view.
     */
    inner class ShowCommentCommand : ViewCommand<BroadcastView>("showComment", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.showComment()
    }

    override fun showComment() {
        val command = ShowCommentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showComment()

        mViewCommands.afterApply(command)
    }


    inner class HideCommentCommand : ViewCommand<BroadcastView>("hideComment", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.hideComment()
    }

    override fun hideComment() {
        val command = HideCommentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.hideComment()

        mViewCommands.afterApply(command)
    }


    /**
     * Takes no arguments, so repeated calls collapse into one queued entry, and a later view gets
     * a single updateGuestsGrid call.
     */
    inner class UpdateGuestsGridCommand : ViewCommand<BroadcastView>("updateGuestsGrid", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.updateGuestsGrid()
    }

    override fun updateGuestsGrid() {
        val command = UpdateGuestsGridCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.updateGuestsGrid()

        mViewCommands.afterApply(command)
    }


    /**
     * All three strings are captured per call. Only the latest showcase stays queued, so a new
     * view shows that comment alone.
     */
    inner class UpdateCommentShowcaseCommand(val name: String, val text: String, val image: String) : ViewCommand<BroadcastView>("updateCommentShowcase", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.updateCommentShowcase(name, text, image)
    }

    override fun updateCommentShowcase(name: String, text: String, image: String) {
        val command = UpdateCommentShowcaseCommand(name, text, image)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.updateCommentShowcase(name, text, image)

        mViewCommands.afterApply(command)
    }


    /**
     * Only the last text stays queued. Earlier texts are dropped even if no view ever received
     * them.
     */
    inner class SetViewersTextCommand(val text: String) : ViewCommand<BroadcastView>("setViewersText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setViewersText(text)
    }

    override fun setViewersText(text: String) {
        val command = SetViewersTextCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setViewersText(text)

        mViewCommands.afterApply(command)
    }


    /**
     * Same rule as the viewers text: a later view gets only the last body text.
     */
    inner class SetUpdateBodyTextCommand(val text: String) : ViewCommand<BroadcastView>("setUpdateBodyText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setUpdateBodyText(text)
    }

    override fun setUpdateBodyText(text: String) {
        val command = SetUpdateBodyTextCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setUpdateBodyText(text)

        mViewCommands.afterApply(command)
    }


    /**
     * zoom and maxZoom are stored together, unchecked. Example: updateZoomer(3, 10), hideZoomer(),
     * updateZoomer(4, 10) leaves hide then update(4, 10) queued, so a later view applies
     * updateZoomer(4, 10) last.
     */
    inner class UpdateZoomerCommand(val zoom: Int, val maxZoom: Int) : ViewCommand<BroadcastView>("updateZoomer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.updateZoomer(zoom, maxZoom)
    }

    override fun updateZoomer(zoom: Int, maxZoom: Int) {
        val command = UpdateZoomerCommand(zoom, maxZoom)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.updateZoomer(zoom, maxZoom)

        mViewCommands.afterApply(command)
    }


    inner class HideZoomerCommand : ViewCommand<BroadcastView>("hideZoomer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.hideZoomer()
    }

    override fun hideZoomer() {
        val command = HideZoomerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.hideZoomer()

        mViewCommands.afterApply(command)
    }


    /**
     * The same FirebaseUseCase instance is passed to the current views now and to every view that
     * attaches later. Only the last call stays queued, so each of them receives it once.
     */
    inner class AttachAdapterCommand(val fdbUseCase: FirebaseUseCase) : ViewCommand<BroadcastView>("attachAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.attachAdapter(fdbUseCase)
    }

    override fun attachAdapter(fdbUseCase: FirebaseUseCase) {
        val command = AttachAdapterCommand(fdbUseCase)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.attachAdapter(fdbUseCase)

        mViewCommands.afterApply(command)
    }


    /**
     * The start and stop outcomes are delivered once. Only while no view is attached does one
     * wait in the queue, for the next view that attaches.
     */
    inner class OnStartBroadcastSuccessCommand : ViewCommand<BroadcastView>("onStartBroadcastSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.onStartBroadcastSuccess()
    }

    override fun onStartBroadcastSuccess() {
        val command = OnStartBroadcastSuccessCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.onStartBroadcastSuccess()

        mViewCommands.afterApply(command)
    }


    /**
     * Each outcome leaves the queue once applied, so none is replayed to a later view.
     */
    inner class OnStartBroadcastFailedCommand : ViewCommand<BroadcastView>("onStartBroadcastFailed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.onStartBroadcastFailed()
    }

    /**
     * Failure is its own command, separate from success. If both are called while no view is
     * attached, both wait and are applied in call order.
     */
    override fun onStartBroadcastFailed() {
        val command = OnStartBroadcastFailedCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.onStartBroadcastFailed()

        mViewCommands.afterApply(command)
    }


    inner class OnStopBroadcastSuccessCommand : ViewCommand<BroadcastView>("onStopBroadcastSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.onStopBroadcastSuccess()
    }

    /**
     * Stop results follow the same rule. A stop success that arrives while no view is attached is
     * applied once to the next view and then leaves the queue.
     */
    override fun onStopBroadcastSuccess() {
        val command = OnStopBroadcastSuccessCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.onStopBroadcastSuccess()

        mViewCommands.afterApply(command)
    }


    inner class OnStopBroadcastFailedCommand : ViewCommand<BroadcastView>("onStopBroadcastFailed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.onStopBroadcastFailed()
    }

    override fun onStopBroadcastFailed() {
        val command = OnStopBroadcastFailedCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.onStopBroadcastFailed()

        mViewCommands.afterApply(command)
    }


    /**
     * Host presence, guest solo and finished each keep only their own latest value. They never
     * replace one another in the queue.
     */
    inner class SetHostIsPresentCommand(val present: Boolean) : ViewCommand<BroadcastView>("setHostIsPresent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setHostIsPresent(present)
    }

    override fun setHostIsPresent(present: Boolean) {
        val command = SetHostIsPresentCommand(present)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setHostIsPresent(present)

        mViewCommands.afterApply(command)
    }


    inner class SetGuestIsSoloCommand(val value: Boolean) : ViewCommand<BroadcastView>("setGuestIsSolo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setGuestIsSolo(value)
    }

    override fun setGuestIsSolo(value: Boolean) {
        val command = SetGuestIsSoloCommand(value)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setGuestIsSolo(value)

        mViewCommands.afterApply(command)
    }


    /**
     * streamer is stored as given. A second call with the other value replaces the first in the
     * queue.
     */
    inner class SetBroadcastIsFinishedCommand(val streamer: Boolean) : ViewCommand<BroadcastView>("setBroadcastIsFinished", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.setBroadcastIsFinished(streamer)
    }

    override fun setBroadcastIsFinished(streamer: Boolean) {
        val command = SetBroadcastIsFinishedCommand(streamer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setBroadcastIsFinished(streamer)

        mViewCommands.afterApply(command)
    }


    /**
     * The position is stored unchecked. Only the last position stays queued for a later view.
     */
    inner class OnUpdateChatPositionCommand(val position: Int) : ViewCommand<BroadcastView>("onUpdateChatPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.onUpdateChatPosition(position)
    }

    override fun onUpdateChatPosition(position: Int) {
        val command = OnUpdateChatPositionCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.onUpdateChatPosition(position)

        mViewCommands.afterApply(command)
    }


    /**
     * Each count is a separate command, delivered once, so a later view does not add it to the
     * unread total again.
     */
    inner class OnNewChatMessagesCommand(val count: Int) : ViewCommand<BroadcastView>("onNewChatMessages", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.onNewChatMessages(count)
    }

    /**
     * Example: counts 2 and 3 arrive while no view is attached. Both commands stay queued, and the
     * next view receives 2 and then 3.
     */
    override fun onNewChatMessages(count: Int) {
        val command = OnNewChatMessagesCommand(count)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.onNewChatMessages(count)

        mViewCommands.afterApply(command)
    }


    /**
     * All commands share one queue, so a waiting quit is applied on attach in call order with any
     * track or outcome commands still queued before it.
     */
    inner class QuitByHostCommand : ViewCommand<BroadcastView>("quitByHost", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BroadcastView) = view.quitByHost()
    }

    /**
     * Quitting is recorded before forwarding. With no view attached it waits for the next one;
     * once applied it is not replayed.
     */
    override fun quitByHost() {
        val command = QuitByHostCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.quitByHost()

        mViewCommands.afterApply(command)
    }
}
