package com.brashmonkey.spriter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Stand-in for the Spriter runtime's libGDX backend, which no reachable registry serves. It loads
 * every image that the SCML data names, from the folder of the SCML file, as a sprite. The pack
 * flag is accepted; each image keeps its own texture.
 */
public class LibGdxLoader extends Loader<Sprite> {

    public LibGdxLoader(Data data, boolean pack) {
        super(data);
    }

    @Override
    protected Sprite loadResource(FileReference ref) {
        String path = root + "/" + data.getFile(ref).name;
        return new Sprite(new Texture(Gdx.files.internal(path)));
    }

    /** The loader owns its images' textures and frees them with itself. */
    @Override
    public void dispose() {
        for (Sprite sprite : resources.values())
            sprite.getTexture().dispose();
        super.dispose();
    }
}
