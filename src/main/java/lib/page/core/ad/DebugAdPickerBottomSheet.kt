/*
 * Builds a debug bottom sheet, entirely from code-built views, where a tester can force a banner
 * or full-screen ad type with its key set, hide entries from the normal rotation, and edit a boost
 * override. showDebugDialog creates the sheet, a collapsible block of shared toggles, and a
 * three-button tab row; choosing a tab redraws one content container through renderTabContent. The
 * banner panel reads the rolling list from BannerIdHandler at once. The full-screen panel first
 * fetches Remote Config and draws only if its loading caption is still attached when the fetch
 * completes. Both panels share buildStatusSection, buildKeyValuePicker and buildExcludeSection,
 * which pass the chosen values to DebugAdConfig, reload the matching ads and show a toast.
 * Selection state lives in single-element arrays, mutable sets and a Ref holder captured by the
 * click listeners, not in fields.
 */
package lib.page.core.ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.jvm.internal.Ref
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.util.EventRecordStore
import lib.page.core.util.FirebaseOpenAdConfig

/** 광고 강제 선택/숨김 디버그 바텀시트 (배너광고 / 전면광고 / 부스트 탭). */
object DebugAdPickerBottomSheet {

    /**
     * One choosable entry in a picker list. Rows with inQueue set come from a real waterfall or
     * rolling-list entry and carry its instance and keys. Placeholder rows have an empty instance
     * and empty keys. PickRow is a plain class, so == between rows, as in populateRadioGroup,
     * compares identity and not field values.
     */
    class PickRow(
        val type: String,
        val instance: String,
        val label: String,
        val keys: Map<String, String>,
        val inQueue: Boolean
    )

    /** 배너 type 별 기본 key 이름. */
    val keysByType: Map<String, List<String>> = mapOf(
        "admob" to listOf("admob_banner_key"),
        "admob_n" to listOf("admob_native_key", "admob_native_key_v2"),
        "admob_n_v2" to listOf("admob_native_key", "admob_native_key_v2"),
        "admob_n_unlock" to listOf("admob_native_key", "admob_native_key_v2"),
        "facebook" to listOf("facebook_banner_key"),
        "facebook_n" to listOf("facebook_native_banner_key"),
        "man" to listOf("man_ad_key"),
        "adpopcorn" to listOf("adpopcorn_banner_key"),
        "adpopcorn_n" to listOf("adpopcorn_native_banner_key"),
        "adpopcorn_nc2" to listOf("adpopcorn_native_banner_key"),
        "tnk" to listOf("tnkad_inventory_id", "tnkad_placement_id"),
        "tnk_n" to listOf("tnkad_inventory_id", "tnkad_native_placement_id"),
        "cauly" to listOf("cauly_app_code"),
        "cauly_native" to listOf("cauly_app_code"),
        "pubnative" to listOf("pubnative_app_token", "pubnative_zone_id"),
        "pubnative_n" to listOf("pubnative_app_token", "pubnative_native_zone_id"),
        "new_pangle" to listOf("pangle_app_id", "pangle_placement_id"),
        "new_pangle_n" to listOf("pangle_app_id", "pangle_native_placement_id"),
        "pangle_medi2" to listOf("pangle_medi_app_id", "pangle_medi_placement_id"),
        "pangle_medi_n2" to listOf("pangle_medi_app_id", "pangle_medi_native_placement_id"),
        "exelbid_banner" to listOf("exelbid_banner_adunit_id"),
        "exelbid" to listOf("exelbid_adunit_id"),
        "exelbid_motive" to listOf("exelbid_banner_motive_channel_id"),
        "exelbid_motive_n" to listOf("exelbid_motive_channel_id"),
        "adpie" to listOf("adpie_media_id", "adpie_slot_id"),
        "adpie_n3" to listOf("adpie_media_id", "adpie_native_slot_id"),
        "levelplay" to listOf("levelplay_app_key", "levelplay_unit_id"),
        "levelplay_n" to listOf("levelplay_app_key", "levelplay_unit_id"),
        "coupang" to listOf("coupang_affiliate_id", "coupang_sub_id", "coupang_widget_id"),
        "coupang_n" to listOf("coupang_affiliate_id", "coupang_sub_id", "coupang_native_widget_id"),
        "inmobi" to listOf("inmobi_app_id", "inmobi_banner_key"),
        "inmobi_n" to listOf("inmobi_app_id", "inmobi_native_banner_key"),
        "taboola" to listOf("taboola_publisher_key", "taboola_api_key"),
        "tappx" to listOf("tappx_app_key"),
        "pubmatic_banner" to listOf("pubmatic_publisher_id", "pubmatic_profile_id", "pubmatic_openwrap_ad_unit_id"),
        "pubmatic_n" to listOf("pubmatic_openwrap_ad_unit_id"),
        "aps" to listOf("aps_app_id", "aps_uuid"),
        "yandex_new_banner" to listOf("yandex_banner_unit_id"),
        "yandex_new_n" to listOf("yandex_native_unit_id"),
        "line" to listOf("line_app_key", "line_banner_key"),
        "line_n" to listOf("line_app_key", "line_native_key"),
        "mobilefuse_banner" to listOf("mobilefuse_banner_key"),
        "mobilefuse_native" to listOf("mobilefuse_native_key"),
        "dt" to listOf("dt_banner_app_id", "dt_banner_key"),
        "cubid_n" to listOf("media_id", "placement_id"),
        "lorrera_n" to listOf("lorrera_native_unit_id"),
        "zmaticoo" to listOf("zmaticoo_app_id", "zmaticoo_banner_unit_id"),
        "chartboost" to listOf("cb_app_id", "chartboost_banner_placement"),
        "chartboost_adapt" to listOf("cb_app_id", "chartboost_banner_placement")
    )

    /**
     * Reader half of the pair that buildKvSection returns; applySelectedRow calls it to take the
     * key/value rows as edited at the moment of applying.
     */
    fun readKeyValueRows(layout: LinearLayout): LinkedHashMap<String, String> { return collectKeyValues(layout) }

    /**
     * Refill half of the buildKvSection pair. selectRow calls it through the Ref, so tapping a
     * radio row replaces every key/value row with that row's keys.
     */
    fun rebuildKeyValueRows(layout: LinearLayout, context: Context, px: (Int) -> Int, map: Map<String, String>) { fillKeyValueRows(layout, context, px, map) }

    /** 키 세트 모델의 keyset 을 안전하게 맵으로 (실패 시 빈 맵). */
    fun safeKeySet(model: FirebaseOpenAdConfig.KeysetModel): Map<String, String> { return runCatching { model.keySet }.getOrNull() ?: emptyMap() }

    /**
     * Runs from the search field's afterTextChanged on every edit, so the radio list is rebuilt
     * from the full row list each time instead of being narrowed step by step.
     */
    fun filterPickRows(group: RadioGroup, list: List<PickRow>, context: Context, rows: Array<PickRow?>, ref: Ref.ObjectRef<(Map<String, String>) -> Unit>, map: Map<String, List<String>>, s: String) { populateRadioGroup(group, list, context, rows, ref, map, s) }

    /** 전면 강제 선택 섹션. */
    fun buildNativePickers(context: Context, dialog: BottomSheetDialog, px: (Int) -> Int, list: List<PickRow>, s: String, s1: String, box: LinearLayout) { buildKeyValuePicker(context, box, dialog, px, list, keyNamesByType, s, s1, DebugAdConfig.getForcedAdKeyValues(), { row, map -> applyPickRow(context, row, map) }, { clearFullscreenOverride(context) }) }

    /**
     * Used as the initial-highlight function that addSegmentRow returns; it only restyles the
     * buttons and never triggers the segment's onSelect callback.
     */
    fun highlightSelected(list: List<Button>, i: Int) { highlightSegment(list, i) }

    /**
     * Saves the forced full-screen choice (row type, edited key map, row instance), then reloads
     * full-screen ads so the choice takes effect without a restart.
     */
    fun applyPickRow(context: Context, row: PickRow, kv: Map<String, String>) { DebugAdConfig.saveForcedAd(row.type, kv, row.instance); reloadFullAds(); Toast.makeText(context, "적용: ${row.label} · 전면 재로드", Toast.LENGTH_SHORT).show() }

