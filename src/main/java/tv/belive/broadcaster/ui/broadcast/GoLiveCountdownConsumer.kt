/*
 * Starts the go-live countdown when a true value arrives while the user is live and the live view
 * isn't shown, then sends a guestship request.
 */
package tv.belive.broadcaster.ui.broadcast

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign

internal class GoLiveCountdownConsumer(val presenter: BroadcastPresenter) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        if (value && !presenter.isShowLive && presenter.isUserLive) {
            presenter.viewState.startGoingToGoLiveCountdown()
            // The request uses the studio id as text, and its subscription is kept in the
            // presenter's disposables.
            presenter.disposables += presenter.apiServiceV2.guestship(presenter.studioId.toString())
                .subscribe(GuestshipLogConsumer(this), LoggingErrorHandler(presenter.logger))
        }
    }
}
