// Stand-in for the Telescope monitoring SDK: an activity's lifecycle step (target is the activity).
package com.ali.telescope.base.event;

public class ActivityEvent extends Event {
    public Object target;
}
