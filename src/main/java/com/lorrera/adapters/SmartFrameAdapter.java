/*
 * Requests a frame ad for one zone, parses the JSON reply into an AdDataFrameModel with a list of
 * sub-items, and draws it inside a FrameLayout that the host gets from getAdView. load sends the
 * request through MWRequestFrameAd. Its callback builds the model, stores it in dataModel and
 * calls updateUI, which binds the view on the main thread through setFrameUI and swaps it into the
 * container. The frameId picks one of four layouts. Results go to the MediationAdListener from
 * setAdListener, and each callback checks it for null first.
 */
package com.lorrera.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrera.imgmodule.ImageModule;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.R;
import com.lorrera.sdk.api.MWRequestCustomURL;
import com.lorrera.sdk.api.MWRequestFrameAd;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.AdDataFrameModel;
import com.lorrera.sdk.models.AdDataFrameSubModel;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the frame format. Request ids and the category model are fixed at construction.
 * dataModel and the container's child change with each successful load.
 */
public class SmartFrameAdapter extends AdapterObject{

    private final Context mContext;
    /**
     * Read at callback time, not captured at load. A listener set after load but before the reply
     * arrives still gets that load's result.
     */
    private MediationAdListener mediationAdListener;
    /**
     * Created once in the constructor and returned by getAdView for the adapter's whole life. A
     * successful load replaces only its child, so the host can attach it before any ad exists.
     */
    private final FrameLayout containerLayout;
    /**
     * Set from the last response that parsed without error and never cleared. isLoaded depends
     * only on this field.
     */
    private AdDataFrameModel dataModel;
    private final LorreraAdCategoryModel lorreraAdCategoryModel;
    private final String mUnitId;
    private final String mZoneId;
    private final String mExid;

    /**
     * exid, unitId, externalMediationYN, mmAdData and isSmartBanner go to AdapterObject. zoneId
     * and the category model are kept here because only this class's frame request uses them.
     */
    public SmartFrameAdapter(Context context, String exid, String unitId, String zoneId, String externalMediationYN,
                             LorreraAdCategoryModel lorreraAdCategoryModel, MMAdData mmAdData, boolean isSmartBanner) {
        super(exid, unitId, externalMediationYN, mmAdData, isSmartBanner);
        mContext = context;
        mUnitId = unitId;
        mZoneId = zoneId;
        mExid = exid;
        this.lorreraAdCategoryModel = lorreraAdCategoryModel;
        LogPrint.d("mZoneId : "+zoneId);
        // The container is built here, before any request, so getAdView never returns null.
        containerLayout = new FrameLayout(mContext);
    }

