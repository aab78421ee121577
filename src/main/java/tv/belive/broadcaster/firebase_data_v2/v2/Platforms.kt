/*
 * Carries ten nullable Boolean flags covering host, guest, screenshare and rtmp per platform.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, with all
 * flags false.
 */
data class Platforms(
    val face_host: Boolean?=false,
    val face_guest: Boolean?=false,
    val show_host: Boolean?=false,
    val show_guest: Boolean?=false,
    val ios_show_guest: Boolean?=false,
    val ios_face_guest: Boolean?=false,
    val android_show_guest: Boolean?=false,
    val android_face_guest: Boolean?=false,
    val screenshare: Boolean?=false,
    val rtmp: Boolean?=false
)