    /**
     * Wrapped into the px lambdas passed around as (Int) -> Int, with density captured once in
     * showDebugDialog. The product is truncated: density 2.75 and 10 dp give 27.5, stored as 27
     * px.
     */
    fun dpScaled(f: Float, i: Int): Int { return scaleByDensity(f, i) }

    /** 강제 해제 → RC 기본동작 복귀. */
    fun clearFullscreenOverride(context: Context) { DebugAdConfig.clearForcedAd(); reloadFullAds(); Toast.makeText(context, "전면 강제 해제 · RC 기본동작", Toast.LENGTH_SHORT).show() }

    /** 전면 waterfall 숨김 섹션. */
    fun buildWaterfallSection(context: Context, dialog: BottomSheetDialog, px: (Int) -> Int, list: List<FirebaseOpenAdConfig.KeysetModel>, set: Set<String>, list1: List<String>, box: LinearLayout) {
        // Each hide entry takes its id from list1 at the same index as the waterfall model, so
        // list1 needs at least as many entries as the waterfall.
        val entries = ArrayList<ExcludeEntry>()
        // Label example: the second model, of type "admob" and named "main", is shown as "2. admob
        // [main]".
        for (index in list.indices) entries.add(ExcludeEntry(list1[index], "${index + 1}. ${list[index].type}  [${waterfallLabel(list, list1, index)}]"))
        // Applying passes the checked id set to hideFullExcluded, which saves it, reloads and
        // reports the count.
        buildExcludeSection(context, box, dialog, px, entries, set, "RC waterfall 이 비어 있음 (전면 off 또는 RC 미수신)") { set1 -> hideFullExcluded(context, set1) }
    }

    /**
     * Wrapper that buildActionRow gives to each button's listener so the button runs its own
     * function; the clicked view is ignored.
     */
    fun invokeAction(function: () -> Unit, view: View) { function() }

    /**
     * The toast reports the size of the saved set, so "모두 해제", which applies an empty set, reports
     * 0.
     */
    fun hideFullExcluded(context: Context, set: Set<String>) { DebugAdConfig.saveExcludeFull(set); reloadFullAds(); Toast.makeText(context, "전면 숨김 ${set.size}개 · 재로드", Toast.LENGTH_SHORT).show() }

    /** 전면 waterfall 항목 표시명: name 이 비어 있으면 key 의 마지막 '#' 뒤 꼬리로 표시. */
    fun waterfallLabel(list: List<FirebaseOpenAdConfig.KeysetModel>, list1: List<String>, i: Int): String { val name = list[i].name; return name.ifBlank { "#${list1[i].substringAfterLast('#')}" } }

    /**
     * Resolves the keyset entry for banner id s into a key map. A missing keyset, an unknown id or
     * an exception from resolveKeys all yield an empty map, and selectRow then falls back to the
     * type's default key names.
     */
    fun loadBannerKeyMap(handler: BannerIdHandler, s: String): Map<String, String> { return runCatching { handler.adData.keyset?.get(s)?.resolveKeys() }.getOrNull() ?: emptyMap() }

    /**
     * Banner counterpart of buildNativePickers: the same picker, but default key names come from
     * keysByType and saved values from DebugAdConfig.loadBannerKeyValues.
     */
    fun buildBannerPickSection(context: Context, dialog: BottomSheetDialog, px: (Int) -> Int, list: List<PickRow>, s: String, s1: String, box: LinearLayout) { buildKeyValuePicker(context, box, dialog, px, list, keysByType, s, s1, DebugAdConfig.loadBannerKeyValues(), { row, map -> applyBannerRow(context, row, map) }, { clearBannerOverride(context) }) }

    /** "적용": 선택된 행과 편집된 key/value 를 onApply 로 넘기고 닫기 (전면·배너 공통). */
    fun applySelectedRow(rows: Array<PickRow?>, context: Context, onApply: (PickRow, Map<String, String>) -> Unit, onClear: () -> Map<String, String>, dialog: BottomSheetDialog) {
        // rows[0] is the shared selection slot, seeded by buildKeyValuePicker and written by
        // selectRow. It stays null only if nothing matched the saved type and the user has not
        // tapped a row.
        val row = rows[0]
        // With no selection, a toast asks for one and the sheet stays open, so the edits are kept.
        if (row == null) { Toast.makeText(context, "광고 항목을 선택하세요", Toast.LENGTH_SHORT).show(); return }
        // The function passed as onClear here is the reader from buildKvSection. The applied map
        // is therefore whatever the key/value rows hold when the button is tapped, not the row's
        // original keys.
        onApply(row, onClear()); dialog.dismiss()
    }

    /**
     * Same flow as applyPickRow, but for banners; the reload needs the context because it restarts
     * banners on the hosting activity.
     */
    fun applyBannerRow(context: Context, row: PickRow, kv: Map<String, String>) { DebugAdConfig.saveForcedBanner(row.type, kv, row.instance); reloadBannerAds(context); Toast.makeText(context, "적용: ${row.label} · 배너 재로드", Toast.LENGTH_SHORT).show() }

    /**
     * Used by the "강제 끄기" button: the clear action runs first, then the sheet closes.
     */
    fun runAndDismiss(function: () -> Unit, dialog: BottomSheetDialog) { function(); dialog.dismiss() }

    /** 배너 강제 해제 → CMS 롤링 동작 복귀. */
    fun clearBannerOverride(context: Context) { DebugAdConfig.clearForcedBanner(); reloadBannerAds(context); Toast.makeText(context, "배너 강제 해제", Toast.LENGTH_SHORT).show() }

    /**
     * Close button of the picker action row; unsaved key/value edits are dropped with the sheet.
     */
    fun dismissOnly(dialog: BottomSheetDialog) { dialog.dismiss() }

    /** 배너 롤링리스트 숨김 섹션 — (id, type) 목록을 체크박스로 제공. */
    fun buildBannerExcludeSection(context: Context, dialog: BottomSheetDialog, px: (Int) -> Int, list: List<Pair<String, String>>, set: Set<String>, box: LinearLayout) {
        val entries = ArrayList<ExcludeEntry>()
        // Each banner hide entry uses the rolling-list id as its saved key and shows position, id
        // and type. For example, ("b7", "admob") at index 0 becomes "1. b7  (admob)".
        for ((i, pair) in list.withIndex()) { val id = pair.first; val type = pair.second; entries.add(ExcludeEntry(id, "${i + 1}. $id  ($type)")) }
        buildExcludeSection(context, box, dialog, px, entries, set, "롤링리스트가 비어 있음 (CMS 미수신)") { set1 -> hideBannerExcluded(context, set1) }
    }

    /**
     * Starting value of the Ref before the key/value section exists; it discards the map, so an
     * early call does nothing.
     */
    fun ignoreMap(map: Map<String, String>) {}

    /**
     * Saves the banner hide set, then reloads banners on the hosting activity so the shorter
     * rotation applies at once.
     */
    fun hideBannerExcluded(context: Context, set: Set<String>) { DebugAdConfig.saveExcludeBanner(set); reloadBannerAds(context); Toast.makeText(context, "배너 숨김 ${set.size}개 · 재로드", Toast.LENGTH_SHORT).show() }

    fun populateRadioGroup(group: RadioGroup, list: List<PickRow>, context: Context, rows: Array<PickRow?>, ref: Ref.ObjectRef<(Map<String, String>) -> Unit>, map: Map<String, List<String>>, s: String) {
        // Clears the group first because this runs again on every search edit.
        group.removeAllViews()
        // The query is trimmed and lowercased and matched against lowercased labels, so "ADMOB "
        // matches "admob  [main]". An empty query keeps every row.
        val sequence = s.trim().lowercase()
        val list1 = ArrayList<PickRow>()
        for (row in list) { if (sequence.length == 0) list1.add(row) else { if (row.label.lowercase().contains(sequence)) list1.add(row) } }
        for (row in list1) {
            val button = RadioButton(context)
            button.setId(View.generateViewId())
            button.setText(row.label)
            button.setTextSize(13.0f)
            // The identity check against the current selection keeps the chosen row checked after
            // a re-filter, as long as it still passes the filter.
            button.isChecked = row == rows[0]
            // Rows taken from the live waterfall or rolling list get a tinted background; the
            // status caption refers to these as the green rows.
            if (row.inQueue) button.setBackgroundColor(0x3327AE60)
            // The listener captures this row and the shared slot, so tapping writes the selection
            // and refills the key/value rows.
            button.setOnClickListener { view -> selectRow(rows, row, ref, map, view) }
            group.addView(button)
        }
    }

