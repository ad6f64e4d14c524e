/*
 * Shop card for the boots upgrade. It draws its background, title, description, price and level
 * notches, and gives its plus button an Incrementa callback that buys one level with coins from
 * Modificatori. Level and price are read from Modificatori on every frame. The max flag is set
 * once the boots level passes 4, at construction or after a purchase, and it replaces the price
 * with dashes.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.Modificatori;

public class SchedaBoots extends SuperScheda {
	/**
	 * Static, so it refers to the button of the last SchedaBoots built, and that is the button
	 * Incrementa disables.
	 */
	private static PlusButton plusButton;
	private boolean max;

	public SchedaBoots() {
		plusButton = new PlusButton(getX() + 310 - 40, getY() + 30, new Incrementa());
		addActor(plusButton);
		// A card built when the boots are already past level 4 starts with its button disabled and
		// its price hidden.
		if (Modificatori.getBootsLevel() > 4) {
			plusButton.disattiva();
			max = true;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(scheda, getX(), getY(), getWidth(), getHeight());

		font.getData().setScale(0.35f);
		font.draw(batch, ScreenSwitcher.myBundle.get("0015"), getX() + 80, getY() + 145);
		batch.draw(portaTacche, getX() + 30, getY() + 30, portaTacche.getRegionWidth() / 2.1f,
		portaTacche.getRegionHeight() / 2.1f);

		font.getData().setScale(0.15f);
		font.draw(batch, ScreenSwitcher.myBundle.get("0016"), getX() + 40, getY() + 95);
		if(!max)
		font.draw(batch, "$: " + Modificatori.getBootsPrice(), getX() + 175, getY() + 95);
		else
			font.draw(batch, "$: ---", getX() + 175, getY() + 95);
		
		
		// The base notch is always drawn, and one more is added for each level threshold from >0
		// to >4. Level 3, for example, shows four notches at offsets of 0 to 3 scaled notch
		// widths.
		batch.draw(tacca, 70, getY() + 34, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBootsLevel() > 0)
			batch.draw(tacca, 70 + tacca.getRegionWidth() / 2.1f, getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBootsLevel() > 1)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 2) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBootsLevel() > 2)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 3) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBootsLevel() > 3)
			batch.draw(tacca, 70 + ((tacca.getRegionWidth() * 4) / 2.1f), getY() + 34, tacca.getRegionWidth() / 2.1f,
					tacca.getRegionHeight() / 2.1f);
		if (Modificatori.getBootsLevel() > 4)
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
			// The purchase requires enough coins and a max speed still below 9.4. The coins are
			// charged at the current price before changeBootsPrice updates it.
			if (Modificatori.getCoins() - Modificatori.getBootsPrice() >= 0 && Modificatori.getMaxSpeed() < 9.4f) {
				Modificatori.addCoins(-Modificatori.getBootsPrice());
				Modificatori.addSpeed();
				Modificatori.changeBootsPrice();
				ShopScreen.coinIndicator.aggiorna();
			}
			// Evaluated after every press, including a press that was refused. It disables the
			// button and sets max once the level passes 4.
			if (Modificatori.getBootsLevel() > 4) {
				plusButton.disattiva();
				max = true;
			}
		}
	}
}
