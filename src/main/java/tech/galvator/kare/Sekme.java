package tech.galvator.kare;

import M2.o3_2;
import app.collections.a_2;

public enum Sekme {
    EKRAN("Ekran"),
    ICERIK("İçerik"),
    OYUN("Oyun"),
    ARKADAS("Arkadaşlar"),
    AYAR("Ayarlar");

    private final String ad;

    private Sekme(String ad) {
        this.ad = ad;
    }

    public final String getAd() {
        return this.ad;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once when the class initialises, from values(), which returns the constants in
     * declaration order.
     */
    private static final a_2 $ENTRIES = o3_2.a(values());
}
