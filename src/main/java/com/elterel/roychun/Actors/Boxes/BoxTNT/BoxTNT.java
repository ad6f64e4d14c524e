/*
 * Pooled explosive box that hurts Robo on contact and then blows up. reactToRobo only sets die,
 * and the next act calls esciDiScena. Unless mortoDaSolo is set, esciDiScena shows a blast, plays
 * the sound and launches eight ParticelleTNT debris pieces before the box goes back to the pool.
 * init and esciDiScena keep AlgoMastro.scatoleAttive in step.
 */
package com.elterel.roychun.Actors.Boxes.BoxTNT;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Boxes.SuperBox;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class BoxTNT extends SuperBox {
    /**
     * Idle boxes: obtain takes from the front and esciDiScena appends, so boxes are reused in
     * turn.
     */
    private static Queue<BoxTNT> pool = new Queue<BoxTNT>();

    private BoxTNT(){
        super(0,0,1.4f,1.4f);
        texture = AssetsWrapper.getInstance().boxExplosive;
    }

    /**
     * fuoriSchermo starts true, so nothing is drawn until act finds the box inside the camera
     * area.
     */
    public void init(float posX, float posY){
        this.die=false;
        this.fuoriSchermo=true;
        body.setTransform(posX,posY,0);
        this.setPosition(posX,posY);
        MyStage.istanza.attivaBody(body);
        mortoDaSolo=false;
        this.setVisible(true);
        MyStage.istanza.boxes.addActor(this);
        AlgoMastro.scatoleAttive++;
    }

    public static void riempiPool(){
        pool.clear();
        for(int i=0;i<15;i++)
        {
            pool.addLast(new BoxTNT());
        }
    }

    /**
     * Never returns null, since an empty pool makes a new box. The box is not on the stage until
     * init runs.
     */
    public static BoxTNT obtain(){
        return pool.size>0? pool.removeFirst(): new BoxTNT();
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        // Drawn 0.05 past each edge, so 0.1 wider and taller than the actor, and only while on
        // screen.
        if(!fuoriSchermo)  batch.draw(texture,getX()-0.05f ,getY()-0.05f,getOriginX(),getOriginY(), getWidth()+0.1f ,0.1f+getHeight(),getScaleX(),getScaleY(),getRotation());
    }

    public void esciDiScena()
    {
        if(!mortoDaSolo)
        {
            effect.init(body.getPosition().x,body.getPosition().y,5f,5f,AssetsWrapper.getInstance().esplosione1);
            // Stopping first keeps a single instance of the sound playing when boxes explode close
            // together.
            if(Stuff.audio){AssetsWrapper.getInstance().tntSound.stop();
                AssetsWrapper.getInstance().tntSound.play(Stuff.volume);}
            // Eight pieces start at the box centre, pushed along the four axes and the four
            // diagonals; 0.7 on both axes gives a length of about 0.99, close to the unit push of
            // the straight ones.
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(0,1,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(0,-1,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(1,0,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(-1,0,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(0.7f,0.7f,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(-0.7f,0.7f,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(0.7f,-0.7f,0,0,true);
            ParticelleTNT.obtain().init(body.getPosition().x,body.getPosition().y).body.applyLinearImpulse(-0.7f,-0.7f,0,0,true);
        }


        // Runs whether or not the box exploded: body off, back in the pool, hidden and off the
        // stage.
        MyStage.istanza.disattivaBody(body);
        pool.addLast(this);
        fuoriSchermo=true;
        setVisible(false);
        AlgoMastro.scatoleAttive--;
        this.remove();
    }

    @Override
    public void act(float delta) {
        if(this.isVisible()){
            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x,body.getPosition().y)){
                fuoriSchermo=false;
                MyStage.istanza.attivaBody(body);
            } else {
                fuoriSchermo=true;
                MyStage.istanza.disattivaBody(body);
                // Zeroing velocity keeps a box from resuming old motion when it comes back into
                // view.
                body.setLinearVelocity(0,0);
            }

            if(die){
                // Cleared first so the explosion runs once.
                die=false;
                esciDiScena();
            }

            this.setRotation(MathUtils.radiansToDegrees*body.getAngle());
        }
        else fuoriSchermo = false;

        super.act(delta);
    }

    @Override
    public void reactToRobo(boolean piedi) {
        MyStage.istanza.cameraCenter.rumble();
        Robo.getInstance().hitten(this.body.getPosition().x); // ouch
        die = true;
    }
}
