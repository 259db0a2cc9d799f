/*
 * Holds fixed integer IDs that ExitAppActivity passes to BitmapFactory.decodeResource for its
 * fallback background and ad image.
 */
package com.pririvia.hsexitapp;

public final class ExitDrawables {

    public static final int landscapeBackground = 2130837552;

    public static final int landscapeImage = 2130837553;

    public static final int portraitBackground = 2130837623;

    public static final int portraitImage = 2130837624;
}
