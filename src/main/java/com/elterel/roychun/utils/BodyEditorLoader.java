package com.elterel.roychun.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Reads the collision shapes of a json file: each rigid body has a name and a list of convex
 * polygons, with vertices given for a width of 1.
 */
public class BodyEditorLoader {

    private final ObjectMap<String, Vector2[][]> shapes = new ObjectMap<>();

    public BodyEditorLoader(FileHandle file) {
        for (JsonValue rigidBody : new JsonReader().parse(file).get("rigidBodies")) {
            JsonValue polygons = rigidBody.get("polygons");
            Vector2[][] vertices = new Vector2[polygons.size][];
            for (int i = 0; i < polygons.size; i++) {
                JsonValue polygon = polygons.get(i);
                vertices[i] = new Vector2[polygon.size];
                for (int j = 0; j < polygon.size; j++)
                    vertices[i][j] = new Vector2(polygon.get(j).getFloat("x"), polygon.get(j).getFloat("y"));
            }
            shapes.put(rigidBody.getString("name"), vertices);
        }
    }

    /**
     * Adds one fixture per polygon of the named shape to the body, with the vertices multiplied by
     * scale. The fixture definition's shape is replaced by each polygon in turn.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        for (Vector2[] polygon : shapes.get(name)) {
            Vector2[] scaled = new Vector2[polygon.length];
            for (int i = 0; i < polygon.length; i++)
                scaled[i] = new Vector2(polygon[i]).scl(scale);
            PolygonShape shape = new PolygonShape();
            shape.set(scaled);
            fd.shape = shape;
            body.createFixture(fd);
            shape.dispose();
        }
    }
}
