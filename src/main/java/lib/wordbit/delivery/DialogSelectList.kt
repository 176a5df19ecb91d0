/*
 * A dialog that shows the units of one category as radio-button rows, each labelled with the unit
 * name followed by a coloured "(count)". It is created through newInstance, which stores
 * categoryCode, categoryName and unitCode as arguments. onCreateView sets up the binding, and
 * onViewCreated then reads the arguments, applies the theme colours and calls initList, which
 * needs that binding. Each row is inflated separately, so the rows' radio buttons are not in a
 * real RadioGroup; radioGroup plus a change listener keeps only one checked. Tapping a row closes
 * the dialog, and only a tap on a row other than the initially selected one reports that row's
 * unit_code through onDismiss.
 */
package lib.wordbit.delivery

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.DeliveryDataManager
import lib.wordbit.databinding.DialogSelectListBinding
import lib.wordbit.databinding.LayoutUnitDialogListItemBinding
import lib.wordbit.utils.Util

class DialogSelectList : BaseCoreDialogFragment() {

    // 선택된 항목의 unit_code를 전달하는 콜백
    var onDismiss: ((Int) -> Unit)? = null


    // 리스너 등록 함수
    fun addDismissListener(onDismiss: (Int) -> Unit) {
        this.onDismiss = onDismiss
    }

    lateinit var binding: DialogSelectListBinding

    // 선택된 항목의 인덱스 정보를 저장하기 위한 변수
    var startIndex = -1

    // 라디오 버튼들을 담아둘 리스트
    val radioGroup = ArrayList<RadioButton>()

    val RUNIO: CoroutineDispatcher = Dispatchers.IO

    /**
    * 리스트의 데이터 셋에 따라서 목록을 초기화 시켜 줍니다.
    */
    fun initList(categoryCode: Int, unitCode: Int){
        // 리스트 호출
        val list = DeliveryDataManager.instance.getDataManager().getUnitList(categoryCode)
        // One row is inflated per unit; a null list adds no rows, but the loading bar is still
        // hidden and the empty container shown.
        list?.forEachIndexed { i, item ->
            val ivBinding = LayoutUnitDialogListItemBinding.inflate(this.layoutInflater).also {

                //data 셋이 있는 경우
                list.getOrNull(i)?.also { lib ->
                    //Data 셋의 클릭 이벤트 추가
                    it.root.onThrottleClick() { _ ->

                        if(!it.radioBtn.isChecked){
                            it.radioBtn.isChecked = true
                        }
                        // Tapping the row that was selected on open only closes the dialog,
                        // without a callback.
                        if(startIndex != i){
                            list.getOrNull(i)?.let {
                                val code = it["unit_code"]
                                code?.toIntOrNull()?.let { intCode ->
                                    onDismiss?.invoke(intCode)
                                }
                            }
                        }

                        // Every row tap closes the dialog, whether or not a new unit was chosen.
                        this.dismiss()
                    }

                    // 아이템에 스팬 추가
                    val item1: String = "  (${lib["unit_count"]})"
                    // The span starts right after the name, for example: name "Verbs" (5) and
                    // count 12 give item1 "  (12)" (6), so characters 5 to 11 are coloured.
                    val len1: Int = lib["unit_name"]?.length ?:1
                    val item2 = item1.length

                    // 전시할 최종 텍스트 생성
                    val sb = SpannableStringBuilder(lib["unit_name"] + item1);

                    // If setSpan throws, the exception is swallowed and this row's title is left
                    // unset.
                    try {
                        // 스팬 설정
                        sb.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.search_background_search_icon_pre,null)),
                            len1,
                            (item2+len1),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // 텍스트 출력
                        it.txtTitle.text = sb;

                    }catch (e : Exception){

                    }
                    // radio아이템의 상태변경 감지.
                    radioGroup.add(it.radioBtn)

                    // 선택된 항목 외의 라디오 버튼은 해제
                    it.radioBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                        if(isChecked){
                            // Unchecking the other buttons also fires their listeners, but with
                            // isChecked false, so it does not recurse.
                            radioGroup.forEach {
                                if(it != buttonView) it.isChecked = false
                            }
                        }
                    }

                    // 만약 데이터 셋 array안에 선택된 값이  UI에 표시된 값과 일치한다면 선택
                    val code = lib["unit_code"]
                    // The listener is attached before this check, so checking the initial row also
                    // clears any earlier checked button.
                    if(code?.toInt() == unitCode){
                        startIndex = i
                        it.radioBtn.isChecked = true
                    }
                }
            }

            binding.containerSelection.addView(ivBinding.root)
            // 마지막 항목은 구분선 제거
            if(i == (list.size-1)) {
                ivBinding.underline.visibility = View.GONE
            }
        }


        // 로딩 중 숨기고 로딩 완료된 리스트 전시
        binding.loadingProgressBar.visibility = View.GONE
        // The rows are all added synchronously above, so the list is shown complete.
        binding.containerSelection.visibility = View.VISIBLE
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Util.applyLanguage(context, AppManager.instance.constants.languageCode)

        binding = DialogSelectListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 타이틀 설정
        binding.textTitle.text = arguments?.getString("categoryName")
            applyTheme()

        // 리스트 초기화
        val categoryCode = arguments?.getInt("categoryCode")
        val unitCode = arguments?.getInt("unitCode")

        // Bundle.getInt returns 0 for a missing key, so these are null only when the arguments
        // bundle itself is absent.
        if(categoryCode != null && unitCode != null)
            initList(categoryCode, unitCode)

        // 닫기 버튼
        binding.btnClose.onThrottleClick {
            dismiss()
        }
    }

    private fun applyTheme() {
        // 타이틀, 로딩바, 닫기 버튼에만 색상 적용
        binding.layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        binding.loadingProgressBar.indeterminateTintList = ColorStateList.valueOf(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(binding.btnClose)

    }


    companion object {
        /**
         * The arguments bundle carries the category and the currently selected unit, and
         * onViewCreated reads them back under the same keys.
         */
        fun newInstance(categoryCode:Int, categoryName:String, unitCode: Int) = DialogSelectList().apply {
            arguments = bundleOf("categoryCode" to categoryCode, "categoryName" to categoryName, "unitCode" to unitCode)
        }
    }

    // 선택된 위치와 목록을 함께 담는 데이터
    data class ListData(var selectedIndex: Int, var list: List<ListItem>)

    data class ListItem(var imgRes: Int, var txtTitle: String, var txtContent: String)
}
