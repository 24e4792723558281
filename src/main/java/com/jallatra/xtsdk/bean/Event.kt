package com.jallatra.xtsdk.bean

/**
 * The one EventBus event of the app (com.jallatra.clear.Event is an alias of it): a code and an
 * optional payload, neither changed after construction.
 */
class Event<T>(val code: Int, val data: T?)
