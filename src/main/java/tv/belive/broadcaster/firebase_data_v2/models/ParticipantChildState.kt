/*
 * Pairs an optional participant with a ChildOperation; operation has no default, so there is no
 * no-argument constructor.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties
import tv.belive.broadcaster.firebase_data_v2.ChildOperation

@IgnoreExtraProperties
data class ParticipantChildState(
    val participant: Participant? = null,
    val operation: ChildOperation
)
