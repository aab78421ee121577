/*
 * Hosts the broadcast screen by setting activity_broadcast as its content on creation.
 */
package tv.belive.broadcaster.broadcast

import android.os.Bundle
import tv.belive.broadcaster.R
import tv.belive.broadcaster.ui.BaseActivity

class BroadcastHostActivity : BaseActivity() {
		override fun onCreate(savedInstanceState: Bundle?) {
				super.onCreate(savedInstanceState)
				setContentView(R.layout.activity_broadcast)
		}
}
