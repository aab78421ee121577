// Stand-in for Anko's org.jetbrains.anko.below (Anko is not served).
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout

/** Places the view these params belong to below the given view. */
fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)
