/*
 * Enumerates five tabs, each carrying a display label returned by getAd.
 */
package tech.galvator.kare;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    public static EnumEntries<Sekme> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() in declaration order, so getEntries lists EKRAN first and AYAR
     * last.
     */
    private static final EnumEntries<Sekme> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
