/* Stand-in for Facebook Audience Network (not served by a registry): no ad ever loads. */
package com.facebook.ads;

public enum AdSize {
    RECTANGLE_HEIGHT_250
}
