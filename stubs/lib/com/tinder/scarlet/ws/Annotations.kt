// Stands in for Scarlet 0.2's com.tinder.scarlet.ws.Receive / Send (not served): the markers that
// Scarlet.create reads on the service interface's methods.
package com.tinder.scarlet.ws

/** The method returns a stream of socket events or of decoded incoming messages. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Receive

/** The method encodes its one argument and sends it over the socket. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Send
