/*
 * Holds one mutable curve point; the constructor stores both values as given, without clamping
 * them.
 */
package lib.curves.tone.model;

/**
 * One point of a tone curve, input x to output y, both 0 to 255.
 */
public class CurvePoint {

    public float x, y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
