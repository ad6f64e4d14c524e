/*
 * Slides a panel down and back up to announce achievements one at a time, showing the name of each
 * goal still in progress and, on unlock, a medal and a coin reward. The constructor loads atlas
 * regions, places the panel and queues a presentation for each of the goals a, b and c that is
 * neither done nor of type NULL. scriviAchievUnlock queues an unlock sequence that also reports
 * the achievement to the action resolver and credits coins. act hands the queued sequences to the
 * actor one by one, and draw renders the panel plus the text layout that the first step of each
 * sequence rebuilds.
 */
package com.elterel.roychun.Hud.MenuPausa.Obiettivi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Obiettivi.Obiettivo;

//Carta a comparsa che mostra gli obiettivi in corso e quelli appena conseguiti
public class SchedaCascata extends Group{

    /**
     * Background of the panel; its region width also sets the width used to centre the text in
     * draw.
     */
    TextureRegion pdaSubMenu;
    /**
     * bronze, silver and gold are drawn by Medaglietta, while settanta, cento and duecento are the
     * coin images chosen by MoneteDaTrofeo.
     */
    TextureRegion bronze, silver, gold, duecento, settanta, cento;

    /**
     * Stays null until the first queued sequence runs its opening step, so until then draw shows
     * only the empty panel.
     */
    private GlyphLayout layout;

    /**
     * Sequences wait here until act moves them onto the actor, so two announcements never play at
     * the same time.
     */
    private Queue<Action> queueActions;

    public SchedaCascata(){

        TextureAtlas receivedAtlas = AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas", TextureAtlas.class);
        pdaSubMenu = receivedAtlas.findRegion("pdaSubMenu");

        bronze = receivedAtlas.findRegion("BRONZE");
        silver = receivedAtlas.findRegion("SILVER");
        gold = receivedAtlas.findRegion("GOLD");
        settanta = receivedAtlas.findRegion("70");
        cento = receivedAtlas.findRegion("100");
        duecento = receivedAtlas.findRegion("200");

        // Resting position; every sequence moves the panel down 200 to y 515 and then back up 200
        // to 715.
        setY(715);
        setX(200);

        queueActions = new Queue<Action>();

        // Queued at construction, so the in-progress goals play before any unlock queued later.
        scriviTrofei();

        // With transform off, children are still offset by this group's position, so Medaglietta's
        // (20, 0) lands 20 units right of the panel's corner.
        setTransform(false);
    }

