// Stands in for Scarlet 0.2's com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter (not
// served): turns socket text into the declared message type and back with Gson.
package com.tinder.scarlet.messageadapter.gson

import com.google.gson.Gson
import java.lang.reflect.Type

class GsonMessageAdapter<T> private constructor(private val gson: Gson, private val type: Type) {

    fun fromMessage(message: String): T = gson.fromJson(message, type)

    fun toMessage(data: T): String = gson.toJson(data, type)

    class Factory(private val gson: Gson) {
        fun create(type: Type): GsonMessageAdapter<Any> = GsonMessageAdapter(gson, type)
    }
}
