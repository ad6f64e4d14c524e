/*
 * Shop card for the blaster upgrade: it draws its background, title, description, current price
 * and a row of level notches, and attaches a plus button whose Incrementa callback runs a
 * purchase. All upgrade state lives in Modificatori. The card reads level and price from it on
 * every frame and changes it only through the purchase calls. The max flag is set once the blaster
 * level passes 4, either at construction or after a purchase. It replaces the price with dashes
 * and is set together with disabling the button.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;

public class SchedaBlaster extends SuperScheda {
	/**
	 * Static, so it holds the button of the most recently constructed SchedaBlaster, and
	 * Incrementa disables whichever button this field holds at that moment.
	 */
	private static PlusButton plusButton;
	boolean max;

	public SchedaBlaster() {
		plusButton = new PlusButton(getX() + 310 - 40, getY() + 30, new Incrementa());
		addActor(plusButton);
		// A card built when the blaster level is already past 4 starts disabled and shows no
		// price.
		if (Modificatori.getBlasterLevel() > 4) {
			plusButton.disattiva();
			max = true;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(scheda, getX(), getY(), getWidth(), getHeight());

		font.getData().setScale(0.35f);
		font.draw(batch, ScreenSwitcher.myBundle.get("0008"), getX() + 55, getY() + 145);

		batch.draw(portaTacche, getX() + 30, getY() + 30, portaTacche.getRegionWidth() / 2.1f,
		portaTacche.getRegionHeight() / 2.1f);

		font.getData().setScale(0.15f);
		font.draw(batch, ScreenSwitcher.myBundle.get("0009"), getX() + 40, getY() + 95);
		if(!max)
		font.draw(batch, "$: " + Modificatori.getBlasterPrice(), getX() + 180, getY() + 95);
		else
			font.draw(batch, "$: ---", getX() + 180, getY() + 95);
		
		// The notch row always draws one notch, then one more for each level threshold passed,
		// each shifted right by one scaled notch width. For example, level 2 passes >0 and >1, so
		// notches are drawn at offsets of 0, 1 and 2 widths.
		batch.draw(tacca, 70, getY() + 34, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBlasterLevel() > 0)
			batch.draw(tacca, 70 + tacca.getRegionWidth() / 2.1f, getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBlasterLevel() > 1)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 2) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBlasterLevel() > 2)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 3) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBlasterLevel() > 3)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 4) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBlasterLevel() > 4)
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
			// The purchase goes through only if the balance covers the price and the shoot
			// frequency is still above 150. The coins are charged before changeBlasterPrice, so
			// the player pays the price that was on display.
			if (Modificatori.getCoins() - Modificatori.getBlasterPrice() >= 0 && Modificatori.getShootFreq() > 150) {
				Modificatori.addCoins(-Modificatori.getBlasterPrice());
				Modificatori.addShootFreq();
				Modificatori.changeBlasterPrice();
				ShopScreen.coinIndicator.aggiorna();
			}
			// This check runs after every press, whether or not a purchase happened. Reaching
			// level 5 disables the button, sets max and reports the ALLBLASTER achievement.
			if (Modificatori.getBlasterLevel() > 4) {
				plusButton.disattiva();
				max = true;
				ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.ALLBLASTER);
			}
		}
	}
}
