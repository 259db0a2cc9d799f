/*
 * Fixed integer ids for named views, looked up with findViewById elsewhere, as MoreAppAdapter does
 * for moreItemName and moreItemIcon; the values run consecutively and each is distinct.
 */
package com.pririvia.hsexitapp;

public final class ExitIds {

    public static final int imageViewLayout = 2131230720;

    public static final int image_adView = 2131230721;

    public static final int exitRootLayout = 2131230722;

    public static final int moreProgressBar = 2131230723;

    public static final int moreErrorLayout = 2131230724;

    public static final int moreListView = 2131230725;

    public static final int moreAppRootLayout = 2131230726;

    public static final int moreItemIcon = 2131230727;

    public static final int moreItemName = 2131230728;
}
