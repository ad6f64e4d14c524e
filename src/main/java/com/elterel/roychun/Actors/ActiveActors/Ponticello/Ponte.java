/*
 * Builds and manages a bridge of seven Pezzo planks joined end to end by revolute joints. The
 * constructor builds the chain hidden, together with a FallTrigger. aggancia places the trigger
 * and adds the group to the stage's bridge group. It then activates and shows the planks, resets
 * their lives and the broken flag, stacks them above the start platform and joins the two end
 * planks to the platforms. act takes the bridge down once it is well behind the camera: it
 * destroys the two end joints, hides the group and removes it. The joints between planks are made
 * once and remain in place.
 */
package com.elterel.roychun.Actors.ActiveActors.Ponticello;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.elterel.roychun.Actors.ActiveActors.Triggers.FallTrigger;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.MyGroup;
import com.elterel.roychun.utils.MyStage;

public class Ponte extends MyGroup
{
    /**
     * Seven planks joined by six joints, one for each neighbouring pair.
     */
    Pezzo[] segments;
    RevoluteJoint[] joints;
    public Calpestabile da, a;
    RevoluteJoint inizio, fine;

    public boolean rotto;
    public FallTrigger ft;

    public Ponte()
    {
        System.out.println("!!ATTENZIONE!! creato Ponte");
        segments = new Pezzo[7];
        joints = new RevoluteJoint[segments.length - 1];

        for (int i = 0; i < segments.length; i++)
        {
            segments[i] = new Pezzo(this);
            addActor(segments[i]);
        }

        RevoluteJointDef jointDef = new RevoluteJointDef();
        // Each joint links the point 4 units along plank i to the start of plank i+1, matching the
        // plank width of 4.
        jointDef.localAnchorA.x = 4;
        jointDef.localAnchorB.x = 0;
        // Connect all of the segments to their neighbours
        for (int i = 0; i < joints.length; i++)
        {
            jointDef.bodyA = segments[i].getBody();
            jointDef.bodyB = segments[i + 1].getBody();
            joints[i] = (RevoluteJoint) MyStage.istanza.world.createJoint(jointDef);
        }

        // Placed again by aggancia, so these constructor coordinates are only where it starts.
        ft = new FallTrigger(19, 0);
        setVisible(false);
    }


    public void aggancia(Calpestabile fromPlatform, Calpestabile toPlatform)
    {
        // The trigger goes 15 units right of and 4 units below the start platform.
        ft.getBody().setTransform(fromPlatform.getX() + 15, fromPlatform.getY() - 4, 0);
        MyStage.istanza.attivaBody(ft.getBody());
        MyStage.istanza.ponte.addActor(this);
        riformaPonte();
        this.rotto = false;

        this.da = fromPlatform;
        this.a = toPlatform;
        float x = fromPlatform.getBody().getPosition().x;
        for(Pezzo pcs:segments)
        {
            // All planks start 5 units above the start platform, 0.5 units apart, so plank 0 is at
            // x and plank 6 at x + 3. The joints then pull them into a chain.
            pcs.body.setTransform(x,fromPlatform.getBody().getPosition().y + 5,0);
            x+=0.5f;
            pcs.vite = 3;
        }

        RevoluteJointDef jointDef = new RevoluteJointDef();
        // Pins plank 0 to the point (1, 4) of the start platform.
        jointDef.localAnchorA.x = 1;
        jointDef.localAnchorA.y = 4;
        jointDef.bodyA = fromPlatform.getBody();
        jointDef.bodyB = segments[0].getBody();

        inizio = (RevoluteJoint) MyStage.istanza.world.createJoint(jointDef);

        RevoluteJointDef jointDef1 = new RevoluteJointDef();
        // Joins the right end of the last plank to the point (3, 4) of the target platform.
        jointDef1.localAnchorA.x = 4;
        jointDef1.localAnchorB.x = 3;
        jointDef1.localAnchorB.y = 4;
        jointDef1.bodyA = segments[segments.length-1].getBody();
        jointDef1.bodyB = toPlatform.getBody();
        fine = (RevoluteJoint) MyStage.istanza.world.createJoint(jointDef1);


        setVisible(true);
    }

    /**
     * Needed before every attach, because planks start inactive and die() deactivates and hides
     * them.
     */
    public void riformaPonte()
    {
        for (Pezzo pezzo:segments)
        {
            MyStage.istanza.attivaBody(pezzo.body);
            pezzo.setVisible(true);
        }
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        if(isVisible())
        {
            // Example: with the camera centre at x = 100, the bridge comes down once the last
            // plank is left of x = 65. Only inizio and fine are destroyed, and a new aggancia
            // creates new ones.
            if (segments[segments.length - 1].body.getPosition().x < MyStage.istanza.cameraCenter.getX() - 35)
            {
                MyStage.istanza.world.destroyJoint(inizio);
                MyStage.istanza.world.destroyJoint(fine);
                setVisible(false);
                remove();
            }
        }
    }

}
