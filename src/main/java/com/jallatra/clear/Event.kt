package com.jallatra.clear

/**
 * Same class as com.jallatra.xtsdk.bean.Event, so events sent through either name reach the
 * subscribers of both.
 */
typealias Event<T> = com.jallatra.xtsdk.bean.Event<T>

/**
 * An event with a code and no payload, e.g. Event(12008). A plain constructor with a default
 * payload would leave T without a type to infer.
 */
fun Event(code: Int): Event<Any?> = Event(code, null)
