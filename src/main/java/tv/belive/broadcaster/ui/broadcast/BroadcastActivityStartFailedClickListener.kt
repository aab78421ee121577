/*
 * Singleton dialog click listener that dismisses the dialog whichever button was pressed.
 */
package tv.belive.broadcaster.ui.broadcast

import android.content.DialogInterface

internal object BroadcastActivityStartFailedClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
