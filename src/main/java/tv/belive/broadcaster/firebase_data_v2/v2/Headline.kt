/*
 * Nests names, feature flags and platforms with a string and two string-keyed maps; every property
 * has a default, so it can be built without arguments.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Headline(
    val face_names: FaceNames? = FaceNames(),
    val features: Features? = Features(),
    val platforms: Platforms? = Platforms(),
    val show_solo_stream: String? = "",
    val time_diff: Map<String, TimeDiff>? = hashMapOf(),
    val updates: Map<String, Update>? = hashMapOf()
)
