/*
 * Shop card with three independent upgrades read from Modificatori: lame capped at 3, rimbalzi at
 * 8 and capienza at 27. init, run from the constructor, creates one plus button per upgrade with
 * its own inner handler, and disables any button whose stored value already meets its cap. draw
 * paints one row per upgrade with a label, a price or "---", and up to three notches, and each row
 * has its own notch thresholds. Each handler pays, increments, reprices and refreshes the coin
 * indicator in that order, then sets the matching max flag that draw reads.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.Modificatori;

public class SchedaSawer extends SuperScheda{

    private PlusButton plusButtonA;
    private PlusButton plusButtonB;
    private PlusButton plusButtonC;

    /**
     * The three flags mirror the disabled state of buttons A, B and C. They block further
     * purchases in the handlers and switch the price text to "---".
     */
    private boolean maxNumLame;
    private boolean maxNumRimbalzi;
    private boolean maxCapienza;

    public SchedaSawer(){

        init();

    }

    private void init() {
        // Replaces the holder region inherited from SuperScheda with "portataccheMonco" for all
        // three rows of this card.
        portaTacche = atlas.findRegion("portataccheMonco");

        // Buttons sit 80 units apart vertically, level with the holder rows drawn at y offsets
        // 220, 140 and 60.
        plusButtonA = new PlusButton(getX() + 270, getY() + 220, new IncrementaNumLame());
        plusButtonB = new PlusButton(getX() + 270, getY() + 140, new IncrementaRimbalzi());
        plusButtonC = new PlusButton(getX() + 270, getY() + 60, new IncrementaCapienza());

        addActor(plusButtonA);
        addActor(plusButtonB);
        addActor(plusButtonC);

        // Caps use >=, the same test the handlers use, so a card rebuilt after a cap was reached
        // starts with that button disabled.
        if (Modificatori.getLame() >= 3){
            plusButtonA.disattiva();
            maxNumLame = true;
        }
        if (Modificatori.getRimbalzi() >= 8) {
            plusButtonB.disattiva();
            maxNumRimbalzi = true;
        }
        if (Modificatori.getCapienza() >= 27) {
            plusButtonC.disattiva();
            maxCapienza = true;
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha){

        batch.draw(scheda, getX(), getY(), getWidth(), getHeight());

        //SCRITTA
        font.getData().setScale(0.35f);
        font.draw(batch, ScreenSwitcher.myBundle.get("0010"), getX() + 70, getY() + 340);

        //PORTATACCHE
        batch.draw(portaTacche, getX() + 30, getY() + 220, portaTacche.getRegionWidth()/2.1f, portaTacche.getRegionHeight()/2.1f);
        batch.draw(portaTacche, getX() + 30, getY() + 140, portaTacche.getRegionWidth()/2.1f, portaTacche.getRegionHeight()/2.1f);
        batch.draw(portaTacche, getX() + 30, getY() + 60, portaTacche.getRegionWidth()/2.1f, portaTacche.getRegionHeight()/2.1f);

        //PREZZI
        font.getData().setScale(0.15f);
        // Each label sits at x+40 and its price at x+180 on the same baseline, 65 units above that
        // row's holder.
        font.draw(batch, ScreenSwitcher.myBundle.get("0011"), getX() + 40, getY() + 285);
        if (!maxNumLame)
            font.draw(batch, "$: " + Modificatori.getLamePrice(), getX() + 180, getY() + 285);
        else
            font.draw(batch, "$: ---", getX() + 180, getY() + 285);

        font.draw(batch, ScreenSwitcher.myBundle.get("0012"), getX() + 40, getY() + 205);
        if (!maxNumRimbalzi)
            font.draw(batch, "$: " + Modificatori.getRimbalziPrice(), getX() + 180, getY() + 205);
        else
            font.draw(batch, "$: ---", getX() + 180, getY() + 205);

        font.draw(batch, ScreenSwitcher.myBundle.get("0013"), getX() + 40, getY() + 125);
        if (!maxCapienza)
            font.draw(batch, "$: " + Modificatori.getCapienzaPrice(), getX() + 180, getY() + 125);
        else
            font.draw(batch, "$: ---", getX() + 180, getY() + 125);

        //TACCHE
        batch.draw(tacca, 70, getY() + 225, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        // First-row notches map one-to-one onto the count: 1 shows one, 2 shows two, and the cap
        // of 3 shows three.
        if (Modificatori.getLame() > 1)
            batch.draw(tacca, 70 + tacca.getRegionWidth()/2.1f, getY() + 225, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getLame() > 2)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2)/2.1f, getY() + 225, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);

        batch.draw(tacca, 70, getY() + 145, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        // This row is bucketed: values up to 4 show one notch, 5 and 6 show two, and 7 to the cap
        // of 8 show three.
        if (Modificatori.getRimbalzi() > 4)
            batch.draw(tacca, 70 + tacca.getRegionWidth()/2.1f, getY() + 145, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getRimbalzi() > 6)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2)/2.1f, getY() + 145, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);

        batch.draw(tacca, 70, getY() + 65, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        // Values up to 15 show one notch, 16 to 21 show two, and 22 to the cap of 27 show three.
        if (Modificatori.getCapienza() > 15)
            batch.draw(tacca, 70 + tacca.getRegionWidth()/2.1f, getY() + 65, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);
        if (Modificatori.getCapienza() > 21)
            batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2)/2.1f, getY() + 65, tacca.getRegionWidth()/2.1f, tacca.getRegionHeight()/2.1f);

        // Drawn last so the three button actors appear over the rows.
        super.draw(batch, parentAlpha);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    class IncrementaNumLame implements IncrementaClass {

        @Override
        public void incrementa() {

            // Needs enough coins (exact change included) and the cap not yet reached. The flag
            // check stops extra purchases even if the button is still active.
            if (Modificatori.getCoins() - Modificatori.getLamePrice() >= 0
                    && !maxNumLame) {
                // Pays the current price before changeLamePrice moves it to the next step.
                Modificatori.addCoins(-Modificatori.getLamePrice());
                Modificatori.addLame();
                Modificatori.changeLamePrice();
                ShopScreen.coinIndicator.aggiorna();
            }

            // Checked after every press, bought or not, so the button locks as soon as the count
            // reaches 3.
            if (Modificatori.getLame() >= 3){
                plusButtonA.disattiva();
                maxNumLame = true;
            }
        }
    }

    class IncrementaRimbalzi implements IncrementaClass {

        @Override
        public void incrementa() {

            // Same guard as the lame handler, with the rimbalzi price and flag.
            if (Modificatori.getCoins() - Modificatori.getRimbalziPrice() >= 0
                    && !maxNumRimbalzi) {
                Modificatori.addCoins(-Modificatori.getRimbalziPrice());
                Modificatori.addRimbalzi();
                Modificatori.changeRimbalziPrice();
                ShopScreen.coinIndicator.aggiorna();
            }

            // Locks button B at 8, the value where the third notch is already showing.
            if (Modificatori.getRimbalzi() >= 8) {
                plusButtonB.disattiva();
                maxNumRimbalzi = true;
            }

        }
    }

    class IncrementaCapienza implements IncrementaClass {

        @Override
        public void incrementa() {

            if (Modificatori.getCoins() - Modificatori.getCapienzaPrice() >= 0
                    && !maxCapienza){
                // Prints the value before and after the purchase to standard output, around the
                // pay, increment and reprice calls.
                System.out.println("PRE AUMENTO: " + Modificatori.getCapienza());
                Modificatori.addCoins(-Modificatori.getCapienzaPrice());
                Modificatori.addCapienza();
                Modificatori.changeCapienzaPrice();
                ShopScreen.coinIndicator.aggiorna();
                System.out.println("POST AUMENTO: " + Modificatori.getCapienza());
            }

            // Locks button C at 27. draw already shows the third notch from 22 onward.
            if (Modificatori.getCapienza() >= 27) {
                plusButtonC.disattiva();
                maxCapienza = true;
            }

        }
    }

}
