/*
 * Defines each icon as a list of shapes in a 16 by 16 coordinate space and tests whether a point
 * lies on any of them. line, ring and arc cover points within half of STROKE from their path,
 * while dot covers a filled disc. covers is the single query a renderer asks per sample point.
 */
package net.peldatix.gui.render;

/**
 * Prozedural gerasterte Linien-Icons (Distanz zu Liniensegmenten, Ringen und Punkten):
 * keine Bitmaps, beliebig skalierbar. Die Koordinaten liegen im 0..16-Standardraum.
 */
public enum Icon {

    CHEVRON_DOWN(line(4.5f, 6.5f, 8f, 10f), line(8f, 10f, 11.5f, 6.5f)),
    CHEVRON_RIGHT(line(6.5f, 4.5f, 10f, 8f), line(10f, 8f, 6.5f, 11.5f)),
    CHEVRON_LEFT(line(9.5f, 4.5f, 6f, 8f), line(6f, 8f, 9.5f, 11.5f)),
    /** Rahmen mit Kopfleiste und Seitenleiste. */
    LAYOUT(line(2.5f, 3f, 13.5f, 3f), line(13.5f, 3f, 13.5f, 13f), line(13.5f, 13f, 2.5f, 13f),
            line(2.5f, 13f, 2.5f, 3f), line(2.5f, 6.5f, 13.5f, 6.5f), line(6.5f, 6.5f, 6.5f, 13f)),
    /** Palette mit vier Farbpunkten. */
    PALETTE(ring(8f, 8f, 5.8f), dot(5.6f, 6.4f, 1.2f), dot(9f, 4.9f, 1.2f), dot(11.2f, 8f, 1.2f),
            dot(6.2f, 10.2f, 1.2f)),
    /** Vier Quadrate. */
    GRID(line(2.5f, 2.5f, 6.8f, 2.5f), line(6.8f, 2.5f, 6.8f, 6.8f), line(6.8f, 6.8f, 2.5f, 6.8f),
            line(2.5f, 6.8f, 2.5f, 2.5f), line(9.2f, 2.5f, 13.5f, 2.5f), line(13.5f, 2.5f, 13.5f, 6.8f),
            line(13.5f, 6.8f, 9.2f, 6.8f), line(9.2f, 6.8f, 9.2f, 2.5f), line(2.5f, 9.2f, 6.8f, 9.2f),
            line(6.8f, 9.2f, 6.8f, 13.5f), line(6.8f, 13.5f, 2.5f, 13.5f), line(2.5f, 13.5f, 2.5f, 9.2f),
            line(9.2f, 9.2f, 13.5f, 9.2f), line(13.5f, 9.2f, 13.5f, 13.5f), line(13.5f, 13.5f, 9.2f, 13.5f),
            line(9.2f, 13.5f, 9.2f, 9.2f)),
    CLOSE(line(4.5f, 4.5f, 11.5f, 11.5f), line(11.5f, 4.5f, 4.5f, 11.5f)),
    SEARCH(ring(7f, 7f, 4.5f), line(10.4f, 10.4f, 13.5f, 13.5f)),
    MINUS(line(4f, 8f, 12f, 8f)),
    PLUS(line(4f, 8f, 12f, 8f), line(8f, 4f, 8f, 12f)),
    /** Zwei Schieberegler mit Knopf. */
    SLIDERS(line(2.5f, 5f, 13.5f, 5f), dot(10f, 5f, 2.1f), line(2.5f, 11f, 13.5f, 11f), dot(6f, 11f, 2.1f)),
    /** Kreispfeil mit Spitze - Zuruecksetzen. */
    RESET(arc(8f, 8f, 5f, 200f, 470f), line(2.9f, 3.2f, 2.9f, 6.4f), line(2.9f, 6.4f, 6.1f, 6.4f)),
    /** Ordner. */
    FOLDER(line(2f, 4f, 6.5f, 4f), line(6.5f, 4f, 8f, 5.8f), line(8f, 5.8f, 14f, 5.8f),
            line(14f, 5.8f, 14f, 12.5f), line(14f, 12.5f, 2f, 12.5f), line(2f, 12.5f, 2f, 4f)),
    /** Muelleimer. */
    TRASH(line(2.5f, 4.5f, 13.5f, 4.5f), line(6f, 4.5f, 6f, 2.6f), line(6f, 2.6f, 10f, 2.6f),
            line(10f, 2.6f, 10f, 4.5f), line(4f, 4.5f, 4.8f, 13.5f), line(4.8f, 13.5f, 11.2f, 13.5f),
            line(11.2f, 13.5f, 12f, 4.5f)),
    /** Zwei versetzte Quadrate - kopieren. */
    COPY(line(6f, 6f, 13.5f, 6f), line(13.5f, 6f, 13.5f, 13.5f), line(13.5f, 13.5f, 6f, 13.5f),
            line(6f, 13.5f, 6f, 6f), line(3f, 10f, 3f, 3f), line(3f, 3f, 10f, 3f)),
    /** Pfeil in eine Wanne. */
    DOWNLOAD(line(8f, 2.5f, 8f, 10f), line(4.8f, 6.8f, 8f, 10f), line(8f, 10f, 11.2f, 6.8f),
            line(2.5f, 10.5f, 2.5f, 13.5f), line(2.5f, 13.5f, 13.5f, 13.5f), line(13.5f, 13.5f, 13.5f, 10.5f)),
    CHECK(line(3.5f, 8.5f, 6.5f, 11.5f), line(6.5f, 11.5f, 12.5f, 4.5f)),
    /** Blitz. */
    ZAP(line(9.2f, 1.8f, 3.5f, 9f), line(3.5f, 9f, 8f, 9f), line(8f, 9f, 6.8f, 14.2f),
            line(6.8f, 14.2f, 12.5f, 7f), line(12.5f, 7f, 8f, 7f), line(8f, 7f, 9.2f, 1.8f)),
    /** Dreieck. */
    PLAY(line(5f, 3f, 12.5f, 8f), line(12.5f, 8f, 5f, 13f), line(5f, 13f, 5f, 3f));

