package com.daldazo.fus_ro_dah_game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