    fun selectRow(rows: Array<PickRow?>, row: PickRow, ref: Ref.ObjectRef<(Map<String, String>) -> Unit>, map: Map<String, List<String>>, view: View) {
        // Writing the shared slot here is what applySelectedRow reads later.
        rows[0] = row
        val keys = row.keys
        // Rows without keys (placeholders, or a failed key load) get the type's default key names
        // with empty values; a "tnk" placeholder, for example, fills tnkad_inventory_id and
        // tnkad_placement_id. The !! relies on buildKeyValuePicker setting ref.element, which it
        // does before it returns.
        ref.element!!(if (keys.isEmpty()) buildDefaultKeys(map, row.type) else keys)
    }

    /**
     * Adds a small caption above an EditText and returns the field, so the caller can read it when
     * a button is pressed; numeric switches the field to a different input type.
     */
    fun addLabeledEditText(layout: LinearLayout, context: Context, px: (Int) -> Int, label: String, value: String, numeric: Boolean = false): EditText {
        val view = TextView(context)
        view.setText(label)
        view.setTextSize(11.0f)
        view.setPadding(0, px(6), 0, 0)
        layout.addView(view)
        val text = EditText(context)
        text.setText(value)
        text.setTextSize(12.0f)
        text.setInputType(if (numeric) 8194 else 1)
        layout.addView(text)
        return text
    }

    /**
     * Highlights the tapped segment before notifying, so the style changes even when onSelect
     * redraws the content below.
     */
    fun onSegmentClick(i: Int, onSelect: (Int) -> Unit, list: List<Button>, view: View) { highlightSegment(list, i); onSelect(i) }

    fun applyPangleOverride(text: EditText, text1: EditText, text2: EditText, text3: EditText, context: Context, view: View) {
        // Passes all four field strings as typed, empty ones included; the section caption says
        // blank fields fall back to the server keyset or measured value.
        PangleBoost.setOverride(text.text.toString(), text1.text.toString(), text2.text.toString(), text3.text.toString())
        // The log line shows app, placement and eCPM; the native placement field is not logged.
        DebugLogOverlay.log("override 적용: app=${text.text} placement=${text1.text} ecpm=${text3.text}")
        Toast.makeText(context, "부스트 오버라이드 적용 — 다음 사이클부터 반영", Toast.LENGTH_SHORT).show()
    }

    /**
     * The selected button is bold and fully opaque, and the others are normal at half alpha. An
     * index outside the list leaves every button dimmed.
     */
    fun highlightSegment(list: List<Button>, i: Int) { for ((index, button) in list.withIndex()) { button.setTypeface(null, if (index == i) Typeface.BOLD else Typeface.NORMAL); button.alpha = if (index == i) 1.0f else 0.5f } }

    /**
     * Clears the stored override and blanks all four fields, so the form matches the cleared state
     * without being rebuilt.
     */
    fun clearPangleOverride(text: EditText, text1: EditText, text2: EditText, text3: EditText, context: Context, view: View) { PangleBoost.clearOverride(); text.setText(""); text1.setText(""); text2.setText(""); text3.setText(""); DebugLogOverlay.log("override 해제"); Toast.makeText(context, "부스트 오버라이드 해제", Toast.LENGTH_SHORT).show() }

