/*
 * A shop card that shows the shield level and sells shield upgrades. The draw method paints the
 * card, the bundle title and label, the current price and one notch per shield level, up to six.
 * The Incrementa handler, attached to the plus button, spends coins through Modificatori, raises
 * the level and the price, and refreshes the shop's coin indicator. Once the level passes 5, the
 * constructor or the handler disables the button and sets max, so the price then reads "---".
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.Modificatori;

/**
 * Scheda di gestione dello scudo
 */
public class SchedaScudo extends SuperScheda {

    /**
     * Static, so it is held at class level and each constructor call reassigns it to the newest
     * card's button.
     */
    private static PlusButton plusButton;

    /* diventa true appena raggiungo il livello massimo dello scudo, poi serve a negare l'effetto incrementa*/
    private boolean max;

    public SchedaScudo() {
        super();
        /* aggiunta ad actor del pulsante +*/
        plusButton = new PlusButton(getX()+270, getY()+30, new Incrementa());
        addActor(plusButton);
        // A card built when the shield is already at level 6 starts with the button disabled and
        // the price hidden.
        if (Modificatori.getShield() > 5){
            plusButton.disattiva();
            max = true;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(scheda,getX(),getY(),getWidth(),getHeight());
        // The title and the smaller texts share one font, so the scale is set before each draw:
        // 0.35 for the title, 0.15 for the label and price.
        font.getData().setScale(0.35f);
        font.draw(batch,ScreenSwitcher.myBundle.get("0020"),getX()+80,getY()+145);
        batch.draw(portaTacche,getX()+30,getY()+30,portaTacche.getRegionWidth()/2.1f,portaTacche.getRegionHeight()/2.1f);
        font.getData().setScale(0.15f);
        font.draw(batch,ScreenSwitcher.myBundle.get("0021"),getX()+40,getY()+95);
        if (!max) font.draw(batch,"$: "+Modificatori.getShieldPrice(),getX()+175,getY()+95);
        else font.draw(batch,"$: ---",getX()+175,getY()+95);
        // The first notch is always drawn at the fixed x of 70, and each later notch moves right
        // by one scaled notch width; at level 3 the notches sit at 70, 70+w/2.1 and 70+2w/2.1,
        // where w is the region width.
        batch.draw(tacca,70,getY()+34,tacca.getRegionWidth()/2.1f,tacca.getRegionHeight()/2.1f);
        if (Modificatori.getShield()>1)batch.draw(tacca,70+tacca.getRegionWidth()/2.1f,getY()+34,tacca.getRegionWidth()/2.1f,tacca.getRegionHeight()/2.1f);
        if (Modificatori.getShield()>2)batch.draw(tacca,70+tacca.getRegionWidth()*2/2.1f,getY()+34,tacca.getRegionWidth()/2.1f,tacca.getRegionHeight()/2.1f);
        if (Modificatori.getShield()>3)batch.draw(tacca,70+tacca.getRegionWidth()*3/2.1f,getY()+34,tacca.getRegionWidth()/2.1f,tacca.getRegionHeight()/2.1f);
        if (Modificatori.getShield()>4)batch.draw(tacca,70+tacca.getRegionWidth()*4/2.1f,getY()+34,tacca.getRegionWidth()/2.1f,tacca.getRegionHeight()/2.1f);
        if (Modificatori.getShield()>5)batch.draw(tacca,70+tacca.getRegionWidth()*5/2.1f,getY()+34,tacca.getRegionWidth()/2.1f,tacca.getRegionHeight()/2.1f);

        // Children are drawn after the card, so the plus button paints over the background.
        super.draw(batch, parentAlpha);
    }

    /**
     * aggiunge un livello allo scudo
     */
    class Incrementa implements IncrementaClass{
        @Override
        public void incrementa() {
            // A purchase needs enough coins for the price and a level below 6: with 100 coins a
            // price of 80 buys, but a price of 120 does nothing, though the max check below still
            // runs.
            if (Modificatori.getCoins()-Modificatori.getShieldPrice() >= 0 && Modificatori.getShield() <6){
                Modificatori.addCoins(-Modificatori.getShieldPrice());
                Modificatori.addShield();
                // The price changes only after the level rises, so the next purchase pays the new
                // price.
                Modificatori.changeShieldPrice();
                ShopScreen.coinIndicator.aggiorna();
            }

            if (Modificatori.getShield() > 5){
                plusButton.disattiva();
                max=true;
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
