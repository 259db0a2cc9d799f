/*
 * Holds fixed integer IDs passed to setContentView for each exit screen orientation and for the
 * more-app screen.
 */
package com.pririvia.hsexitapp;

public final class ExitLayouts {

    public static final int portraitLayout = 2130903052;

    public static final int landscapeLayout = 2130903053;

    public static final int moreAppLayout = 2130903054;

    public static final int moreAppItemLayout = 2130903055;
}
