package net.peldatix.module;

/** Modul-Kategorien; je Kategorie ein Panel im Klick-GUI. */
public enum Category {
    COMBAT("Kampf"),
    RENDER("Render"),
    MOVEMENT("Bewegung"),
    PLAYER("Spieler"),
    MISC("Sonstiges");

    private final String label;

    Category(String label) {
        this.label = label;
    }

    /** Anzeigename im GUI. */
    public String label() {
        return label;
    }
}
