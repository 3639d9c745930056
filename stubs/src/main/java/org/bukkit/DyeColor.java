// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit;

public enum DyeColor {
    WHITE(0x0, 0xF), RED(0xE, 0x1);

    private final byte woolData;
    private final byte dyeData;

    DyeColor(int woolData, int dyeData) {
        this.woolData = (byte) woolData;
        this.dyeData = (byte) dyeData;
    }

    public byte getData() {
        return woolData;
    }

    public byte getDyeData() {
        return dyeData;
    }
}
