/*
 * Two named int constants in a class that cannot be instantiated.
 */
package com.kyleduo.switchbutton;

public final class R$bool {
    private R$bool() {
    }

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
}