    /** Strichstaerke in Koordinatenpixeln. */
    static final float STROKE = 1.55f;

    final Shape[] shapes;

    Icon(Shape... shapes) {
        this.shapes = shapes;
    }

    /** Abdeckung = irgendeine Form des Icons ueberdeckt den Punkt. */
    boolean covers(float x, float y) {
        // Shape order does not matter, because this returns on the first shape that hits.
        for (Shape shape : shapes) if (shape.covers(x, y)) return true;
        return false;
    }

    private static Shape line(float x0, float y0, float x1, float y1) {
        return (x, y) -> {
            float dx = x1 - x0, dy = y1 - y0;
            // Projects the point onto the segment as a fraction t of its length. t is clamped to
            // 0..1 so points past an end measure to that endpoint, which gives the stroke round
            // caps.
            float t = ((x - x0) * dx + (y - y0) * dy) / (dx * dx + dy * dy);
            t = Math.max(0f, Math.min(1f, t));
            float ex = x0 + t * dx - x, ey = y0 + t * dy - y;
            // Compares squared distances, so no square root is needed; the radius is STROKE/2,
            // which is 0.775.
            return ex * ex + ey * ey <= (STROKE / 2f) * (STROKE / 2f);
        };
    }

    private static Shape ring(float cx, float cy, float radius) {
        // Hits a band of width STROKE centred on the circle, so for SEARCH with radius 4.5,
        // distances from 3.725 to 5.275 count.
        return (x, y) -> Math.abs((float) Math.hypot(x - cx, y - cy) - radius) <= STROKE / 2f;
    }

    private static Shape dot(float cx, float cy, float radius) {
        // Unlike ring, this is a filled disc whose radius is its own size and does not depend on
        // STROKE.
        return (x, y) -> Math.hypot(x - cx, y - cy) <= radius;
    }

    /** Kreisbogen (Winkel in Grad, 0 = rechts, wachsend im Uhrzeigersinn). */
    private static Shape arc(float cx, float cy, float radius, float from, float to) {
        return (x, y) -> {
            float dr = (float) Math.hypot(x - cx, y - cy);
            if (Math.abs(dr - radius) > STROKE / 2f) return false;
            // atan2 yields -180..180, and the loop lifts the angle to at least from, so a span
            // past 360 like RESET's 200..470 wraps. For example, -90 becomes 270 and is drawn,
            // while 150 becomes 510 and is not, which leaves 110..200 open.
            double deg = Math.toDegrees(Math.atan2(y - cy, x - cx));
            while (deg < from) deg += 360;
            return deg <= to;
        };
    }

    /**
     * Single-method interface so each factory above can return a lambda.
     */
    interface Shape {
        boolean covers(float x, float y);
    }
}
