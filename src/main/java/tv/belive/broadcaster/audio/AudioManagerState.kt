/*
 * Enumerates three audio manager states: uninitialized, preinitialized and running.
 */
package tv.belive.broadcaster.audio

enum class AudioManagerState {
	UNINITIALIZED,
	PREINITIALIZED,
	RUNNING,
}
