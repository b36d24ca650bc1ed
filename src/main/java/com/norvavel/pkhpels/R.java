package com.norvavel.pkhpels;

public final class R {
}
