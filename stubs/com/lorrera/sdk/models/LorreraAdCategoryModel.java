// Stand-in for the Lorrera mediation SDK's ad category (com.lorrera.sdk.models.LorreraAdCategoryModel):
// the media category and its three levels sent with an ad request.
package com.lorrera.sdk.models;

public class LorreraAdCategoryModel {
    public String mcCode;
    public String categoryFirst;
    public String categorySecond;
    public String categoryThird;

    public LorreraAdCategoryModel(String mcCode, String categoryFirst, String categorySecond, String categoryThird) {
        this.mcCode = mcCode;
        this.categoryFirst = categoryFirst;
        this.categorySecond = categorySecond;
        this.categoryThird = categoryThird;
    }
}
