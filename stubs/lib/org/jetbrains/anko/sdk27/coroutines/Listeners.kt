// Stand-in for Anko's org.jetbrains.anko.sdk27.coroutines.onClick (Anko is not served): the
// handler runs on the main thread at each click, as a plain click listener.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
