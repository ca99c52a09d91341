// Stand-in for the Telescope monitoring SDK: an event broadcast to plugins.
package com.ali.telescope.base.event;

public class Event {
    public int eventType;
    public int subEvent;
}
