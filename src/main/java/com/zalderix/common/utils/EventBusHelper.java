package com.zalderix.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts typed events on the default EventBus. Subscribers take an Event and switch on its type.
 */
public class EventBusHelper {

    public static void postEvent(int type) {
        EventBus.getDefault().post(new Event(type, null));
    }

    /** The given event becomes the extra of a new event of this type. */
    public static void postEvent(int type, Event extra) {
        EventBus.getDefault().post(new Event(type, extra));
    }

    public static class Event {
        private int type;
        private Object extra;

        public Event() {
        }

        public Event(int type, Object extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }
    }
}
