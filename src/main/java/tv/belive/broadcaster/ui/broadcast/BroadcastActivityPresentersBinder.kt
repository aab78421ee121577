/*
 * Tells Moxy how to fill the activity's broadcastPresenter property. The binder reports a single
 * presenter field. Moxy obtains the instance through providePresenter, which defers to the
 * activity's own provideBroadcastPresenter, and then passes that instance to bind for assignment.
 */
package tv.belive.broadcaster.ui.broadcast

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Moxy resolves this binder by its generated class name.
class `BroadcastActivity$$PresentersBinder` :
    PresenterBinder<BroadcastActivity>() {

    override fun getPresenterFields(): List<PresenterField<BroadcastActivity>> {
        // Capacity 1 matches the single field added below.
        val listOfBinders = ArrayList<PresenterField<BroadcastActivity>>(1)
        listOfBinders.add(BroadcastPresenterBinder())
        return listOfBinders
    }

    inner class BroadcastPresenterBinder : PresenterField<BroadcastActivity>("broadcastPresenter", null, BroadcastPresenter::class.java) {

        override fun bind(target: BroadcastActivity, presenter: MvpPresenter<*>) {
            target.broadcastPresenter = presenter as BroadcastPresenter
        }

        override fun providePresenter(target: BroadcastActivity): MvpPresenter<*> {
            return target.provideBroadcastPresenter()
        }
    }
}
