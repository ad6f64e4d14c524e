/*
 * Shop card for a single multiplier upgrade that goes up to level 6. The constructor adds one plus
 * button wired to the inner Incrementa handler, and disables it at once if the stored level is
 * already past 5. Every frame, draw paints the card background, the title, the price (or "---"
 * once maxed) and one notch per level, reading Modificatori live. Incrementa spends coins, raises
 * the level and the price, refreshes ShopScreen's coin indicator and sets the max flag that draw
 * reads.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.Modificatori;

public class SchedaMulti extends SuperScheda{

    private static PlusButton plusButton;
    /**
     * Set once the level passes 5, and kept in step with the disabled button. While it is set,
     * draw shows "---" instead of a price.
     */
    private boolean max;

    public SchedaMulti(){
        // Button offset (270, 30) is taken from the card position at construction time.
        plusButton = new PlusButton(getX() + 270, getY() + 30, new Incrementa());
        addActor(plusButton);
        if (Modificatori.getMulti() > 5){
            plusButton.disattiva();
            max = true;
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha){

        batch.draw(scheda, getX(), getY(), getWidth(), getHeight());

        //SCRITTA
        font.getData().setScale(0.35f);
        font.draw(batch, ScreenSwitcher.myBundle.get("0023"), getX() + 80, getY() + 145);

        //PORTATACCHE
        batch.draw(portaTacche, getX() + 30, getY() + 30, portaTacche.getRegionWidth()/2.1f, portaTacche.getRegionHeight()/2.1f);

        //PREZZO
        font.getData().setScale(0.15f);
        font.draw(batch, ScreenSwitcher.myBundle.get("0021"), getX() + 40, getY() + 95);
        if (!max)
            font.draw(batch, "$: " + Modificatori.getMultiPrice(), getX() + 175, getY() + 95);
        else
            font.draw(batch, "$: ---", getX() + 175, getY() + 95);

        //TACCHE
        batch.draw(tacca, 70, getY() + 34, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        // One notch is always drawn, then one more for each level above 1. Each extra notch is
        // shifted right by one scaled notch width w/2.1, so level 3 gives notches at x = 70, 70 +
        // w/2.1 and 70 + 2w/2.1.
        if (Modificatori.getMulti() > 1)
            batch.draw(tacca, 70 + tacca.getRegionWidth()/2.1f, getY() + 34, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getMulti() > 2)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2) /2.1f, getY() + 34, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getMulti() > 3)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 3) /2.1f, getY() + 34, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getMulti() > 4)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 4) /2.1f, getY() + 34, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getMulti() > 5)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 5) /2.1f, getY() + 34, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);

        // Called after the card artwork, so whatever the base class draws, including the actor
        // added with addActor, lands on top.
        super.draw(batch, parentAlpha);



    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    class Incrementa implements IncrementaClass {

        @Override
        public void incrementa() {

            // Subtracting the price and comparing with 0 accepts exact change: 100 coins buys a
            // 100-coin level. The < 6 test blocks buying past level 6 even if the button still
            // fires.
            if (Modificatori.getCoins() - Modificatori.getMultiPrice() >= 0
                    && Modificatori.getMulti() < 6){
                // Coins are taken before changeMultiPrice, so the player pays the price that was
                // shown, not the next one.
                Modificatori.addCoins(-Modificatori.getMultiPrice());
                Modificatori.addMulti();
                Modificatori.changeMultiPrice();
                ShopScreen.coinIndicator.aggiorna();
            }

            // Runs whether or not a purchase happened, so any press at the top level locks the
            // button.
            if (Modificatori.getMulti() > 5) {
                plusButton.disattiva();
                max = true;
            }

        }
    }
}
