package tv.belive.broadcaster

/**
 * Who joins a broadcast; passed to BroadcastActivity as a Serializable extra (enums are
 * Serializable).
 */
enum class UserType {
    HOST, FACE_HOST, FACE_GUEST, SHOW_GUEST
}
