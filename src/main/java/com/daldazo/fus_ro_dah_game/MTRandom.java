package com.daldazo.fus_ro_dah_game;

import org.apache.commons.math3.random.MersenneTwister;

/**
 * Mersenne Twister random numbers for the game, seeded from the clock when made.
 */
public class MTRandom extends MersenneTwister {

	private static final long serialVersionUID = 1L;
}