    /**
     * Mette in coda la presentazione degli obiettivi non ancora completati
     */
    public void scriviTrofei(){

        //TROFEO A
        if(!GestoreObiettivi.a.fatto && GestoreObiettivi.a.tipo != GestoreObiettivi.TIPOBIETTIVI.NULL) {
            // The text changes only when this step actually runs, then the panel goes down in 0.4
            // s, holds 1 s and goes up in 0.4 s, for 1.8 s per goal.
            queueActions.addLast(Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The scale is set before building the layout because GlyphLayout
                            // measures at the current scale, and draw centres the text using that
                            // width.
                            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
                            layout = new GlyphLayout(AssetsWrapper.getInstance().font, GestoreObiettivi.a.getName());
                        }
                    }),
                    Actions.moveBy(0, -200, 0.4f),
                    Actions.delay(1.0f),
                    Actions.moveBy(0, 200, 0.4f)
            ));
        }

        //TROFEO B
        if(!GestoreObiettivi.b.fatto && GestoreObiettivi.b.tipo != GestoreObiettivi.TIPOBIETTIVI.NULL){
            // Same 1.8 s presentation as goal a, shown for goal b.
            queueActions.addLast(Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
                            layout = new GlyphLayout(AssetsWrapper.getInstance().font, GestoreObiettivi.b.getName());
                        }
                    }),
                    Actions.moveBy(0, -200, 0.4f),
                    Actions.delay(1.0f),
                    Actions.moveBy(0, 200, 0.4f)
            ));
        }

        //TROFEO C
        if(!GestoreObiettivi.c.fatto && GestoreObiettivi.c.tipo != GestoreObiettivi.TIPOBIETTIVI.NULL){
            // Same presentation again for goal c, so with all three pending the queue plays for
            // 5.4 s.
            queueActions.addLast(Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
                            layout = new GlyphLayout(AssetsWrapper.getInstance().font, GestoreObiettivi.c.getName());
                        }
                    }),
                    Actions.moveBy(0, -200, 0.4f),
                    Actions.delay(1.0f),
                    Actions.moveBy(0, 200, 0.4f)
            ));
        }
    }

    @Override
    public void act(float delta) {
        // Running current actions first lets a sequence that ends this frame be removed before the
        // check below, so the next one starts without a skipped frame.
        super.act(delta);

        //Avvia la prossima animazione in coda quando la precedente è finita
        if(!MyStage.istanza.pause && (getActions().size == 0) && queueActions.size != 0) {
            // While the stage is paused no new sequence starts, but one already running keeps
            // playing because super.act is not gated.
            addAction(queueActions.removeFirst());
        }
    }

    /**
     * Ogni volta che si sblocca un trofeo, si scrive a schermo
     * @param ob obiettivo in questione
     */
    public void scriviAchievUnlock(final Obiettivo ob, final boolean sbloccatoConVideo){
        // The name is read at call time, so the panel shows it as it was when the unlock was
        // queued.
        final String name = ob.getName();

        // The layout built later relies on the font being at scale 0.17 when it runs; draw resets
        // that same scale every frame.
        AssetsWrapper.getInstance().font.getData().setScale(0.17f);
        // Timeline: down 0.4 s, medal appears, hold 1.2 s, up 0.4 s, then the report and the
        // coins, so the reward comes only after the panel is back at rest.
        Action azione = Actions.sequence(
            Actions.run(new Runnable() {
                @Override
                public void run() {
                    layout = new GlyphLayout(AssetsWrapper.getInstance().font, name);
                }
            }),

            Actions.moveBy(0, -200f, 0.4f),

            //Aggiungo il trofeo al group
            Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Added at the moment the panel reaches the bottom; the medal lives 0.2 + 1.6
                    // = 1.8 s, so it is removed 0.2 s after the 1.6 s hold and climb end.
                    addActor(new Medaglietta(ob.grado));
                }
            }),

            Actions.delay(1.2f),

            Actions.moveBy(0, 200f, 0.4f),

            Actions.run(new Runnable() {
                @Override
                public void run() {

                    // The report is made only when a resolver exists and the player is signed in;
                    // otherwise this step does nothing.
                    if(ScreenSwitcher.getInstance().getActionResolver() != null &&
                            ScreenSwitcher.getInstance().getActionResolver().getSignedInGPGS()) {
                        ScreenSwitcher.getInstance().getActionResolver().unlockAchievementGPGS(ob.id);
                    }
                }
            }),

            //Aggiungo le monete al saldo dell'utente
            Actions.run(new Runnable() {
                @Override
                public void run() {
                    // No coins when unlocked with a video. Bronze gives 70, silver 100, gold 200,
                    // as the popup shows; other grades give nothing.
                    if (!sbloccatoConVideo) {
                        switch (ob.grado) {
                            case BRONZO:
                                HudStage.coins += 70;
                                // The popup goes on HudStage, not on this group, so it uses stage
                                // coordinates and does not move with the panel.
                                HudStage.istanza.addActor(new MoneteDaTrofeo(ob.grado));
                                break;
                            case ARGENTO:
                                HudStage.coins += 100;
                                HudStage.istanza.addActor(new MoneteDaTrofeo(ob.grado));
                                break;
                            case ORO:
                                HudStage.coins += 200;
                                HudStage.istanza.addActor(new MoneteDaTrofeo(ob.grado));
                                break;
                        }
                    }
                }
            })
        );

        // Appended rather than started, so it waits behind any pending sequences; with all three
        // goal presentations still queued it begins 5.4 s later.
        queueActions.addLast(azione);
    }

    public void draw(Batch batch, float parentAlpha) {
        // The panel is drawn at 1/1.4 of the region's width and 1/3 of its height.
        batch.draw(pdaSubMenu, getX(), getY(), pdaSubMenu.getRegionWidth() / 1.4f, pdaSubMenu.getRegionHeight() / 3f);

        //Layout testo
        if (layout != null) {
            AssetsWrapper.getInstance().font.getData().setScale(0.17f);
            // Centred horizontally: if the panel is 500 wide and the text 300, the text starts at
            // getX() + 100, and it sits 55 above the panel's bottom.
            AssetsWrapper.getInstance().font.draw(batch, layout,
                    getX() + (pdaSubMenu.getRegionWidth() / 1.4f - layout.width) / 2,
                    getY() + 55
            );
        }

        // Children are drawn after the text, so the medal appears on top of it.
        super.draw(batch, parentAlpha);
    }

    //ICONA MEDAGLIA CHE BALZA FUORI
    class Medaglietta extends Actor{

        Obiettivo.GRADO grado;

        /**
         * Every grade uses the bronze region's size, width divided by 3.3 and height by 3.
         */
        public Medaglietta(Obiettivo.GRADO grado){
            setPosition(20f, 0);
            setWidth(bronze.getRegionWidth()/3.3f);
            setHeight(bronze.getRegionHeight()/3f);

            //sequenza di azioni
            Action effettoMedaglietta = Actions.sequence(
                Actions.scaleBy(3f, 3f),
                Actions.scaleTo(1f, 1f, 0.2f),
                Actions.delay(1.6f),
                Actions.removeActor()
            );
            // scaleBy is instant, so the medal pops to scale 4, shrinks to 1 in 0.2 s, stays 1.6 s
            // and then removes itself.
            addAction(effettoMedaglietta);
            this.grado = grado;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            // The origin is the centre, so the pop scales around the middle of the icon; a grade
            // other than these three draws nothing.
            if(grado == Obiettivo.GRADO.ORO) {
                batch.draw(gold, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
            }
            else if( grado == Obiettivo.GRADO.ARGENTO) {
                batch.draw(silver, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
            }
            else if( grado == Obiettivo.GRADO.BRONZO) {
                batch.draw(bronze, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
            }

        }
    }

    //ICONA MONETE GUADAGNATE CHE BALZA FUORI
    class MoneteDaTrofeo extends Actor{

        TextureRegion txt;

        public MoneteDaTrofeo(Obiettivo.GRADO grado){
            // Stage coordinates on HudStage, where this actor is added.
            setPosition(690, 510);

            //setto la texture
            switch (grado) {
                case BRONZO:
                    txt = settanta;
                    break;
                case ARGENTO:
                    txt = cento;
                    break;
                case ORO:
                    txt = duecento;
                    break;
            }

            // Drawn at a third of the chosen region's size.
            setWidth(txt.getRegionWidth() / 3f);
            setHeight(txt.getRegionHeight() / 3f);

            Action azioni = Actions.sequence(
                Actions.moveBy(0f, 20f, 0.3f),
                Actions.parallel(
                    Actions.moveBy(0f, 20f, 0.3f),
                    Actions.fadeOut(0.3f)
                ),
                Actions.removeActor()
            );
            // Rises 20 in 0.3 s, then 20 more while fading out over 0.3 s, and leaves the stage.
            addAction(azioni);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            Color color = getColor();
            // Multiplying the actor's alpha into the batch colour is what makes the fadeOut
            // visible.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(txt, getX() , getY(), getWidth(), getHeight());
            // Resetting to white keeps later draws in the same batch from inheriting the fade.
            batch.setColor(Color.WHITE);

        }
    }

}
