package com.jallatra.xtsdk.Utils

import com.jallatra.xtsdk.bean.Event
import org.greenrobot.eventbus.EventBus

/**
 * Every call goes through EventBus.getDefault(), so all senders and subscribers share one bus.
 */
object XtEventBusUtil {
    /**
     * 注册EventBus
     *
     * @param subscriber 订阅者
     *
     */

    fun register(subscriber: Any?){
        // The library rejects a subscriber with no @Subscribe methods, and it also rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(subscriber)
    }

    /**
     * 反注册EventBus
     *
     * @param subscriber 订阅者
     */

    fun unregister(subscriber: Any?){
        EventBus.getDefault().unregister(subscriber)
    }

    /**
     * 发送事件
     *
     * @param event
     */

    fun sendEvent(event: Event<*>?){
        EventBus.getDefault().post(event)
    }

    /**
     * 发送事件
     *
     * @param event
     */

    fun sendCommonEvent(event: Event<String>?){
        EventBus.getDefault().post(event)
    }

    /**
     * 发送粘性事件
     *
     * @param event Event事件
     */

    fun sendStickyEvent(event: Event<*>?){
        // Sticky events are stored by runtime class, so every Event sticky shares one slot and
        // replaces the previous one.
        EventBus.getDefault().postSticky(event)
    }

    /**
     * 移除粘性事件
     *
     * @param eventType 事件类型
     */

    fun removeStickyEvent(eventType: Class<*>?): Any?{
        // Returns the removed event, or null if none was stored.
        return EventBus.getDefault().removeStickyEvent(eventType)
    }
}
