/*
 * Plain holder for one ad's package name and its two image URLs; all fields start null.
 */
package com.renbetix.ads;

public final class AdItem {
    public String packageName;
    public String imageUrl;
    public String nativeImageUrl;
}