    /** 공용 설정(로그 토글·AD INFO·이벤트 전송)을 접고 펴는 토글. 기본은 접힘. */
    fun toggleSettingsVisibility(layout: LinearLayout, button: Button, view: View) {
        // Any state other than VISIBLE (GONE or INVISIBLE) becomes VISIBLE, and VISIBLE becomes
        // GONE, so hidden settings take no space.
        val newVisibility = if (layout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        layout.visibility = newVisibility
        button.text = if (newVisibility == View.VISIBLE) "⚙ 공용 설정 ▾" else "⚙ 공용 설정 ▸"
    }

    /**
     * Refreshes the overlay on the hosting activity; a context that is not an Activity passes null
     * to refresh.
     */
    fun onFirebaseLogToggle(context: Context, button: CompoundButton, z: Boolean) { DebugAdConfig.saveLogEvents(z); DebugLogOverlay.refresh(context as? Activity) }

    /** 3탭 콘텐츠를 선택 탭에 맞게 다시 그림. 0=배너 / 1=전면 / 그 외=부스트. */
    fun renderTabContent(layout: LinearLayout, context: Context, dialog: BottomSheetDialog, f: Float, i: Int) {
        // Removing all views also detaches the full-screen tab's loading caption, which is how
        // onWaterfallLoaded knows to skip drawing after a tab switch.
        layout.removeAllViews()
        // Each branch gets a fresh px lambda built from the density passed in.
        when (i) { 0 -> buildBannerPanel(context, layout, dialog, { dpScaled(f, it) }); 1 -> showWaterfallPanel(context, layout, dialog, { dpScaled(f, it) }); else -> buildPangleOverrideSection(context, layout, { dpScaled(f, it) }) }
    }

    /**
     * Same pattern as the Firebase log toggle, but it stores the full-screen load-state overlay
     * flag.
     */
    fun onLoadStateToggle(context: Context, button: CompoundButton, z: Boolean) { DebugAdConfig.saveLogFullState(z); DebugLogOverlay.refresh(context as? Activity) }

    /** dp→px 수동 변환(setPadding 등 px 요구처용). */
    fun scaleByDensity(f: Float, i: Int): Int { return (i * f).toInt() }

    /**
     * Only stores the translucent-background flag; ads already on screen are not reloaded here.
     */
    fun onBannerTransparentToggle(button: CompoundButton, z: Boolean) { DebugAdConfig.saveTranslucentAdBg(z) }

    /**
     * The checked radio's tag holds "", "v1" or "v2". A missing view or tag saves an empty string,
     * which the caption describes as following RC.
     */
    fun onMixChanged(group: RadioGroup, i: Int) { val s = group.findViewById<View>(i)?.tag as? String; DebugAdConfig.saveAdmobNativeMockup(s.orEmpty()) }

    /** AD INFO 오버레이 플래그를 끄고 닫는다. */
    fun disableAdInfoOverlay(context: Context, dialog: BottomSheetDialog, view: View) { SharedPreferenceManager.putBoolean2(BannerManager.visibleAdInfoKey, false); Toast.makeText(context, "AD INFO 오버레이 off", Toast.LENGTH_SHORT).show(); dialog.dismiss() }

    /** 이벤트 기록 강제 전송 — 백그라운드 스레드에서 전송하고 결과는 토스트로 안내. */
    fun startEventUpload(button: Button, s: String, context: Context, view: View) { button.isEnabled = false; button.text = "전송 중…"; Thread { uploadEventsBlocking(button, s, context) }.start() }

    fun uploadEventsBlocking(button: Button, s: String, context: Context) {
        // A failed count read becomes -1, so the result display can tell it apart from a real
        // zero.
        val pendingBefore = runCatching { EventRecordStore.pendingCount() }.getOrDefault(-1)
        // Runs on the worker thread started by startEventUpload; any exception during the upload
        // is reported as RETRY.
        val result = runCatching { EventRecordStore.uploadBlocking("debug_force", force = true) }.getOrDefault(EventRecordStore.UploadResult.RETRY)
        val pendingAfter = runCatching { EventRecordStore.pendingCount() }.getOrDefault(-1)
        // Views may only be touched on the main thread, so the result is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post { showUploadResult(button, s, pendingBefore, pendingAfter, result, context) }
    }

    fun showUploadResult(button: Button, s: String, i: Int, i1: Int, result: EventRecordStore.UploadResult, context: Context) {
        // Re-enables the button and restores the label s that startEventUpload replaced with "전송
        // 중…".
        button.isEnabled = true
        button.text = s
        // 전송 전후 대기 건수 차이를 전송 건수로 표시 (건수를 못 읽었으면 -1).
        val e = if (i >= 0 && i1 >= 0) (i - i1).coerceAtLeast(0) else -1
        // Example: 10 pending before and 3 after give "(7 건 전송, 3 건 남음)". 3 before and 5 after
        // give 0 because of the floor. If either count is -1, the SUCCESS text drops the counts
        // entirely.
        val s1 = when (result) {
            EventRecordStore.UploadResult.SUCCESS -> "전송 성공 ✅${if (e >= 0) " ($e 건 전송, ${i1} 건 남음)" else ""}"
            EventRecordStore.UploadResult.SKIPPED -> "전송 스킵 (기록 없음 / 오늘 이미 전송 / ingest URL 미설정 / 이미 전송 중 / 테스트 기기) — 대기 ${i} 건"
            EventRecordStore.UploadResult.RETRY -> "전송 실패 ❌ (네트워크/서버 오류, 기록은 보존) — 대기 ${i} 건"
        }
        Toast.makeText(context, s1, Toast.LENGTH_LONG).show()
    }

    fun onWaterfallLoaded(dialog: BottomSheetDialog, view: TextView, layout: LinearLayout, context: Context, px: (Int) -> Int, waterfall: List<FirebaseOpenAdConfig.KeysetModel>) {
        // 로딩 중 다른 탭으로 바뀌었거나 닫혔으면 그리지 않는다.
        if (dialog.isShowing && view.parent == layout) {
            // The loading caption is removed first, so the panel is drawn at the end of the layout
            // where the caption was.
            layout.removeView(view)
            buildWaterfallPanel(context, layout, dialog, px, waterfall)
        }
    }

    /**
     * Builds one editable key/value line and appends it to layout; the defaults give a blank line
     * for the plus button.
     */
    fun addKeyValueRow(context: Context, layout: LinearLayout, px: (Int) -> Int, key: String = "", value: String = "") {
        val layout1 = LinearLayout(context)
        layout1.setOrientation(LinearLayout.HORIZONTAL)
        val text = EditText(context)
        text.setHint("key")
        text.setText(key)
        text.setTextSize(12.0f)
        text.setSingleLine(true)
        text.setInputType(InputType.TYPE_CLASS_TEXT)
        // The key field takes weight 1 and the value field weight 1.4. With the remove button at
        // its content width, the value field gets 1.4/2.4 of the remaining width.
        text.setLayoutParams(buildButtonParams())
        val text1 = EditText(context)
        text1.setHint("value")
        text1.setText(value)
        text1.setTextSize(12.0f)
        text1.setSingleLine(true)
        text1.setInputType(InputType.TYPE_CLASS_TEXT)
        text1.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f))
        val texts = arrayOf(text, text1)
        val button = Button(context)
        button.setText("−")
        button.setMinWidth(0)
        button.setMinimumWidth(0)
        button.setPadding(px(10), 0, px(10), 0)
        // The minus button removes only this line from the rows container.
        button.setOnClickListener { view -> removeKeyValueRow(layout, layout1, view) }
        layout1.addView(text)
        layout1.addView(text1)
        layout1.addView(button)
        // Storing both fields as the line's tag is how collectKeyValues finds them; children
        // without this tag are skipped.
        layout1.setTag(texts)
        layout.addView(layout1)
    }

    fun removeKeyValueRow(layout: LinearLayout, row: LinearLayout, view: View) { layout.removeView(row) }

    /** key/value 행들을 읽어 맵으로 (빈 key 는 제외). */
    fun collectKeyValues(layout: LinearLayout): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        for (i in 0 until layout.childCount) {
            val texts = layout.getChildAt(i).tag as? Array<EditText>
            if (texts != null) {
                val key = texts[0].text.toString().trim()
                val value = texts[1].text.toString().trim()
                // Blank keys are dropped. A repeated key keeps its first position but takes the
                // later value, so rows (a,1), (b,2), (a,3) give {a=3, b=2}. Values may be empty.
                if (key.length > 0) map[key] = value
            }
        }
        return map
    }

    /**
     * Listener for the plus button in the key/value header; it appends a blank line.
     */
    fun addEmptyKeyValueRow(context: Context, layout: LinearLayout, px: (Int) -> Int, view: View) { addKeyValueRow(context, layout, px) }

    fun fillKeyValueRows(layout: LinearLayout, context: Context, px: (Int) -> Int, map: Map<String, String>) {
        layout.removeAllViews()
        if (map.isEmpty()) {
            // An empty map still yields one editable "ad_unit_id" line with an empty value, so the
            // section always has at least one line.
            addKeyValueRow(context, layout, px, "ad_unit_id", "")
            return
        }
        // Lines follow the map's iteration order, so a LinkedHashMap keeps its key order on
        // screen.
        for ((key, value) in map) addKeyValueRow(context, layout, px, key, value)
    }

    fun onRemoteConfigLoaded(callback: (List<FirebaseOpenAdConfig.KeysetModel>) -> Unit, context: Context, config: FirebaseRemoteConfig, task: Task<Boolean>) {
        // The task's result is not checked, so this runs whether the fetch succeeded or failed and
        // reads whatever config is currently active.
        val result = runCatching {
            // The last segment of the package name is passed in; a package ending in ".weather"
            // passes "weather".
            BaseApplication.fetchInterstitialConfig(config, context.packageName.substringAfterLast('.'), "")
        }.getOrDefault(emptyList())
        // Any exception becomes an empty list, which the hide section then shows with its
        // empty-list hint.
        callback(result)
    }

    /**
     * Full width and zero height with weight 1, so scroll areas and the tab body fill the leftover
     * vertical space in their LinearLayout parent.
     */
    fun getWrapParams(): LinearLayout.LayoutParams { return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f) }

    /**
     * Gray caption with small top and bottom padding, used for status lines, hints and the loading
     * text.
     */
    fun createCaptionView(context: Context, px: (Int) -> Int, value: String, size: Float = 12.0f): TextView {
        val view = TextView(context)
        view.setText(value)
        view.setTextSize(size)
        view.setTextColor(Color.GRAY)
        view.setPadding(0, px(2), 0, px(4))
        return view
    }

    fun reloadBannerAds(context: Context) {
        // Exceptions are printed and not rethrown, so a failing reload never breaks the sheet.
        runCatching {
            // Only a BaseActivity2 host has an adController; with any other context, or a null
            // controller, the reload is skipped silently.
            val activity = context as? BaseActivity2
            activity?.adController?.let { adController ->
                adController.pauseBanners()
                adController.startBanners(activity)
                adController
            }
        }.exceptionOrNull()?.printStackTrace()
    }

    fun reloadFullAds() {
        // Exceptions from clearAd are printed and swallowed, in the same way as the banner reload.
        runCatching { BaseApplication.clearAd(true, "") }.exceptionOrNull()?.printStackTrace()
    }

    /** 숨김 체크리스트 항목 — id(저장·필터용 키) + label(표시용). */
    class ExcludeEntry(val id: String, val label: String)

    /** 숨김(체크리스트) UI — 전면/배너 공용.
     *  - 목록이 비어 있으면 [emptyHint] 안내.
     *  - 저장본에 있으나 이번 목록에 없는 id 는 "(현재 편성에 없음)" 으로 별도 표시해 체크를 풀 수 있게 둔다.
     *  - 실제 저장·재로드는 [onApply] 가 담당. */
    fun buildExcludeSection(context: Context, parent: LinearLayout, dialog: BottomSheetDialog, px: (Int) -> Int, entries: List<ExcludeEntry>, saved: Set<String>, emptyHint: String, onApply: (Set<String>) -> Unit) {
        /**
         * The explanatory caption goes first, then the scrolling checklist, then the button row.
         */
        parent.addView(createCaptionView(context, px, "체크한 항목을 평소 편성에서 뺀다 (여러 개 선택). 강제 광고가 켜져 있으면 강제가 우선.\n디버그 빌드는 숨김이 1개 이상일 때만 테스트 광고 대신 실제 편성으로 돈다.", 11.0f))
        val collection = ArrayList<String>(); for (entry in entries) collection.add(entry.id)
        val set = collection.toSet()
        /**
         * Saved ids missing from the current entries are collected so they can still be shown and
         * unchecked. Saved {a, z} with entries a and b adds an entry for z.
         */
        val list = ArrayList<String>(); for (o in saved) if (!set.contains(o)) list.add(o)
        val collection2 = ArrayList<ExcludeEntry>()
        for (s in list) collection2.add(ExcludeEntry(s, "$s  (현재 편성에 없음)"))
        val list1 = entries + collection2
        /**
         * set1 starts as a copy of saved and is changed by each checkbox, so nothing is stored
         * until "숨김 적용" is tapped.
         */
        val set1 = LinkedHashSet(saved)
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.VERTICAL)
        /**
         * The hint appears only when there are neither current entries nor stale saved ids.
         */
        if (list1.isEmpty()) layout.addView(createCaptionView(context, px, emptyHint))
        for (entry in list1) {
            val box = CheckBox(context)
            box.setText(entry.label)
            box.setTextSize(13.0f)
            box.isChecked = set1.contains(entry.id)
            box.setOnCheckedChangeListener { button3, z -> toggleExcluded(set1, entry, button3, z) }
            layout.addView(box)
        }
        val view = ScrollView(context)
        view.layoutParams = getWrapParams()
        view.addView(layout)
        parent.addView(view)
        val layout1 = LinearLayout(context)
        layout1.setOrientation(LinearLayout.HORIZONTAL)
        layout1.setPadding(0, px(4), 0, 0)
        val button = Button(context)
        button.setText("숨김 적용")
        button.setLayoutParams(buildButtonParams())
        /**
         * Applying is disabled only when the list is empty; applying with nothing checked still
         * saves an empty set.
         */
        button.isEnabled = list1.isNotEmpty()
        button.setOnClickListener { view1 -> applyExcludedAndDismiss(onApply, set1, dialog, view1) }
        layout1.addView(button)
        val button1 = Button(context)
        button1.setText("모두 해제")
        button1.setLayoutParams(buildButtonParams())
        /**
         * "모두 해제" is enabled only if something was saved when the section was built.
         */
        button1.isEnabled = saved.isNotEmpty()
        button1.setOnClickListener { view1 -> clearExcludedAndDismiss(onApply, dialog, view1) }
        layout1.addView(button1)
        val button2 = Button(context)
        button2.setText("닫기")
        button2.setLayoutParams(buildButtonParams())
        button2.setOnClickListener { view1 -> dismissDialog(dialog, view1) }
        layout1.addView(button2)
        parent.addView(layout1)
    }

    /**
     * Adds or removes the entry's id in the shared working set; repeated toggles are harmless
     * because it is a set.
     */
    fun toggleExcluded(set: LinkedHashSet<String>, entry: ExcludeEntry, button: CompoundButton, checked: Boolean) { val s = entry.id; if (checked) set.add(s) else set.remove(s) }

    /**
     * A copy is handed over, so the caller receives a set independent of the working set that the
     * checkboxes mutate.
     */
    fun applyExcludedAndDismiss(onApply: (Set<String>) -> Unit, set: LinkedHashSet<String>, dialog: BottomSheetDialog, view: View) { onApply(LinkedHashSet(set)); dialog.dismiss() }

    /**
     * Applies an empty set whatever the checkboxes show.
     */
    fun clearExcludedAndDismiss(onApply: (Set<String>) -> Unit, dialog: BottomSheetDialog, view: View) { onApply(emptySet()); dialog.dismiss() }

    fun dismissDialog(dialog: BottomSheetDialog, view: View) { dialog.dismiss() }

    /** 전면 패널 — RC waterfall 기준 강제 선택/숨김. */
    fun buildWaterfallPanel(context: Context, parent: LinearLayout, dialog: BottomSheetDialog, px: (Int) -> Int, waterfall: List<FirebaseOpenAdConfig.KeysetModel>) {
        val s = DebugAdConfig.getForcedAdType()
        val s1 = DebugAdConfig.getForcedAdName()
        val set = DebugAdConfig.getExcludedFull()
        // buildTypeKeys gives the key list used both in labels and as hide ids; it is indexed in
        // parallel with waterfall.
        val list = DebugAdConfig.buildTypeKeys(waterfall)
        val map = LinkedHashMap<String, ArrayList<Int>>()
        // Groups waterfall positions by type in first-seen order: types [admob, adfit, admob] give
        // admob→[0, 2] and adfit→[1].
        for (index in waterfall.indices) map.getOrPut(waterfall[index].type) { ArrayList() }.add(index)
        val list1 = ArrayList<PickRow>()
        // Rows follow AdFullDialog.getAllAdTypes order. A type with waterfall entries gets one
        // tinted row per entry, any other type gets one placeholder row, and waterfall types not
        // in that list get no pick row.
        for (s2 in AdFullDialog.getAllAdTypes()) {
            val collection = map[s2]
            val collection1 = ArrayList<PickRow>()
            if (collection != null && collection.isNotEmpty()) {
                for (intValue in collection) {
                    val model = waterfall[intValue]
                    // For index 2 of type "admob" named "main", the label reads "admob  [main] ·
                    // 3번째".
                    collection1.add(PickRow(s2, model.name, "$s2  [${waterfallLabel(waterfall, list, intValue)}] · ${intValue + 1}번째", safeKeySet(model), true))
                }
            } else collection1.add(PickRow(s2, "", s2, emptyMap(), false))
            list1.addAll(collection1)
        }
        val builder = StringBuilder()
        builder.append(if (s.length == 0) "현재: 강제 없음 (RC 기본동작)" else "현재: $s")
        // The forced name is appended only when a type is forced: type "admob" with name "main"
        // shows "현재: admob [main]".
        if (s.length > 0 && s1.length > 0) builder.append(" [$s1]")
        buildStatusSection(context, parent, px, builder.append("  ·  녹색 = RC waterfall 항목").toString(), set.size, { layout -> buildNativePickers(context, dialog, px, list1, s, s1, layout) }, { layout -> buildWaterfallSection(context, dialog, px, waterfall, set, list, layout) })
    }

    /** "현재 상태 + [강제 선택|숨김] 세그먼트 + 본문" 공용 헬퍼(전면/배너 공통). 처음에는 강제 선택을 그린다. */
    fun buildStatusSection(context: Context, parent: LinearLayout, px: (Int) -> Int, status: String, excludedCount: Int, renderPick: (LinearLayout) -> Unit, renderExclude: (LinearLayout) -> Unit) {
        parent.addView(createCaptionView(context, px, status))
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.VERTICAL)
        layout.layoutParams = getWrapParams()
        // The segment row sits above the body. Calling the returned function with 0 only
        // highlights "강제 선택"; the hide count is fixed when built, e.g. "숨김 (2)".
        addSegmentRow(context, parent, px, listOf("강제 선택", if (excludedCount > 0) "숨김 ($excludedCount)" else "숨김"), { i -> renderSwitchedSection(layout, renderPick, renderExclude, i) })(0)
        parent.addView(layout)
        // The initial body is drawn directly because the highlight call does not invoke onSelect.
        renderPick(layout)
    }

    /**
     * Clears before drawing, so switching segments never stacks both bodies; index 0 draws the
     * picker and any other index draws the hide list.
     */
    fun renderSwitchedSection(layout: LinearLayout, renderPick: (LinearLayout) -> Unit, renderExclude: (LinearLayout) -> Unit, index: Int) { layout.removeAllViews(); if (index == 0) renderPick(layout) else renderExclude(layout) }

    fun buildActionRow(context: Context, parent: LinearLayout, px: (Int) -> Int, onApply: () -> Unit, onClear: () -> Unit, onClose: () -> Unit) {
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.HORIZONTAL)
        layout.setPadding(0, px(4), 0, 0)
        // Three equal-weight buttons in fixed order: apply, clear force, close.
        for ((s, function) in listOf("적용" to onApply, "강제 끄기" to onClear, "닫기" to onClose)) {
            val button = Button(context)
            button.setText(s)
            button.setLayoutParams(buildButtonParams())
            button.setOnClickListener { view -> invokeAction(function, view) }
            layout.addView(button)
        }
        parent.addView(layout)
    }

    /** 배너 패널 — 롤링리스트(id → type)를 배너 type 목록에 맞춰 강제 선택/숨김. */
    fun buildBannerPanel(context: Context, parent: LinearLayout, dialog: BottomSheetDialog, px: (Int) -> Int) {
        val s = DebugAdConfig.getForcedBannerType()
        val s1 = DebugAdConfig.getForcedBannerUnit()
        val set = DebugAdConfig.getExcludedBanner()
        val handler = BannerIdHandler.getInstance()
        // Any exception while reading the handler gives an empty list, so the panel still draws
        // with placeholder rows only.
        val list2: List<Pair<String, String>> = runCatching {
            val collection = ArrayList<Pair<String, String>>()
            for (s2 in handler.mRollingList) {
                val s3 = handler.adData.keyset?.get(s2)?.type
                // Ids without a keyset entry or type are dropped, so they appear neither as pick
                // rows nor as hide entries.
                if (s3 != null) collection.add(s2 to s3)
            }
            collection
        }.getOrDefault(emptyList())
        val map = LinkedHashMap<String, ArrayList<String>>()
        // Groups rolling-list ids by type, keeping the rolling order within each type.
        for (pair in list2) map.getOrPut(pair.second) { ArrayList() }.add(pair.first)
        val list3 = ArrayList<PickRow>()
        // Rows follow BannerManager.adTypeNames order; rolling-list types missing from that list
        // get no pick row.
        for (s2 in BannerManager.adTypeNames) {
            val collection = map[s2]
            if (collection != null && collection.isNotEmpty()) {
                // Each live id becomes a tinted row labelled like "admob  [b7]", with keys
                // resolved from the keyset.
                for (s3 in collection) list3.add(PickRow(s2, s3, "$s2  [$s3]", loadBannerKeyMap(handler, s3), true))
            } else list3.add(PickRow(s2, "", s2, emptyMap(), false))
        }
        val builder = StringBuilder()
        builder.append(if (s.length == 0) "현재: 강제 없음 (CMS 롤링 동작)" else "현재: $s")
        // As in the full-screen panel, the unit is appended only when a type is forced.
        if (s.length > 0 && s1.length > 0) builder.append(" [$s1]")
        buildStatusSection(context, parent, px, builder.append("  ·  녹색 = bannerQueue 유닛").toString(), set.size, { layout -> buildBannerPickSection(context, dialog, px, list3, s, s1, layout) }, { layout -> buildBannerExcludeSection(context, dialog, px, list2, set, layout) })
    }

    /** 전면 type 별 기본 key 이름. */
    val keyNamesByType: Map<String, List<String>> = mapOf(
        "admob" to listOf("ad_unit_id"),
        "admob_interstitial" to listOf("ad_unit_id"),
        "exelbid_native_full" to listOf("ad_unit_id", "mediation_key", "adfit_unit_id"),
        "exelbid_mrec_full" to listOf("ad_unit_id", "mediation_key", "adfit_unit_id", "digi_app_id", "digi_unit_id"),
        "pubmatic_native_full" to listOf("ad_unit_id"),
        "pubmatic_mrec_full" to listOf("ad_unit_id"),
        "pubmatic_mrec_320x480" to listOf("ad_unit_id"),
        "pubmatic_interstitial" to listOf("ad_unit_id", "profile_id"),
        "adpie3_native_full" to listOf("media_id", "unit_id"),
        "adpie_mrec_full" to listOf("media_id", "unit_id"),
        "adpie_interstitial" to listOf("media_id", "unit_id"),
        "pubnative_mrec_full" to listOf("app_token", "zone_id"),
        "pubnative_native_full" to listOf("app_token", "zone_id"),
        "taboola_mrec_320x480" to listOf("publisher_key", "ad_unit_id"),
        "coupang_native_full_v2" to listOf("widget_id", "coupang_affiliate_id", "coupang_sub_id"),
        "coupang_banner_full_v2" to listOf("widget_id", "coupang_affiliate_id", "coupang_sub_id"),
        "coupang_interstitial_v2" to listOf("widget_id", "coupang_affiliate_id", "coupang_sub_id"),
        "inmobi_native_full" to listOf("placement_id", "inmobi_app_id"),
        "inmobi_banner_full" to listOf("placement_id", "inmobi_app_id"),
        "inmobi_interstitial" to listOf("placement_id", "inmobi_app_id"),
        "yandex_new_native_full" to listOf("ad_unit_id"),
        "yandex_new_mrec_full" to listOf("yandex_banner_unit_id"),
        "yandex_interstitial" to listOf("yandex_interstitial_unit_id"),
        "adpopcorn2_native_full" to listOf("ad_unit_id"),
        "adpopcorn_mrec_full" to listOf("ad_unit_id"),
        "adpopcorn_interstitial" to listOf("ad_unit_id"),
        "adpopcorn_interstitial_video" to listOf("ad_unit_id"),
        "adpopcorn_video_mix" to listOf("ad_unit_id"),
        "pangle_native_full" to listOf("pangle_app_id", "pangle_native_placement_id"),
        "pangle_mrec_full" to listOf("pangle_app_id", "pangle_native_placement_id"),
        "pangle_interstitial" to listOf("pangle_app_id", "pangle_interstitial_placement_id"),
        "pangle_medi_native_full2" to listOf("pangle_medi_app_id", "pangle_medi_native_placement_id"),
        "pangle_medi_mrec_full2" to listOf("pangle_medi_app_id", "pangle_medi_native_placement_id"),
        "pangle_medi_interstitial2" to listOf("pangle_medi_app_id", "pangle_medi_interstitial_placement_id"),
        "tappx_mrec_full" to listOf("ad_unit_id"),
        "tappx_interstitial" to listOf("tappx_interstitial_app_key"),
        "mintegral_native_full" to listOf("app_id", "app_key", "placement_id", "unit_id"),
        "mintegral_mrec_full" to listOf("app_id", "app_key", "placement_id", "unit_id"),
        "line_mrec_full" to listOf("line_app_key", "line_banner_key"),
        "mobilefuse_mrec_full" to listOf("mobilefuse_banner_key"),
        "mobilefuse_interstitial" to listOf("ad_unit_id"),
        "dt_mrec_full" to listOf("dt_app_id", "dt_mrec_unit_id"),
        "dt_interstitial_v2" to listOf("dt_app_id", "dt_interstitial_unit_id"),
        "aps_interstitial" to listOf("aps_app_id", "unit_id"),
        "aps_mrec_full" to listOf("aps_app_id", "unit_id"),
        "adfit_interstitial" to listOf("ad_unit_id"),
        "adfit_mrec_full" to listOf("ad_unit_id"),
        "new_cubid_interstitial" to listOf("media_id", "placement_id"),
        "lorrera_native_full" to listOf("lorrera_native_unit_id"),
        "lorrera_interstitial" to listOf("lorrera_interstitial_unit_id"),
        "cauly_interstitial" to listOf("cauly_app_code"),
        "zmaticoo_interstitial" to listOf("app_id", "unit_id"),
        "adman_interstitial" to listOf("man_keys"),
        "liftoff_interstitial" to listOf("liftoff_app_id", "liftoff_placement_id"),
        "chartboost_interstitial" to listOf("cb_app_id", "chartboost_interstitial_placement"),
        "chartboost_mrec_full" to listOf("cb_app_id", "chartboost_mrec_placement")
    )

    /** 검색 + 라디오 목록 + key/value 편집 + 적용/강제 끄기/닫기 (전면·배너 공용).
     *  초기 선택: type·instance·keyset 일치 → type·instance 일치 → type 일치 순. */
    fun buildKeyValuePicker(context: Context, parent: LinearLayout, dialog: BottomSheetDialog, px: (Int) -> Int, rows: List<PickRow>, keyNames: Map<String, List<String>>, currentType: String, currentInstance: String, savedKv: Map<String, String>, onApply: (PickRow, Map<String, String>) -> Unit, onClear: () -> Unit) {
        // Initial selection example: with saved type "admob", instance "main" and keys {k=v}, the
        // first row matching all three wins; if none matches, the first row with that type and
        // instance; if none, the first row with that type.
        var row: PickRow? = rows.firstOrNull { it.type == currentType && it.instance == currentInstance && it.keys == savedKv }
        if (row == null) row = rows.firstOrNull { it.type == currentType && it.instance == currentInstance }
        if (row == null) row = rows.firstOrNull { it.type == currentType }
        // Single-element array, so the radio listeners and the apply lambda share and update the
        // same selection.
        val rows1 = arrayOf<PickRow?>(row)
        val ref = Ref.ObjectRef<(Map<String, String>) -> Unit>()
        // The Ref starts as a no-op because the radio listeners are created before the key/value
        // section exists; it is replaced once that section is built below.
        ref.element = { map -> ignoreMap(map) }
        val view = EditText(context)
        view.setHint("검색 (예: admob, mrec, native, 유닛명)")
        view.setInputType(InputType.TYPE_CLASS_TEXT)
        view.setSingleLine(true)
        view.setTextSize(13.0f)
        parent.addView(view)
        val group = RadioGroup(context)
        val view1 = ScrollView(context)
        view1.layoutParams = getWrapParams()
        view1.addView(group)
        parent.addView(view1)
        // The first fill uses an empty query, so every row is shown.
        populateRadioGroup(group, rows, context, rows1, ref, keyNames, "")
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Null text is treated as empty, which shows all rows again.
            override fun afterTextChanged(s: Editable?) { filterPickRows(group, rows, context, rows1, ref, keyNames, s?.toString() ?: "") }
        })
        // Saved values win; if none are saved, the selected row's keys are used.
        val map: Map<String, String> = if (savedKv.isEmpty()) { row?.keys ?: emptyMap() } else savedKv
        // If both are empty, the current type's default key names are used. An empty current type
        // yields an empty map, which fillKeyValueRows turns into one "ad_unit_id" line.
        val pair = buildKvSection(context, parent, px, if (map.isEmpty()) { if (currentType.length == 0) emptyMap() else buildDefaultKeys(keyNames, currentType) } else map)
        val function = pair.first
        val function1 = pair.second
        // From here on, tapping a radio row refills the key/value lines.
        ref.element = function
        // The apply lambda reads the lines at tap time through function1.
        buildActionRow(context, parent, px, { applySelectedRow(rows1, context, onApply, function1, dialog) }, { runAndDismiss(onClear, dialog) }, { dismissOnly(dialog) })
    }

    /** type 의 기본 key 이름들을 빈 값으로 채운 맵 (목록이 없으면 "ad_unit_id"). */
    fun buildDefaultKeys(map: Map<String, List<String>>, type: String): Map<String, String> {
        val list = map[type]
        val iterable: List<String> = list ?: listOf("ad_unit_id")
        val map1 = LinkedHashMap<String, String>()
        // Example: "adpie_interstitial" in keyNamesByType gives {media_id="", unit_id=""}, and a
        // type absent from the map gives {ad_unit_id=""}, in list order.
        for (o in iterable) { map1.put(o, "") }
        return map1
    }

    /** 부스트 오버라이드 편집 섹션(적용/해제: app_id/placement/ecpm). */
    fun buildPangleOverrideSection(context: Context, parent: LinearLayout, px: (Int) -> Int) {
        // Current override values prefill the fields; missing keys give empty fields.
        val map = PangleBoost.getOverride()
        parent.addView(createCaptionView(context, px, "팽글부스트 오버라이드 — 빈 칸은 서버 keyset/실측값 사용, 적용은 다음 사이클부터"))
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.VERTICAL)
        val view = ScrollView(context)
        view.layoutParams = getWrapParams()
        view.addView(layout)
        parent.addView(view)
        val s = map["pangle_medi_app_id"]
        val text = addLabeledEditText(layout, context, px, "pangle_medi_app_id", s ?: "")
        val s1 = map["pangle_medi_placement_id"]
        val text1 = addLabeledEditText(layout, context, px, "pangle_medi_placement_id (배너)", s1 ?: "")
        val s2 = map["pangle_medi_native_placement_id"]
        val text2 = addLabeledEditText(layout, context, px, "pangle_medi_native_placement_id (네이티브 — 현재 편성 제외)", s2 ?: "")
        val s3 = map["ecpm"]
        // The last field uses the numeric input type for the eCPM value.
        val text3 = addLabeledEditText(layout, context, px, "강제 eCPM — 게이트 비교값 오버라이드 (예: 3.5)", s3 ?: "", true)
        val layout1 = LinearLayout(context)
        layout1.setOrientation(LinearLayout.HORIZONTAL)
        layout1.setPadding(0, px(6), 0, 0)
        val button = Button(context)
        button.setText("적용")
        button.setLayoutParams(buildButtonParams())
        // Both buttons capture the four fields and read or blank them when tapped.
        button.setOnClickListener { view1 -> applyPangleOverride(text, text1, text2, text3, context, view1) }
        layout1.addView(button)
        val button1 = Button(context)
        button1.setText("해제")
        button1.setLayoutParams(buildButtonParams())
        button1.setOnClickListener { view1 -> clearPangleOverride(text, text1, text2, text3, context, view1) }
        layout1.addView(button1)
        parent.addView(layout1)
    }

    fun addSegmentRow(context: Context, parent: LinearLayout, px: (Int) -> Int, labels: List<String>, onSelect: (Int) -> Unit): (Int) -> Unit {
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.HORIZONTAL)
        layout.setPadding(0, px(4), 0, px(2))
        val list = ArrayList<Button>()
        // Equal-weight buttons; setAllCaps(false) keeps labels as written.
        for (s in labels) { val button = Button(context); button.setText(s); button.setTextSize(13.0f); button.setAllCaps(false); button.setLayoutParams(buildButtonParams()); list.add(button) }
        for ((i, view) in list.withIndex()) { view.setOnClickListener { view1 -> onSegmentClick(i, onSelect, list, view1) }; layout.addView(view) }
        parent.addView(layout)
        // The returned function highlights an index without calling onSelect; callers use it to
        // show the initial state.
        return { i -> highlightSelected(list, i) }
    }

    fun showDebugDialog(context: Context) {
        val density = context.getResources().getDisplayMetrics().density
        // The sheet height is 85% of the screen height, truncated: a 2400 px high screen gives
        // 2040.
        val i = (context.getResources().getDisplayMetrics().heightPixels * 0.85f).toInt()
        val dialog = BottomSheetDialog(context)
        // The sheet cannot be dragged, skips the collapsed state and peeks at the full height, so
        // it stays open until a button closes it.
        dialog.getBehavior().setDraggable(false)
        dialog.getBehavior().setSkipCollapsed(true)
        dialog.getBehavior().setPeekHeight(i)
        dialog.getBehavior().setState(3)  // STATE_EXPANDED — 처음부터 최대높이로 펼쳐짐
        val window = dialog.getWindow()
        if (window != null) {
            window.setSoftInputMode(32)
        }
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.VERTICAL)
        // Padding of 16/12/16/8 dp, converted with the same truncating density scale.
        layout.setPadding(scaleByDensity(density, 16), scaleByDensity(density, 12), scaleByDensity(density, 16), scaleByDensity(density, 8))
        // 상단: 제목 + "공용 설정" 접이식 토글 버튼.
        val layout1 = LinearLayout(context)
        layout1.setOrientation(LinearLayout.HORIZONTAL)
        layout1.setGravity(Gravity.CENTER_VERTICAL)
        val view = TextView(context)
        view.setText("🐞 광고 강제 설정")
        view.setTextSize(17.0f)
        view.setTypeface(view.getTypeface(), Typeface.BOLD)
        view.setLayoutParams(buildButtonParams())
        layout1.addView(view)
        val layout2 = LinearLayout(context)
        layout2.setOrientation(LinearLayout.VERTICAL)
        // The shared settings start hidden, matching the "▸" label on the toggle button.
        layout2.setVisibility(View.GONE)
        val button = Button(context)
        button.setText("⚙ 공용 설정 ▸")
        button.setTextSize(12.0f)
        button.setAllCaps(false)
        button.setOnClickListener { view1 -> toggleSettingsVisibility(layout2, button, view1) }
        layout1.addView(button)
        layout.addView(layout1)
        // 공용 설정 영역 — 기본 숨김
        buildDebugToggles(context, layout2, dialog, { dpScaled(density, it) })
        layout.addView(layout2)
        // 3탭(배너광고/전면광고/부스트) — 탭 전환 시 아래 콘텐츠를 다시 그린다.
        val layout3 = LinearLayout(context)
        layout3.setOrientation(LinearLayout.VERTICAL)
        layout3.setLayoutParams(getWrapParams())
        // Highlights the banner tab without calling onSelect.
        addSegmentRow(context, layout, { dpScaled(density, it) }, listOf("배너광고", "전면광고", "부스트"), { i1 -> renderTabContent(layout3, context, dialog, density, i1) })(0)
        layout.addView(layout3)
        // Draws the banner panel directly, so the first content matches the highlighted tab.
        buildBannerPanel(context, layout3, dialog, { dpScaled(density, it) })
        // The content height is fixed to the same 85% value used for the peek height.
        dialog.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i))
        dialog.show()
    }

    fun buildDebugToggles(context: Context, box: LinearLayout, dialog: BottomSheetDialog, px: (Int) -> Int) {
        val box1 = CheckBox(context)
        box1.setText("Firebase 이벤트 로그 오버레이 (리스트)")
        box1.setTextSize(13.0f)
        // Each checkbox reflects the stored flag when the sheet opens, and its listener stores
        // each change at once.
        box1.isChecked = DebugAdConfig.isLogEventsEnabled()
        box1.setOnCheckedChangeListener { button2, z -> onFirebaseLogToggle(context, button2, z) }
        box.addView(box1)
        val box2 = CheckBox(context)
        box2.setText("전면 로딩 상태 오버레이 (try/loaded/fail)")
        box2.setTextSize(13.0f)
        box2.isChecked = DebugAdConfig.isLogFullStateEnabled()
        box2.setOnCheckedChangeListener { button2, z -> onLoadStateToggle(context, button2, z) }
        box.addView(box2)
        val box3 = CheckBox(context)
        box3.setText("광고 배경 반투명 (전면+배너, 영역 확인)")
        box3.setTextSize(13.0f)
        box3.isChecked = DebugAdConfig.isTranslucentAdBgEnabled()
        box3.setOnCheckedChangeListener { button2, z -> onBannerTransparentToggle(button2, z) }
        box.addView(box3)
        // AdMob 띠배너 목업 강제 선택 — "" 이면 RC 값을 따른다.
        val textView = TextView(context)
        // The RC mockup flag is read once, when the section is built.
        textView.setText("AdMob 띠배너 목업 (RC 현재값: " + (if (AdmobNativeMockup.fetchRemoteV2Flag()) "v2" else "v1") + ")")
        textView.setTextSize(13.0f)
        box.addView(textView)
        val group = RadioGroup(context)
        group.setOrientation(LinearLayout.HORIZONTAL)
        val list = listOf("" to "RC 따름", "v1" to "v1 원안", "v2" to "v2 목업")
        val s = DebugAdConfig.getForcedAdmobNativeMockup()
        // Each radio's tag holds the value to store; the one matching the saved value starts
        // checked, and a saved value outside these three leaves none checked.
        for (pair in list) { val s1 = pair.first; val s2 = pair.second; val button = RadioButton(context); button.setId(View.generateViewId()); button.setText(s2); button.setTextSize(12.0f); button.setTag(s1); button.setChecked((s1 == s)); group.addView(button) }
        // The listener is attached after the initial checks, so prefilling does not write back to
        // DebugAdConfig.
        group.setOnCheckedChangeListener { group1, i -> onMixChanged(group1, i) }
        box.addView(group)
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.HORIZONTAL)
        val button = Button(context)
        button.setText("AD INFO 끄기")
        button.setTextSize(12.0f)
        button.setAllCaps(false)
        button.setLayoutParams(buildButtonParams())
        button.setOnClickListener { view -> disableAdInfoOverlay(context, dialog, view) }
        layout.addView(button)
        val button1 = Button(context)
        button1.setText("이벤트 강제 전송")
        button1.setTextSize(12.0f)
        button1.setAllCaps(false)
        button1.setLayoutParams(buildButtonParams())
        // The button passes its own label, so it can be restored after the upload finishes.
        button1.setOnClickListener { view -> startEventUpload(button1, "이벤트 강제 전송", context, view) }
        layout.addView(button1)
        box.addView(layout)
    }

    /** 가로 가중치 1(width 0) · 세로 wrap. */
    fun buildButtonParams(): LinearLayout.LayoutParams { return LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f) }

    fun showWaterfallPanel(context: Context, parent: LinearLayout, dialog: BottomSheetDialog, px: (Int) -> Int) {
        // A loading caption is shown while fetching; it also serves as the marker that
        // onWaterfallLoaded checks before drawing.
        val view = createCaptionView(context, px, "RC waterfall 불러오는 중...", 13.0f)
        parent.addView(view)
        fetchRemoteConfig(context) { list -> onWaterfallLoaded(dialog, view, parent, context, px, list) }
    }

    /** key/value 편집 섹션. 반환: (맵으로 행 다시 채우기, 현재 행 읽기). */
    fun buildKvSection(context: Context, parent: LinearLayout, px: (Int) -> Int, initial: Map<String, String>): Pair<(Map<String, String>) -> Unit, () -> Map<String, String>> {
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.VERTICAL)
        val layout1 = LinearLayout(context)
        layout1.setOrientation(LinearLayout.HORIZONTAL)
        layout1.setGravity(Gravity.CENTER_VERTICAL)
        layout1.setPadding(0, px(6), 0, 0)
        val view = TextView(context)
        view.setText("Key / Value")
        view.setTextSize(13.0f)
        view.setTypeface(view.getTypeface(), Typeface.BOLD)
        view.setLayoutParams(buildButtonParams())
        layout1.addView(view)
        parent.addView(layout1)
        // A header row with the title and a plus button, then the container holding the key/value
        // lines.
        parent.addView(layout)
        // Initial lines come from the map; an empty map gives one "ad_unit_id" line.
        fillKeyValueRows(layout, context, px, initial)
        val button = Button(context)
        button.setText("＋")
        button.setTextSize(13.0f)
        button.setMinWidth(0)
        button.setMinimumWidth(0)
        button.setPadding(px(10), 0, px(10), 0)
        // Fixed 32 dp height, so the plus button stays compact next to the header title.
        button.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px(32)))
        button.setOnClickListener { view -> addEmptyKeyValueRow(context, layout, px, view) }
        layout1.addView(button)
        // The first function replaces all lines from a map, and the second reads the current lines
        // as an ordered map.
        return Pair<(Map<String, String>) -> Unit, () -> Map<String, String>>({ map -> rebuildKeyValueRows(layout, context, px, map) }, { readKeyValueRows(layout) })
    }

    fun fetchRemoteConfig(context: Context, callback: (List<FirebaseOpenAdConfig.KeysetModel>) -> Unit) {
        val instance = FirebaseRemoteConfig.getInstance()
        // Settings are built with no options changed and applied before the fetch.
        val settings = FirebaseRemoteConfigSettings.Builder().build()
        instance.setConfigSettingsAsync(settings)
        // The completion listener fires on success and on failure alike, so the callback always
        // runs once the fetch settles.
        instance.fetchAndActivate().addOnCompleteListener { task2 -> onRemoteConfigLoaded(callback, context, instance, task2) }
    }

}
