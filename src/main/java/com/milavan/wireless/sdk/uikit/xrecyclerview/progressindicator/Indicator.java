/*
 * Empty marker annotation with no members; without @Retention it gets Java's default class
 * retention.
 */
package com.milavan.wireless.sdk.uikit.xrecyclerview.progressindicator;

public @interface Indicator {
}
