// Replacement of youth Banner 1.x's BannerConfig: the indicator styles a Banner takes.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
