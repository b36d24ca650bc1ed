/*
 * Names seven raw resources with the consecutive ints 2130968576 to 2130968582 in the listed
 * order, starting with delete1.
 */
package com.norvavel.pkhpels;

public final class R$raw {
    public R$raw() {}

    public static final int delete1 = 2130968576;
    public static final int delete2 = 2130968577;
    public static final int delete3 = 2130968578;
    public static final int delete4 = 2130968579;
    public static final int opening_sound = 2130968580;
    public static final int remove_row = 2130968581;
    public static final int tetris_fast_down = 2130968582;
}
