/*
 * Source-retained annotation for drag states. It declares no constants of its own.
 */
package com.milavan.wireless.bundle.delivery.sign.dragflowlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface DragState {
}
