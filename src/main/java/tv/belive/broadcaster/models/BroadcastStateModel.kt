/*
 * Carries one snapshot of a broadcast's state, decoded from JSON whose snake_case keys are bound
 * to properties by the SerializedName annotations. A host slot and three numbered guest slots each
 * have a name, a muted flag, a photo and a Twilio token, alongside flags and counts for the
 * broadcast as a whole.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can build the object from it; keys absent from the JSON then stay null, false or 0. The
 * wire key, not the property name, decides the mapping: "active_guest" feeds activeGuest1 and
 * "active_guest_photo" feeds activeShowGuestPhoto1. Renaming a property is therefore harmless, but
 * editing a SerializedName string changes which JSON key is read. JvmField on isActiveGuest
 * exposes it to Java as a plain field instead of a getter.
 */
data class BroadcastStateModel(
  @SerializedName("name") val name: String? = null,
  @SerializedName("face_host") val faceHost: String? = null,
  @SerializedName("face_guest") val faceGuest: String? = null,
  @SerializedName("active_show_host") val activeShowHost: String? = null,
  @SerializedName("active_guest") val activeGuest1: String? = null,
  @SerializedName("active_guest2") val activeGuest2: String? = null,
  @SerializedName("active_guest3") val activeGuest3: String? = null,
  @SerializedName("is_active_guest") @JvmField val isActiveGuest: Boolean = false,
  @SerializedName("active_show_host_muted") val activeShowHostMuted: Boolean = false,
  @SerializedName("active_guest_muted") val activeGuestMuted1: Boolean = false,
  @SerializedName("active_guest2_muted") val activeGuestMuted2: Boolean = false,
  @SerializedName("active_guest3_muted") val activeGuestMuted3: Boolean = false,
  @SerializedName("active_show_host_photo") val activeShowHostPhoto: String? = null,
  @SerializedName("active_guest_photo") val activeShowGuestPhoto1: String? = null,
  @SerializedName("active_guest2_photo") val activeShowGuestPhoto2: String? = null,
  @SerializedName("active_guest3_photo") val activeShowGuestPhoto3: String? = null,
  @SerializedName("active_show_host_twilio_token") val activeShowHostTwilioToken: String? = null,
  @SerializedName("active_guest_twilio_token") val activeShowGuestTwilioToken1: String? = null,
  @SerializedName("active_guest2_twilio_token") val activeShowGuestTwilioToken2: String? = null,
  @SerializedName("active_guest3_twilio_token") val activeShowGuestTwilioToken3: String? = null,
  @SerializedName("face_host_twilio_token") val faceHostTwilioToken: String? = null,
  @SerializedName("active_face_host_twilio_token") val activeFaceHostTwilioToken: String? = null,
  @SerializedName("ready") val ready: Boolean = false,
  @SerializedName("disabled") val disabled: Boolean = false,
  @SerializedName("muted") val muted: Boolean = false,
  @SerializedName("location") val location: String? = null,
  @SerializedName("type") val type: String? = null,
  @SerializedName("num_streams") val numStreams: Int = 0,
  @SerializedName("is_active_video") val activeVideo: Boolean = false,
  @SerializedName("is_active_audio") val activeAudio: Boolean = false,
  @SerializedName("is_left_video") val leftVideo: Boolean = false,
  @SerializedName("is_right_video") val rightVideo: Boolean = false
)
