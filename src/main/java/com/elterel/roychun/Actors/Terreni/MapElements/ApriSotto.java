package com.elterel.roychun.Actors.Terreni.MapElements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class ApriSotto extends Calpestabile {
    private static Queue<ApriSotto> pool = new Queue<ApriSotto>();
    public TextureRegion texture;
    private boolean fuoriSchermo;

    /**
     * Starts hidden with an inactive body so the new tile can sit in the pool until init.
     */
    private ApriSotto() {
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);
        FixtureDef fixureDef = new FixtureDef();
        fixureDef.friction = 20f;
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        tipo = TIPO.APRI;
        texture = AssetsWrapper.getInstance().terraSubApri;
        loader.attachFixture(body, "12", fixureDef, 4);
        // Pixel size over 75 gives world units, e.g. 150 pixels become 2 units.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        System.out.println("!!ATTENZIONE!! creato Apri");
        pool.addLast(this);
        setVisible(false);
        body.setActive(false);
    }

    public ApriSotto init(float x, float y) {
        body.setTransform(x, y, 0f);
        // Drawn 3 units right of the body, matching the offset Apri uses for its sprite.
        setPosition(x + 3f, y);
        setVisible(true);
        body.setActive(true);
        die = false;
        // Removal by identity; if the tile was already taken out, the queue is left unchanged.
        pool.removeValue(this, true);

        MyStage.istanza.mapElements.addActor(this);


        return this;
    }

    /**
     * Only empties the queue before creating ten new idle tiles; no existing body is destroyed
     * here.
     */
    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 10; i++)
            new ApriSotto();
    }

    public static ApriSotto obtain() {
        return pool.size > 0 ? pool.first() : new ApriSotto();
    }

    @Override
    public void act(float delta) {
        // Pooled tiles have inactive bodies, so only live tiles handle death or visibility.
        if (body.isActive()) {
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
