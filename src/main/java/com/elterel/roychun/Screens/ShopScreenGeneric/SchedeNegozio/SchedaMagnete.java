/*
 * Shop card for the magnet upgrade. It has the same layout and purchase flow as the frequency
 * card, but it uses Modificatori's magnet value and price. The magnet value counts from 1, so the
 * notch thresholds run from >1 to >5, and the card counts as maxed once the value passes 5. Level
 * and price are re-read on every frame, and purchases go through the plus button's Incrementa
 * callback.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.Modificatori;

public class SchedaMagnete extends SuperScheda {
	/**
	 * Static, so it refers to the button of the latest SchedaMagnete, and that button is the one
	 * Incrementa disables.
	 */
	private static PlusButton plusButton;
	boolean max;

	public SchedaMagnete() {
		plusButton = new PlusButton(getX() + 310 - 40, getY() + 30, new Incrementa());
		addActor(plusButton);
		// A magnet value already above 5 when the card is built starts it disabled, with dashes
		// instead of a price.
		if (Modificatori.getMagnet() > 5) {
			plusButton.disattiva();
			max = true;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(scheda, getX(), getY(), getWidth(), getHeight());

		font.getData().setScale(0.35f);
		font.draw(batch, ScreenSwitcher.myBundle.get("0022"), getX() + 80, getY() + 145);

		batch.draw(portaTacche, getX() + 30, getY() + 30, portaTacche.getRegionWidth() / 2.1f,
		portaTacche.getRegionHeight() / 2.1f);

		font.getData().setScale(0.15f);
		font.draw(batch, ScreenSwitcher.myBundle.get("0021"), getX() + 40, getY() + 95);
		if(!max)
		font.draw(batch, "$: " + Modificatori.getMagnetPrice(), getX() + 175, getY() + 95);
		else
			font.draw(batch, "$: ---", getX() + 175, getY() + 95);
		// Magnet 1 shows only the base notch, and each higher value adds one. Magnet 4, for
		// example, passes >1, >2 and >3, which gives notches at offsets of 0 to 3 widths.
		batch.draw(tacca, 70, getY() + 34, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getMagnet() > 1)
			batch.draw(tacca, 70 + tacca.getRegionWidth() / 2.1f, getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getMagnet() > 2)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 2) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getMagnet() > 3)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 3) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getMagnet() > 4)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 4) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getMagnet() > 5)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 5) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	class Incrementa implements IncrementaClass {
		@Override
		public void incrementa() {
			// The purchase needs the balance to cover the price and the magnet to be below 6,
			// which caps it at 6 through this path. The charge is taken at the price shown before
			// changeMagnetPrice updates it.
			if (Modificatori.getCoins() - Modificatori.getMagnetPrice() >= 0 && Modificatori.getMagnet() < 6) {
				Modificatori.addCoins(-Modificatori.getMagnetPrice());
				Modificatori.addMagnet();
				Modificatori.changeMagnetPrice();
				ShopScreen.coinIndicator.aggiorna();
			}
			// Checked after each press, whether or not a purchase happened. It disables the button
			// and sets max once the magnet passes 5.
			if (Modificatori.getMagnet() > 5) {
				plusButton.disattiva();
				max = true;
			}
		}
	}
}
