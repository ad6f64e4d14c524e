/*
 * Single-method callback that the shop cards hand to their plus buttons.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

public interface IncrementaClass {
	public void incrementa();
}
