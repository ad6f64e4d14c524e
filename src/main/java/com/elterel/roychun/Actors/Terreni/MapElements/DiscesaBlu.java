package com.elterel.roychun.Actors.Terreni.MapElements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Fondale.DecorazioneArtigli;
import com.elterel.roychun.Actors.Fondale.DecorazioneMap;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class DiscesaBlu extends Calpestabile {
    private static Queue<DiscesaBlu> pool = new Queue<DiscesaBlu>();
    public TextureRegion texture;
    private boolean fuoriSchermo;

    /**
     * Reports how many idle tiles the queue holds.
     */
    public static int poolSize() {
        return pool.size;
    }

    private DiscesaBlu() {
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);
        FixtureDef fixureDef = new FixtureDef();
        fixureDef.friction = 20f;
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        tipo = TIPO.DISCESABLU;
        // Aligns the actor with the body at construction; init moves both to the spawn point
        // later.
        setPosition(body.getPosition().x, body.getPosition().y);
        texture = AssetsWrapper.getInstance().terraDiscesaBlu;
        loader.attachFixture(body, "10", fixureDef, 4);
        // Pixels over 75 give world units, e.g. 375 pixels give 5.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        System.out.println("!!ATTENZIONE!! creato DiscesaBlu");
        setVisible(false);
        body.setActive(false);
        pool.addLast(this);
    }

    public DiscesaBlu init(float x, float y) {
        // Only result 0 adds a prop; any other result skips decoration.
        switch (randomDeco.getRandom()) {
            case 0:
                DecorazioneMap ci = DecorazioneMap.pool.obtain();
                // Picks one of four prop textures with the last argument fixed per texture;
                // results other than 0 to 3 leave the prop uninitialised but still rotated.
                switch (randomDeco2.getRandom()) {
                    case 0:
                        // The prop goes 1 unit right of the tile origin.
                        ci.init(x + 1, y, AssetsWrapper.getInstance().lucertola1, 200);
                        break;
                    case 1:
                        ci.init(x + 1, y, AssetsWrapper.getInstance().diamante, 100);
                        break;
                    case 2:
                        ci.init(x + 1, y, AssetsWrapper.getInstance().teschio, 100);
                        break;
                    case 3:
                        ci.init(x + 1, y, AssetsWrapper.getInstance().ossetto, 50);
                        break;
                }
                // MathUtils.random(360) gives a whole angle from 0 to 360 inclusive.
                ci.setRotation(MathUtils.random(360));

                break;
        }

        body.setTransform(x, y, 0f);
        setPosition(x, y);
        setVisible(true);
        body.setActive(true);
        die = false;
        pool.removeValue(this, true);


        // The under layer here is decoration sprites rather than physics tiles: for y = 20 they
        // sit at 16, 12, 8, 4 and 0.
        for (int i = 1; i < 6; i++)
            DecorazioneMap.pool.obtain().init(x, y - i * 4, AssetsWrapper.getInstance().terraSub, 75f);


        MyStage.istanza.mapElements.addActor(this);

        // Each placement picks one of the two overlays with equal odds.
        if (MathUtils.randomBoolean())
            DecorazioneArtigli.pool.obtain().init(x, y, AssetsWrapper.getInstance().discesaBluA, 75f);
        else
            DecorazioneArtigli.pool.obtain().init(x, y, AssetsWrapper.getInstance().discesaBluB, 75f);


        return this;
    }

    /**
     * Keeps six idle tiles ready after emptying the queue; earlier bodies are not destroyed.
     */
    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 6; i++)
            new DiscesaBlu();
    }

    /**
     * On an empty queue the new tile enqueues itself and is returned while still queued.
     */
    public static DiscesaBlu obtain() {
        return pool.size > 0 ? pool.first() : new DiscesaBlu();
    }

    @Override
    public void act(float delta) {
        if (body.isActive()) {
            // The dead tile is hidden, its body switched off, and it is queued and detached from
            // its parent.
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                remove();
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
