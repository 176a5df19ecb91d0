// Stand-in for the AdPopcorn SSP SDK's user properties (com.igaworks.ssp.AdPopcornSSPUserProperties).
package com.igaworks.ssp;

public class AdPopcornSSPUserProperties {
    public final int yearOfBirth;
    public final int gender;
    public final String country;
    public final String language;

    private AdPopcornSSPUserProperties(Builder b) {
        yearOfBirth = b.yob;
        gender = b.gender;
        country = b.country;
        language = b.language;
    }

    public static class Builder {
        private int yob = 0;
        private int gender = -1;
        private String country;
        private String language;

        public Builder yob(int yob) { this.yob = yob; return this; }
        public Builder gender(int gender) { this.gender = gender; return this; }
        public Builder country(String country) { this.country = country; return this; }
        public Builder language(String language) { this.language = language; return this; }
        public AdPopcornSSPUserProperties build() { return new AdPopcornSSPUserProperties(this); }
    }
}
