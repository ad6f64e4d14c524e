/*
 * Same three-upgrade card as the unlocked variant, but locked until a one-time 1500-coin purchase
 * that Modificatori records. The constructor creates the three plus buttons hidden, then init
 * reads the unlock flag. If it is set, init shows the buttons and applies the caps 3, 8 and 27;
 * otherwise it builds a Spriter animation player and drawer and adds a buy button. draw branches
 * on the same flag to paint either the upgrade rows or the animation with the unlock price.
 * CompraLama pays, unlocks, removes the buy button and calls init again, so the card switches
 * layout in place.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.PlusButton;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Modificatori;

public class SchedaSawerLocked extends SuperScheda{

    private PlusButton plusButtonA;
    private PlusButton plusButtonB;
    private PlusButton plusButtonC;
    private PlusButton buttonCompraLama;

    /**
     * Cached result of getLamaSbloccata from the last init call. draw picks its layout from this
     * field rather than from Modificatori, so the layout changes only when init runs again.
     */
    private boolean comprata;
    private boolean maxNumLame;
    private boolean maxNumRimbalzi;
    private boolean maxCapienza;

    /**
     * Set only in the locked branch of init. draw uses them only while comprata is false.
     */
    public Player player;
    public LibGdxDrawer drawer;

    public SchedaSawerLocked(){

        plusButtonA = new PlusButton(getX() + 270, getY() + 220, new IncrementaNumLame());
        plusButtonB = new PlusButton(getX() + 270, getY() + 140, new IncrementaRimbalzi());
        plusButtonC = new PlusButton(getX() + 270, getY() + 60, new IncrementaCapienza());

        addActor(plusButtonA);
        addActor(plusButtonB);
        addActor(plusButtonC);

        // Hidden until init finds the blade unlocked. Because they are created up front, the
        // second init call from CompraLama only has to make them visible.
        plusButtonA.setVisible(false);
        plusButtonB.setVisible(false);
        plusButtonC.setVisible(false);

        init();

    }

    private void init() {

        comprata = Modificatori.getLamaSbloccata();

        if (comprata) {
            // The holder region is swapped only when unlocked; the locked layout keeps the
            // inherited region as its price plaque.
            portaTacche = atlas.findRegion("portataccheMonco");

            plusButtonA.setVisible(true);
            plusButtonB.setVisible(true);
            plusButtonC.setVisible(true);

            // Same caps and >= tests as the three handlers below.
            if (Modificatori.getLame() >= 3) {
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
        } else {
            // Uses entity 0 of data2 with its animation at index 3, scaled to 0.18.
            player = new Player(AssetsWrapper.getInstance().data2.getEntity(0));
            player.setAnimation(AssetsWrapper.getInstance().data2.getEntity(0).getAnimation(3));
            player.scale(0.18f);
            player.setPosition(getX(), getY());
            // The drawer renders through the stage's batch, which must be a SpriteBatch for this
            // cast to succeed.
            drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2, (SpriteBatch) ShopScreen.stage.getBatch(), AssetsWrapper.getInstance().renderer);

            // Buy button uses the same right-hand x as the upgrade buttons, level with the holder
            // drawn at y+70.
            buttonCompraLama = new PlusButton(getX() + 270, getY() + 70, new CompraLama());
            addActor(buttonCompraLama);
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha){

        batch.draw(scheda, getX(), getY(), getWidth(), getHeight());

        //SCRITTA
        font.getData().setScale(0.35f);
        font.draw(batch, ScreenSwitcher.myBundle.get("0010"), getX() + 70, getY() + 340);

        // Branches on the cached flag, so the unlocked rows appear only after init has run again.
        if (comprata) {

            //PORTATACCHE
            batch.draw(portaTacche, getX() + 30, getY() + 220, portaTacche.getRegionWidth() / 2.1f, portaTacche.getRegionHeight() / 2.1f);
            batch.draw(portaTacche, getX() + 30, getY() + 140, portaTacche.getRegionWidth() / 2.1f, portaTacche.getRegionHeight() / 2.1f);
            batch.draw(portaTacche, getX() + 30, getY() + 60, portaTacche.getRegionWidth() / 2.1f, portaTacche.getRegionHeight() / 2.1f);

            //PREZZI
            font.getData().setScale(0.15f);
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
            batch.draw(tacca, 70, getY() + 225, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
            if (Modificatori.getLame() > 1)
                batch.draw(tacca, 70 + tacca.getRegionWidth() / 2.1f, getY() + 225, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
            if (Modificatori.getLame() > 2)
                batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2) / 2.1f, getY() + 225, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);

            batch.draw(tacca, 70, getY() + 145, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
            if (Modificatori.getRimbalzi() > 4)
                batch.draw(tacca, 70 + tacca.getRegionWidth() / 2.1f, getY() + 145, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
            if (Modificatori.getRimbalzi() > 6)
                batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2) / 2.1f, getY() + 145, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);

            batch.draw(tacca, 70, getY() + 65, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
            if (Modificatori.getCapienza() > 15)
                batch.draw(tacca, 70 + tacca.getRegionWidth() / 2.1f, getY() + 65, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
            if (Modificatori.getCapienza() > 21)
                batch.draw(tacca, 70 + (tacca.getRegionWidth() * 2) / 2.1f, getY() + 65, tacca.getRegionWidth() / 2.1f, tacca.getRegionHeight() / 2.1f);
        } else {
            // Repositioned every frame so the animation follows the card's current position. It is
            // then advanced one step per draw call and rendered.
            player.setPosition(getX() + 200, getY() + 230);
            player.update();
            drawer.draw(player);

            batch.draw(portaTacche, getX() + 30, getY() + 70, portaTacche.getRegionWidth() / 2.1f, portaTacche.getRegionHeight() / 2.1f);

            font.getData().setScale(0.15f);
            font.draw(batch, ScreenSwitcher.myBundle.get("0092"), getX() + 100, getY() + 135);
            // The price shown here is literal text and must stay equal to the 1500 charged in
            // CompraLama.
            font.draw(batch, "$ 1500", getX() + 110, getY() + 100);

        }

        // Drawn last so the visible buttons, either the three upgrades or the buy button, sit on
        // top.
        super.draw(batch, parentAlpha);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    class IncrementaNumLame implements IncrementaClass {

        @Override
        public void incrementa() {

            // Enough coins with exact change allowed and the cap not reached. The current price is
            // paid before changeLamePrice moves it on.
            if (Modificatori.getCoins() - Modificatori.getLamePrice() >= 0
                    && !maxNumLame) {
                Modificatori.addCoins(-Modificatori.getLamePrice());
                Modificatori.addLame();
                Modificatori.changeLamePrice();
                ShopScreen.coinIndicator.aggiorna();
            }

            // Runs after every press, so button A locks the moment the count reaches 3.
            if (Modificatori.getLame() >= 3){
                plusButtonA.disattiva();
                maxNumLame = true;
            }
        }
    }

    class IncrementaRimbalzi implements IncrementaClass {

        @Override
        public void incrementa() {

            // Same pay, increment, reprice and refresh order as the other handlers.
            if (Modificatori.getCoins() - Modificatori.getRimbalziPrice() >= 0
                    && !maxNumRimbalzi) {
                Modificatori.addCoins(-Modificatori.getRimbalziPrice());
                Modificatori.addRimbalzi();
                Modificatori.changeRimbalziPrice();
                ShopScreen.coinIndicator.aggiorna();
            }

            // Locks button B at 8.
            if (Modificatori.getRimbalzi() >= 8) {
                plusButtonB.disattiva();
                maxNumRimbalzi = true;
            }

        }
    }

    class IncrementaCapienza implements IncrementaClass {

        @Override
        public void incrementa() {

            // Same guard as the other upgrades, using the capienza price and flag.
            if (Modificatori.getCoins() - Modificatori.getCapienzaPrice() >= 0
                    && !maxCapienza){

                Modificatori.addCoins(-Modificatori.getCapienzaPrice());
                Modificatori.addCapienza();
                Modificatori.changeCapienzaPrice();
                ShopScreen.coinIndicator.aggiorna();

            }

            // Locks button C at 27.
            if (Modificatori.getCapienza() >= 27) {
                plusButtonC.disattiva();
                maxCapienza = true;
            }

        }
    }

    class CompraLama implements IncrementaClass{

        @Override
        public void incrementa() {
            // Fixed cost of 1500, and exact change succeeds. No unlock test is needed here because
            // this button exists only while the card is locked.
            if (Modificatori.getCoins() - 1500 >= 0) {
                Modificatori.addCoins(-1500);
                Modificatori.compraLama();
                ShopScreen.coinIndicator.aggiorna();
                // Removed from the card before init runs. init then re-reads the unlock flag and,
                // once it reports true, reveals the three upgrade buttons, and draw switches to
                // the upgrade rows.
                buttonCompraLama.remove();
                init();
            }
        }
    }
}
