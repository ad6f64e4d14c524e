/*
 * Scene2d Group with transform off: it draws faster and ignores its own rotation and scale.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.scenes.scene2d.Group;

public class MyGroup extends Group {

    public MyGroup(){

        super();
        this.setTransform(false);

    }


}
