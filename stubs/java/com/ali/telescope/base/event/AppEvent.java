// Stand-in for the Telescope monitoring SDK: the app went to the background (1) or foreground.
package com.ali.telescope.base.event;

public class AppEvent extends Event {
}
