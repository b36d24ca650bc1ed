/*
 * Declares no attribute constants; its only member is an empty public constructor.
 */
package com.norvavel.pkhpels;

public final class R$attr {
    public R$attr() {}
}
