// Stand-in for the host's page tracker: a screen that tells the tracker its page.
package com.milavan.wireless.sdk.tracker.node;

import com.milavan.wireless.sdk.tracker.PageBuilder;

public class NodePage {
    public interface IPageBuilder {
        PageBuilder getPageBuilder();
    }
}
