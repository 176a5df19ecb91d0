/*
 * Plain holder for the parts of a native ad: text fields, image and VAST video URLs, and tracker,
 * link and privacy maps. Setters return the same object so all values can be filled in one chain.
 * Getters hand back the stored references, including the maps themselves. AssetType lists the
 * asset kinds with numeric ids, text kinds in the 100s and media kinds in the 200s, and each kind
 * prints as its id.
 */
package com.mitetix.admixer.common.nativeads;

import java.util.LinkedHashMap;

public class NativeAdAsset {

    public String title;
    public String advertiser;
    public String cta;
    public String description;
    public String mainImage;
    public String iconImage;
    public String videoVast;
    /**
     * The four maps are raw LinkedHashMaps, so their keys and values are untyped and kept in
     * insertion order.
     */
    public LinkedHashMap eventTrackers;
    public LinkedHashMap link;
    public LinkedHashMap clickTrackers;
    public LinkedHashMap privacy;

    public String getAdvertiser() {
        return advertiser;
    }

    public LinkedHashMap getClickTrackers() {
        return clickTrackers;
    }

    public String getCta() {
        return cta;
    }

    public String getDescription() {
        return description;
    }

    public LinkedHashMap getEventTrackers() {
        return eventTrackers;
    }

    public String getIconImage() {
        return iconImage;
    }

    public LinkedHashMap getLink() {
        return link;
    }

    public String getMainImage() {
        return mainImage;
    }

    public LinkedHashMap getPrivacy() {
        return privacy;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoVast() {
        return videoVast;
    }

    public NativeAdAsset setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        return this;
    }

    public NativeAdAsset setClickTrackers(LinkedHashMap clickTrackers) {
        this.clickTrackers = clickTrackers;
        return this;
    }

    public NativeAdAsset setCta(String cta) {
        this.cta = cta;
        return this;
    }

    public NativeAdAsset setDescription(String description) {
        this.description = description;
        return this;
    }

    public NativeAdAsset setEventTrackers(LinkedHashMap eventTrackers) {
        this.eventTrackers = eventTrackers;
        return this;
    }

    public NativeAdAsset setIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public NativeAdAsset setLink(LinkedHashMap link) {
        this.link = link;
        return this;
    }

    public NativeAdAsset setMainImage(String mainImage) {
        this.mainImage = mainImage;
        return this;
    }

    public NativeAdAsset setPrivacy(LinkedHashMap privacy) {
        this.privacy = privacy;
        return this;
    }

    public NativeAdAsset setTitle(String title) {
        this.title = title;
        return this;
    }

    public NativeAdAsset setVideoVast(String videoVast) {
        this.videoVast = videoVast;
        return this;
    }


    /**
     * Prints every field. Null fields appear as null, and the maps appear in LinkedHashMap's
     * {key=value} form in insertion order.
     */
    @Override
    public String toString() {
        return "NativeAdAssetBinder{" +
                "title='" + title + '\'' +
                ", advertiser='" + advertiser + '\'' +
                ", cta='" + cta + '\'' +
                ", description='" + description + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", iconImage='" + iconImage + '\'' +
                ", videoVAST='" + videoVast + '\'' +
                ", eventTrackers=" + eventTrackers +
                ", link=" + link +
                ", clickTrackers=" + clickTrackers +
                ", privacy=" + privacy +
                '}';
    }

    public enum AssetType {
        TITLE_ASSET(100),
        ADVERTISER_ASSET(101),
        CTA_ASSET(102),
        DESCRIPTION_ASSET(103),
        MAIN_IMAGE_ASSET(200),
        ICON_IMAGE_ASSET(201),
        MAIN_VIDEO_ASSET(202);

        /**
         * Numeric id of the asset kind; for example, ICON_IMAGE_ASSET carries 201.
         */
        public final int typeId;

        AssetType(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Builds a fresh array on each call, so callers may change it without affecting others.
         * Order follows declaration, from TITLE_ASSET to MAIN_VIDEO_ASSET.
         */
        public static AssetType[] allAssets() {
            return new AssetType[]{TITLE_ASSET, ADVERTISER_ASSET, CTA_ASSET, DESCRIPTION_ASSET, MAIN_IMAGE_ASSET, ICON_IMAGE_ASSET, MAIN_VIDEO_ASSET};
        }

        /**
         * Prints the id rather than the constant name, so String.valueOf(TITLE_ASSET) gives "100".
         */
        @Override
        public String toString() {
            return String.valueOf(typeId);
        }
    }
}
