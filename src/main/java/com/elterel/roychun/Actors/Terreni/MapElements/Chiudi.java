package com.elterel.roychun.Actors.Terreni.MapElements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Triggers.DontFallTrigger;
import com.elterel.roychun.Actors.ActiveActors.Triggers.FallTrigger;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Chiudi extends Calpestabile {
    private static Queue<Chiudi> pool = new Queue<Chiudi>();
    public TextureRegion texture;
    public FallTrigger ft;
    public DontFallTrigger dft;
    private boolean fuoriSchermo;

    /**
     * Triggers are built here but are only activated and added to the stage by init.
     */
    private Chiudi() {
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);
        FixtureDef fixureDef = new FixtureDef();
        fixureDef.friction = 20f;
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        tipo = TIPO.CHIUDI;
        texture = AssetsWrapper.getInstance().terraChiudi;
        loader.attachFixture(body, "5", fixureDef, 4);
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        System.out.println("!!ATTENZIONE!! creato Chiudi");
        pool.addLast(this);
        setVisible(false);
        body.setActive(false);
        // The arguments 6 and 0 are passed as they stand to the trigger's own constructor.
        ft = new FallTrigger(6f, 0f);
        dft = new DontFallTrigger();
    }

    public Chiudi init(float x, float y) {
        // The body sits 0.05 above y while the sprite stays at y, e.g. body at 20.05 for y = 20.
        body.setTransform(x, 0.05f + y, 0f);
        setPosition(x, y);
        setVisible(true);
        body.setActive(true);
        die = false;
        pool.removeValue(this, true);


        // Under-tiles at y-4 through y-20 in steps of 4, e.g. 16 down to 0 for y = 20.
        for (int i = 1; i < 6; i++)
            ChiudiSotto.obtain().init(x, y - i * 4);
        // For a tile at (10, 20) the FallTrigger goes to (16, 22.5) and the DontFallTrigger to
        // (10.5, 24.5).
        ft.getBody().setTransform(x + 6f, y + 2.5f, 0f);
        MyStage.istanza.attivaBody(ft.getBody());
        dft.getBody().setTransform(x + 0.5f, y + 4.5f, 0f);
        MyStage.istanza.attivaBody(dft.getBody());
        MyStage.istanza.addActor(dft);
        MyStage.istanza.addActor(ft);
        MyStage.istanza.mapElements.addActor(this);


        return this;
    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 10; i++)
            new Chiudi();
    }

    public static Chiudi obtain() {
        return pool.size > 0 ? pool.first() : new Chiudi();
    }

    /**
     * Removes the DontFallTrigger in every case; ponte decides whether the FallTrigger is also
     * removed and its body switched off.
     */
    public void disattivaTriggers(boolean ponte) {
        MyStage.istanza.disattivaBody(dft.getBody());
        dft.remove();
        if (ponte) {
            ft.remove();
            MyStage.istanza.disattivaBody(ft.getBody());
        }
    }

    @Override
    public void act(float delta) {
        if (body.isActive()) {
            // Unlike Apri, the tile calls no remove() here, and disattivaTriggers(false) leaves
            // the FallTrigger running.
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                disattivaTriggers(false);
            }
            if (MyStage.istanza.cameraCenter.isInside(getX(), getY()))
                fuoriSchermo = false;
            else
                fuoriSchermo = true;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!fuoriSchermo)
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
