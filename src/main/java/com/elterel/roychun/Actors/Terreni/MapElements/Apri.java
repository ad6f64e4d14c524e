/*
 * Spawns a pooled static ground tile whose init stacks five ApriSotto tiles below it and moves a
 * DontFallTrigger onto its top. The constructor puts each tile in a static queue. obtain returns
 * the head without taking it out, and init removes it, activates the body and attaches the tile to
 * mapElements, so init must follow each obtain. act sends a dead tile back to the queue, switches
 * off its trigger and detaches it.
 */
package com.elterel.roychun.Actors.Terreni.MapElements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Triggers.DontFallTrigger;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Apri extends Calpestabile {
    /**
     * Idle tiles; a tile stays here from construction or death until init removes it.
     */
    private static Queue<Apri> pool = new Queue<Apri>();
    public TextureRegion texture;
    public DontFallTrigger dft;
    private boolean fuoriSchermo;

    /**
     * Builds the tile hidden with its body inactive so it can wait in the pool; the trigger is
     * added to the stage here once and is only moved later.
     */
    private Apri() {
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);
        FixtureDef fixureDef = new FixtureDef();
        fixureDef.friction = 20f;
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        tipo = TIPO.APRI;
        texture = AssetsWrapper.getInstance().terraApri;
        loader.attachFixture(body, "7", fixureDef, 4);
        // World size is pixels divided by 75, e.g. a 300-pixel region gives a width of 4.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        System.out.println("!!ATTENZIONE!! creato Apri");
        pool.addLast(this);
        setVisible(false);
        body.setActive(false);
        dft = new DontFallTrigger();
        MyStage.istanza.addActor(dft);
    }

    public Apri init(float x, float y) {
        body.setTransform(x, y, 0f);
        // The sprite sits 3 units right of the body origin.
        setPosition(x + 3f, y);
        setVisible(true);
        body.setActive(true);
        die = false;
        pool.removeValue(this, true);


        // Under-tiles go 4 units apart: for y = 20 they land at 16, 12, 8, 4 and 0.
        for (int i = 1; i < 6; i++)
            ApriSotto.obtain().init(x, y - i * 4);

        // For a tile at (10, 20) the trigger lands at (13.5, 24.5).
        dft.getBody().setTransform(x + 3.5f, y + 4.5f, 0f);

        MyStage.istanza.attivaBody(dft.getBody());
        // Death removed the trigger from the stage; it goes back with the tile, as in Chiudi.
        MyStage.istanza.addActor(dft);


        MyStage.istanza.mapElements.addActor(this);


        return this;
    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 10; i++)
            new Apri();
    }

    /**
     * On an empty queue the new tile enqueues itself, so it is both returned and still queued
     * until init.
     */
    public static Apri obtain() {
        return pool.size > 0 ? pool.first() : new Apri();
    }

    @Override
    public void act(float delta) {
        if (body.isActive()) {
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                disattivaTriggers();

                remove();
            }
            // Refreshed every frame so draw can skip tiles outside the camera area.
            if (MyStage.istanza.cameraCenter.isInside(getX(), getY()))
                fuoriSchermo = false;
            else
                fuoriSchermo = true;
        }
    }

    public void disattivaTriggers() {
        MyStage.istanza.disattivaBody(dft.getBody());
        dft.remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!fuoriSchermo)
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
