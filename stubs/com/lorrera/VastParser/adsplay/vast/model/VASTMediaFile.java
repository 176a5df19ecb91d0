// Stand-in for the Lorrera SDK's VAST media file (com.lorrera.VastParser.adsplay.vast.model).
package com.lorrera.VastParser.adsplay.vast.model;

import java.math.BigInteger;

public class VASTMediaFile {
    private final String value;
    private final BigInteger width;
    private final BigInteger height;
    private final String type;

    public VASTMediaFile(String value, BigInteger width, BigInteger height, String type) {
        this.value = value;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public String getValue() { return value; }
    public BigInteger getWidth() { return width; }
    public BigInteger getHeight() { return height; }
    public String getType() { return type; }
}