    /**
     * Runs the base class's load with the token first, then starts the frame request. Each call
     * sends a new request, and a later reply overwrites dataModel and the shown view.
     */
    @Override
    public void load(String fbToken) {
        super.load(fbToken);
        // Both ids, the zone and the category model go to the request. The anonymous callback
        // below is the only path to a parsed model or to a load failure report.
        MWRequestFrameAd.requestWith(mContext, mExid, mZoneId, mUnitId, lorreraAdCategoryModel, new LorreRaApiResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast happens outside handleResponse's try block. The success path assumes
                // the response object is always an AdDataResponseModel.
                handleResponse((AdDataResponseModel) response);
            }

            @Override
            public void onFailure(Exception e) {
                // A network or request failure is reported with the exception message appended. No
                // view is touched, so earlier ad content stays in the container.
                if(mediationAdListener != null){
                    mediationAdListener.onAdFailedToLoad("Frame Ad Load Fail - "+e.getMessage());
                }
            }

            // Turns the reply's JSON string into the model. Any exception thrown while parsing,
            // including a null "data" object or a non-object entry in "subData", ends in the catch
            // below as a load failure.
            void handleResponse(AdDataResponseModel adDataResponseModel) {
                try {
                    if (adDataResponseModel.isSuccess()) {
                        // optJSONObject returns null when "data" is absent or not an object. The
                        // next line then throws a NullPointerException, which the catch turns into
                        // "Frame Ad Load Fail - ...".
                        JSONObject jsonDataObj = new JSONObject(adDataResponseModel.getJsonString()).optJSONObject("data");
                        JSONArray jsonSubDataArray = jsonDataObj.optJSONArray("subData");
                        ArrayList<AdDataFrameSubModel> getSubData = new ArrayList<>();
                        // A missing or empty "subData" array leaves getSubData empty rather than
                        // null. setFrameUI then takes its size-0 branch and collapses all sub
                        // slots.
                        if (jsonSubDataArray != null && jsonSubDataArray.length() > 0) {
                            for (int i = 0; i < jsonSubDataArray.length(); i++) {
                                // Each entry must be a JSON object. optJSONObject(i) returns null
                                // otherwise, and the first optString call throws, so one bad entry
                                // fails the whole load.
                                getSubData.add(new AdDataFrameSubModel(
                                        jsonSubDataArray.optJSONObject(i).optString("subImg"),
                                        jsonSubDataArray.optJSONObject(i).optString("subTitle"),
                                        jsonSubDataArray.optJSONObject(i).optString("subSubTitle"),
                                        jsonSubDataArray.optJSONObject(i).optString("subDesc1"),
                                        jsonSubDataArray.optJSONObject(i).optString("subDesc2"),
                                        jsonSubDataArray.optJSONObject(i).optString("subLandingUrl"),
                                        jsonSubDataArray.optJSONObject(i).optString("subLandingMUrl")
                                ));
                            }
                        }
                        // optString returns "" for a missing key, so every model field is
                        // non-null. setFrameUI relies on that when it switches on frameId and
                        // calls isEmpty on the text fields. A JSON null value comes back as the
                        // four-letter string "null", not as "".
                        dataModel = new AdDataFrameModel(
                                jsonDataObj.optString("frameId"),
                                jsonDataObj.optString("frameDesc"),
                                jsonDataObj.optString("impsUrl"),
                                jsonDataObj.optString("logoImg"),
                                jsonDataObj.optString("logoLandingUrl"),
                                jsonDataObj.optString("logoLandingMUrl"),
                                jsonDataObj.optString("delibNo"),
                                jsonDataObj.optString("mainImg"),
                                jsonDataObj.optString("mainTitle"),
                                jsonDataObj.optString("mainSubTitle"),
                                jsonDataObj.optString("mainDesc1"),
                                jsonDataObj.optString("mainDesc2"),
                                jsonDataObj.optString("mainLandingUrl"),
                                jsonDataObj.optString("mainLandingMUrl"),
                                getSubData
                        );
                        // dataModel is assigned before rendering. isLoaded is therefore already
                        // true even if setFrameUI later rejects the frameId or fails while
                        // binding.
                        updateUI(dataModel);
                    } else {
                        // A reply whose isSuccess is false is reported as "NO AD" without parsing
                        // the body. dataModel keeps whatever an earlier load stored.
                        if (mediationAdListener != null) {
                            mediationAdListener.onAdFailedToLoad("NO AD");
                        }
                    }
                } catch (Exception e) {
                    // Parsing errors are reported with the exception message. dataModel is not
                    // assigned on this path, because the failure happens before the assignment.
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("Frame Ad Load Fail - " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Inflates and binds the ad on the main thread, then replaces the container's content. A null
     * view leaves the previous content in place; setFrameUI has already reported the failure.
     */
    private void updateUI(AdDataFrameModel adDataFrameModel) {
        // Inflating, binding and changing the container all happen inside this posted task. The
        // result is reported from here as well, after the view is in place.
        MainThreadHandler.post(() -> {
            View adView = setFrameUI(adDataFrameModel);
            if (adView == null) {
                return;
            }
            // The old ad is removed only after the new view has been fully built. A failed render
            // therefore never leaves the container empty when it showed an ad before.
            containerLayout.removeAllViews();
            containerLayout.addView(adView);
            if (mediationAdListener != null) {
                // onAdLoaded fires once per successful render, after the new view is attached. It
                // fires again on each later successful load.
                mediationAdListener.onAdLoaded();
            }
        });
    }

    /**
     * Builds the ad view for the model, or returns null after reporting the reason to the
     * listener. Binding is per view: each lookup below may be missing from the chosen layout, and
     * that view is then skipped.
     */
    private View setFrameUI(AdDataFrameModel adDataFrameModel) {
        try {
            String frameID = adDataFrameModel.getFrameId();
            View view = null;
            // frameId is never null here because it comes from optString. Example: "FB_FRB_003"
            // inflates whowho_type_3, while an empty frameId falls to default.
            switch (frameID) {
                case "FB_FRB_001":
                    view = View.inflate(mContext, R.layout.whowho_type_1, null);
                    break;
                case "FB_FRB_002":
                    view = View.inflate(mContext, R.layout.whowho_type_2, null);
                    break;
                case "FB_FRB_003":
                    view = View.inflate(mContext, R.layout.whowho_type_3, null);
                    break;
                case "FB_FRB_004":
                    view = View.inflate(mContext, R.layout.whowho_type_4, null);
                    break;
                // Any other frameId reports "NO FRAME" here and returns null. updateUI then
                // reports nothing more.
                default:
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("NO FRAME");
                    }
                    break;
            }
            // Only the default branch leaves view null. Returning here skips binding and the
            // impression call, so no impression is sent for an unknown frame.
            if (view == null) {
                return null;
            }

            // The four layouts share these ids, but any layout may lack some of them. findViewById
            // then returns null, which is why every view below is null-checked before use.
            ImageView logoImg = view.findViewById(R.id.logoImg);
            ImageView mainImg = view.findViewById(R.id.mainImg);
            ImageView subImg1 = view.findViewById(R.id.subImg1);
            ImageView subImg2 = view.findViewById(R.id.subImg2);
            ImageView subImg3 = view.findViewById(R.id.subImg3);
            TextView mainTitle = view.findViewById(R.id.mainTitle);
            TextView mainSubTitle = view.findViewById(R.id.mainSubTitle);
            TextView mainDesc1 = view.findViewById(R.id.mainDesc1);
            TextView mainDesc2 = view.findViewById(R.id.mainDesc2);

            LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
            LinearLayout subLayout1 = view.findViewById(R.id.subLayout1);
            LinearLayout subLayout2 = view.findViewById(R.id.subLayout2);
            LinearLayout subLayout3 = view.findViewById(R.id.subLayout3);

            TextView subTitle1 = view.findViewById(R.id.subTitle1);
            TextView subTitle2 = view.findViewById(R.id.subTitle2);
            TextView subTitle3 = view.findViewById(R.id.subTitle3);
            TextView subMainTitle1 = view.findViewById(R.id.subMainTitle1);
            TextView subSubTitle1 = view.findViewById(R.id.subSubTitle1);
            TextView subDesc1 = view.findViewById(R.id.subDesc1);
            TextView subDesc2 = view.findViewById(R.id.subDesc2);

            TextView delib = view.findViewById(R.id.delibNo);

            // The logo is scaled with fitCenter, the main image with centerInside and the sub
            // images with centerCrop. Changing one changes only that slot's cropping.
            if (logoImg != null) {
                ImageModule.with(mContext)
                        .load(adDataFrameModel.getLogoImg())
                        .fitCenter()
                        .into(logoImg);
                // A logo tap hands logoLandingMUrl to Utils.getBrowserPackageName with false, then
                // reports onAdClicked. The main and sub click handlers below follow the same two
                // steps with their own URLs.
                logoImg.setOnClickListener(v -> {
                    LogPrint.d("logoImg clicked");
                    Utils.getBrowserPackageName(mContext, adDataFrameModel.getLogoLandingMUrl(),false);
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                });
            }

            // The whole main panel and the main image below both open mainLandingMUrl. A tap on
            // either one reports a click.
            if (mainLayout != null) {
                mainLayout.setOnClickListener(v -> {
                    LogPrint.d("mainLayout clicked");
                    Utils.getBrowserPackageName(mContext, adDataFrameModel.getMainLandingMUrl(),false);
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                });
            }

            if (mainImg != null) {
                ImageModule.with(mContext)
                        .load(adDataFrameModel.getMainImg())
                        .centerInside()
                        .into(mainImg);
                mainImg.setOnClickListener(v -> {
                    LogPrint.d("mainImg clicked");
                    Utils.getBrowserPackageName(mContext, adDataFrameModel.getMainLandingMUrl(),false);
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                });
            }
            // Empty text fields are set INVISIBLE, not GONE, so they keep their space and the
            // layout does not shift. The main title goes through Utils.setEllipsizedText, while
            // the other fields use plain setText.
            if (mainTitle != null) {
                if (adDataFrameModel.getMainTitle().isEmpty()) {
                    mainTitle.setVisibility(View.INVISIBLE);
                } else {
                    Utils.setEllipsizedText(mainTitle, adDataFrameModel.getMainTitle());
                }
            }
            if (mainSubTitle != null) {
                if (adDataFrameModel.getMainSubTitle().isEmpty()) {
                    mainSubTitle.setVisibility(View.INVISIBLE);
                } else {
                    mainSubTitle.setText(adDataFrameModel.getMainSubTitle());
                }
            }

            if (mainDesc1 != null) {
                if (adDataFrameModel.getMainDesc1().isEmpty()) {
                    mainDesc1.setVisibility(View.INVISIBLE);
                } else {
                    mainDesc1.setText(adDataFrameModel.getMainDesc1());
                }
            }
            if (mainDesc2 != null) {
                if (adDataFrameModel.getMainDesc2().isEmpty()) {
                    mainDesc2.setVisibility(View.INVISIBLE);
                } else {
                    mainDesc2.setText(adDataFrameModel.getMainDesc2());
                }
            }

            // delibNo is shown like the main text fields and is hidden, keeping its space, when
            // empty.
            if (delib != null) {
                if (adDataFrameModel.getDelibNo().isEmpty()) {
                    delib.setVisibility(View.INVISIBLE);
                } else {
                    delib.setText(adDataFrameModel.getDelibNo());
                }
            }

            // The number of sub-items decides which of the three sub slots get data. Example: with
            // 2 items, slot 3 is made INVISIBLE, and slots 1 and 2 get items 0 and 1. A list of
            // four or more items matches no case, so every sub slot keeps its layout default and
            // gets no data or listener.
            switch (adDataFrameModel.getSubData().size()) {
                // With no items, all three slots are GONE, so the layout closes the space they
                // would take. The cases with fewer than three items use INVISIBLE instead and keep
                // that space.
                case 0:
                    if (subLayout1 != null) {
                        subLayout1.setVisibility(View.GONE);
                    }
                    if (subLayout2 != null) {
                        subLayout2.setVisibility(View.GONE);
                    }
                    if (subLayout3 != null) {
                        subLayout3.setVisibility(View.GONE);
                    }
                    break;
                // Only slot 1 is filled, and slots 2 and 3 keep their space but show nothing. This
                // is the only case that also fills subMainTitle1, subSubTitle1, subDesc1 and
                // subDesc2.
                case 1:
                    if (subLayout2 != null) {
                        subLayout2.setVisibility(View.INVISIBLE);
                    }
                    if (subLayout3 != null) {
                        subLayout3.setVisibility(View.INVISIBLE);
                    }
                    if (subLayout1 != null) {
                        // Each sub click handler first checks that its own view is VISIBLE. It
                        // then opens the landing URL of the item at the matching index and reports
                        // the click.
                        subLayout1.setOnClickListener(v -> {
                            LogPrint.d("subLayout1 clicked");
                            if (subLayout1.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(0).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subImg1 != null) {
                        ImageModule.with(mContext)
                                .load(adDataFrameModel.getSubData().get(0).getSubImg())
                                .centerCrop()
                                .into(subImg1);
                        subImg1.setOnClickListener(v -> {
                            LogPrint.d("subImg1 clicked");
                            if (subImg1.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(0).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subTitle1 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubSubTitle();
                        if (data.isEmpty()) {
                            subTitle1.setVisibility(View.INVISIBLE);
                        } else {

                            subTitle1.setText(data);
                        }
                    }
                    // subMainTitle1 takes the item's subTitle and, like the main title, goes
                    // through setEllipsizedText.
                    if (subMainTitle1 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubTitle();
                        if (data.isEmpty()) {
                            subMainTitle1.setVisibility(View.INVISIBLE);
                        } else {
                            Utils.setEllipsizedText(subMainTitle1, data);
                        }
                    }
                    if (subSubTitle1 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubSubTitle();
                        if (data.isEmpty()) {
                            subSubTitle1.setVisibility(View.INVISIBLE);
                        } else {
                            subSubTitle1.setText(data);
                        }
                    }
                    // Both description lines read item 0. Each one is hidden on its own when its
                    // string is empty.
                    if (subDesc1 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubDesc1();
                        if (data.isEmpty()) {
                            subDesc1.setVisibility(View.INVISIBLE);
                        } else {
                            subDesc1.setText(data);
                        }
                    }
                    if (subDesc2 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubDesc2();
                        if (data.isEmpty()) {
                            subDesc2.setVisibility(View.INVISIBLE);
                        } else {
                            subDesc2.setText(data);
                        }
                    }
                    break;
                // Two items fill slots 1 and 2 with their images, click targets and subTitle text.
                // Only slot 3 is hidden. The single-item detail fields are not bound in this case.
                case 2:
                    if (subLayout3 != null) {
                        subLayout3.setVisibility(View.INVISIBLE);
                    }
                    if (subLayout1 != null) {
                        subLayout1.setOnClickListener(v -> {
                            LogPrint.d("subLayout1 clicked");
                            if (subLayout1.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(0).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subLayout2 != null) {
                        subLayout2.setOnClickListener(v -> {
                            LogPrint.d("subLayout2 clicked");
                            if (subLayout2.getVisibility() == View.VISIBLE) {
                                // Slot 2 always reads index 1. This case runs only when the list
                                // has exactly two items, so that index exists.
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(1).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subImg1 != null) {
                        ImageModule.with(mContext)
                                .load(adDataFrameModel.getSubData().get(0).getSubImg())
                                .centerCrop()
                                .into(subImg1);
                        subImg1.setOnClickListener(v -> {
                            LogPrint.d("subImg1 clicked");
                            if (subImg1.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(0).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subImg2 != null) {
                        ImageModule.with(mContext)
                                .load(adDataFrameModel.getSubData().get(1).getSubImg())
                                .centerCrop()
                                .into(subImg2);
                        subImg2.setOnClickListener(v -> {
                            LogPrint.d("subImg2 clicked");
                            if (subImg2.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(1).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    // In the two- and three-item cases, each subTitle slot shows its item's
                    // subSubTitle value. An empty value hides it, keeping its space.
                    if (subTitle1 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubSubTitle();
                        if (data.isEmpty()) {
                            subTitle1.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle1.setText(data);
                        }
                    }

                    if (subTitle2 != null) {
                        String data = adDataFrameModel.getSubData().get(1).getSubSubTitle();
                        if (data.isEmpty()) {
                            subTitle2.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle2.setText(data);
                        }
                    }
                    break;
                // Three items fill every slot, and nothing is hidden here. A slot stays INVISIBLE
                // only through its own empty-text checks.
                case 3:
                    if (subLayout1 != null) {
                        subLayout1.setOnClickListener(v -> {
                            LogPrint.d("subLayout1 clicked");
                            if (subLayout1.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(0).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subLayout2 != null) {
                        subLayout2.setOnClickListener(v -> {
                            LogPrint.d("subLayout2 clicked");
                            if (subLayout2.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(1).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subLayout3 != null) {
                        subLayout3.setOnClickListener(v -> {
                            LogPrint.d("subLayout3 clicked");
                            if (subLayout3.getVisibility() == View.VISIBLE) {
                                // Index 2 exists here because the list has exactly three items.
                                // The slot's visibility is still checked at tap time, as in the
                                // other handlers.
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(2).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    if (subImg1 != null) {
                        ImageModule.with(mContext)
                                .load(adDataFrameModel.getSubData().get(0).getSubImg())
                                .centerCrop()
                                .into(subImg1);
                        subImg1.setOnClickListener(v -> {
                            LogPrint.d("subImg1 clicked");
                            if (subImg1.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(0).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subImg2 != null) {
                        ImageModule.with(mContext)
                                .load(adDataFrameModel.getSubData().get(1).getSubImg())
                                .centerCrop()
                                .into(subImg2);
                        subImg2.setOnClickListener(v -> {
                            LogPrint.d("subImg2 clicked");
                            if (subImg2.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(1).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }
                    if (subImg3 != null) {
                        ImageModule.with(mContext)
                                .load(adDataFrameModel.getSubData().get(2).getSubImg())
                                .centerCrop()
                                .into(subImg3);
                        subImg3.setOnClickListener(v -> {
                            LogPrint.d("subImg3 clicked");
                            if (subImg3.getVisibility() == View.VISIBLE) {
                                Utils.getBrowserPackageName(mContext, adDataFrameModel.getSubData().get(2).getSubLandingMUrl(), false);
                                if (mediationAdListener != null) {
                                    mediationAdListener.onAdClicked();
                                }
                            }
                        });
                    }

                    // The three subTitle slots follow the same empty-means-INVISIBLE rule with
                    // items 0, 1 and 2.
                    if (subTitle1 != null) {
                        String data = adDataFrameModel.getSubData().get(0).getSubSubTitle();
                        if (data.isEmpty()) {
                            subTitle1.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle1.setText(data);
                        }
                    }

                    if (subTitle2 != null) {
                        String data = adDataFrameModel.getSubData().get(1).getSubSubTitle();
                        if (data.isEmpty()) {
                            subTitle2.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle2.setText(data);
                        }
                    }

                    if (subTitle3 != null) {
                        String data = adDataFrameModel.getSubData().get(2).getSubSubTitle();
                        if (data.isEmpty()) {
                            subTitle3.setVisibility(View.INVISIBLE);
                        } else {
                            subTitle3.setText(data);
                        }
                    }
                    break;
            }

            // The impression is sent only after binding succeeds, before the view is attached, and
            // only for a real URL. "" means the key was missing, and the literal "null" is what
            // optString returns for a JSON null. Each successful render sends it once, so each
            // reload sends another.
            if (adDataFrameModel.getImpsUrl() != null && !adDataFrameModel.getImpsUrl().isEmpty() && !adDataFrameModel.getImpsUrl().equals("null")) {
                MWRequestCustomURL.requestWith(mContext, adDataFrameModel.getImpsUrl(), "Frame Impression");
            }
            // A non-null return means the frame was recognized and bound without error. updateUI
            // then swaps it in and reports onAdLoaded.
            return view;
        } catch (Exception e) {
            // A binding error, such as a null text field value reaching isEmpty, is reported as
            // "Frame error - ..." with no impression sent. The null return makes updateUI keep the
            // previous content.
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("Frame error - " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * This is true once any response has parsed, even if no view was ever rendered. It stays true
     * after a later load fails, because dataModel is not reset.
     */
    @Override
    public boolean isLoaded() {
        return dataModel != null;
    }

    /**
     * This always returns the same container, which is empty until the first successful render.
     */
    @Override
    public Object getAdView() {
        return containerLayout;
    }

    /**
     * Replaces any earlier listener. Passing null silences every later result and click report,
     * since each call site checks for null.
     */
    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        this.mediationAdListener = mediationAdListener;
    }
}
