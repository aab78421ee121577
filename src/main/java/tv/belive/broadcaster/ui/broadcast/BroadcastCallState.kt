package tv.belive.broadcaster.ui.broadcast

/**
 * States of a broadcast call, from IDLE (not ready) to RECEIVING_REMOTE_USER.
 */
enum class BroadcastCallState {
  IDLE, // البث غير جاهز تماما
  PUBLISHING, // جاري تهيئة البث
  PUBLISHED, // البث متاح ولكن لا يوجد متصل
  WAITING_REMOTE_USER,
  RECEIVING_REMOTE_USER
}
