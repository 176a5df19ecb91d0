// Stand-in for the AdPopcorn SSP SDK's campaign image entry (com.igaworks.ssp.common.model).
package com.igaworks.ssp.common.model;

public class ImageListModel {
    private String imageURL;
    private int width;
    private int height;

    public String getImageURL() { return imageURL; }
    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
