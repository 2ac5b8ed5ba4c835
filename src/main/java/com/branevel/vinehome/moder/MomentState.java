/*
 * Mutable holder pairing a head flag with one temperature.
 */
package com.branevel.vinehome.moder;

public class MomentState {

	public boolean isHead = false;

	public int temp = 0;

	public MomentState(boolean isHead, int temp) {
		this.isHead = isHead;
		this.temp = temp;
	}

}
