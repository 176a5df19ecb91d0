/*
 * Turns one exam record into display data on an ItemDataExam. parseExamData is the entry point. It
 * binds the item and copies the choices, info, translation and result index. It then runs the
 * builders, each of which writes one field: pageLines, examples, spannableSource or
 * spannableResult. The two spannable builders join sections separated by blank lines, then cover
 * each "#label#" marker with an image through applyPanelSpan. The builders read examData, which
 * only parseExamData assigns, so it must run first.
 */
package lib.wordbit.data.data3

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan

import lib.page.core.BaseApplication2
import lib.page.core.util.Utils
import lib.wordbit.R
import lib.wordbit.utils.TagsHandler

class ItemDataExamParser (data: String) : BaseItemParser(data) {

    /**
     * Reading this before parseExamData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var examData : ItemDataExam
    private fun buildHighlightedPosList(column: String ){

        // The exam_type column also gives the number of choices; with 0 or less the loop is
        // skipped and pageLines gets one empty string.
        val count = this.getIntColumn("exam_type")
        val list  = ArrayList<String>()
        val s = StringBuffer("")
        for (i in 1..count){
            // Marks the correct choice, and all choices end up in a single list entry. For
            // example, with 3 choices and result 2 the text is pos1, then pos2 in background tags
            // followed by the smaller grey answer label, then pos3, one per line with no trailing
            // newline.
            if(i == examData.result){
                val span = "<bg:#AAE1C2>${this.getStringColumn("pos${i}")}</bg>  <fg:#9B9B9B><fs:0.8>${BaseApplication2.getAppContext().getString(R.string.exam_answer_str)}</fs></fg>"
                s.append(span)
            }else{
                s.append(this.getStringColumn("pos${i}"))
            }
            if(i != count){
                s.append("\n")
            }
        }

        list.add(s.toString())
        (itemData as ItemDataExam).pageLines = list

    }


    private fun setNumberColumn(column: String) {
        val data = itemData
        data?.translations = this.parseStringList(column);
    }

    fun buildPlainPosList(column: String) {
        val count = this.getIntColumn("exam_type")
        val list  = ArrayList<String>()
        val s = StringBuffer("")
        for (i in 1..count){
            if(i == examData.result){
                // Same layout as buildHighlightedPosList but without tags: the answer label
                // follows the correct choice after a space, and the joined text becomes the only
                // entry of examples.
                val span = "${this.getStringColumn("pos${i}")} ${BaseApplication2.getAppContext().getString(R.string.exam_answer_str)}"
                s.append(span)
            }else{
                s.append(this.getStringColumn("pos${i}"))
            }
            if(i != count){
                s.append("\n")
            }
        }
        list.add(s.toString())
        val data = itemData
        data?.examples = list;
    }



    fun buildInfoSpannable(column: String) {
        val context = BaseApplication2.getAppContext()
        val  note = this.getStringColumn("note")
        val  info = this.getStringColumn("info")
        val  category = this.getStringColumn("category")
        val  translate = this.getStringColumn("translate")


        val rawExamType = "#${context.getString(R.string.exam_type)}#"
        val rawCommentary = "#${context.getString(R.string.exam_comementary)}#"
        val rawVocabulary = "#${context.getString(R.string.exam_vocabulary)}#"
        val rawTranslate = "#${context.getString(R.string.exam_translate)}#"

        val str = StringBuffer("")
        // Sections come in the order category, note, info, translate. Each is its marker, a blank
        // line, the tag-converted text and a blank line, except that translate gets no trailing
        // blank line. An empty or null column drops both its section and its marker.
        if(category!=null && category.isNotEmpty()){
            str.append("$rawExamType\n\n")
            str.append("${TagsHandler.convertTags(category)}\n\n")
        }
        if(note!=null && note.isNotEmpty()){
            str.append("$rawCommentary\n\n")
            str.append("${TagsHandler.convertTags(note)}\n\n")
        }

        if(info!=null && info.isNotEmpty()){
            str.append("$rawVocabulary\n\n")
            str.append("${TagsHandler.convertTags(info)}\n\n")
        }

        if(translate!=null && translate.isNotEmpty()){
            str.append("$rawTranslate\n\n")
            str.append(TagsHandler.convertTags(translate))
        }

        val rawText =str.toString()
        // The builder starts from the same text as rawText, so offsets found in rawText point at
        // the same characters in the builder.
        val result = SpannableStringBuilder(str.toString())


        // Each condition repeats the one used while building, so a marker is looked for only when
        // its section was written.
        if(category!=null && category.isNotEmpty()) {
            applyPanelSpan(result, rawExamType, rawText)
        }

        if(note!=null && note.isNotEmpty()){
            applyPanelSpan(result, rawCommentary, rawText)
        }

        if(info!=null && info.isNotEmpty()){
            applyPanelSpan(result, rawVocabulary, rawText)
        }

        if(translate!=null && translate.isNotEmpty()){
            applyPanelSpan(result, rawTranslate, rawText)
        }

        (itemData as ItemDataExam).updateSpannableSource(result)
    }

    fun buildQuestionSpannable() {
            val context = BaseApplication2.getAppContext()
            val note = this.getStringColumn("note")
            val info = this.getStringColumn("info")
            val category = this.getStringColumn("category")
            val translate = this.getStringColumn("translate")


            val rawCommentary = "#${context.getString(R.string.exam_comementary)}#"
            val rawVocabulary = "#${context.getString(R.string.exam_vocabulary)}#"
            val rawTranslate = "#${context.getString(R.string.exam_translate)}#"
            val rawQuestion = "#${context.getString(R.string.exam_question)}#"


            val str = StringBuffer("")
            // Unlike buildInfoSpannable, the category text here has no marker and gets no panel
            // image.
            if (category != null && category.isNotEmpty()) {
                str.append("${TagsHandler.convertTags(category)}\n\n")
            }
            if (note != null && note.isNotEmpty()) {
                str.append("$rawCommentary\n\n")
                str.append("${TagsHandler.convertTags(note)}\n\n")
            }

            if (info != null && info.isNotEmpty()) {
                str.append("$rawVocabulary\n\n")
                str.append("${TagsHandler.convertTags(info)}\n\n")
            }

            if (translate != null && translate.isNotEmpty()) {
                str.append("$rawTranslate\n\n")
                str.append("${TagsHandler.convertTags(translate)}\n\n")
            }

            // The question marker is always added, so even a record with no other sections gets
            // one panel.
            str.append("$rawQuestion\n\n")
            // If the cast or the tag conversion throws, the error is only printed and the text
            // ends after the question marker.
            try {
                str.append(
                    TagsHandler
                        .convertTags((itemData as ItemDataExam).mainContent)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val rawText = str.toString()
            val result = SpannableStringBuilder(str.toString())

            if (note != null && note.isNotEmpty()) {
                applyPanelSpan(result, rawCommentary, rawText)
            }

            if (info != null && info.isNotEmpty()) {
                applyPanelSpan(result, rawVocabulary, rawText)
            }

            if (translate != null && translate.isNotEmpty()) {
                applyPanelSpan(result, rawTranslate, rawText)
            }

            applyPanelSpan(result, rawQuestion, rawText)

            (itemData as ItemDataExam).spannableResult = result
        }


    fun parseExamData(itemData : ItemData3) {
        this.itemData = itemData
        this.examData = this.itemData as ItemDataExam
        // Sets the choice count used by the posList loop below and by both list builders.
        this.examData.examType = this.getIntColumn("exam_type")
        // pos1 to pos5 are read regardless of examType, while posList holds only the first
        // examType choices.
        this.examData.pos1 = this.getStringColumn("pos1")
        this.examData.pos2 = this.getStringColumn("pos2")
        this.examData.pos3 = this.getStringColumn("pos3")
        this.examData.pos4 = this.getStringColumn("pos4")
        this.examData.pos5 = this.getStringColumn("pos5")

        for (i in 1..this.examData.examType){
            this.examData.posList.add( this.getStringColumn("pos${i}"))
        }
        this.examData.info = this.getStringColumn("info")
        this.examData.translate = this.getStringColumn("translate")
        this.examData.result = this.getIntColumn("result")
        // answer is the text of the choice at the result index; for example, result 3 reads column
        // pos3.
        this.examData.answer = this.getStringColumn("pos${this.examData.result}")


        // result is set above before these builders run, because both list builders compare each
        // choice index against it.
        this.applyTitleColumn("c")
        buildHighlightedPosList( "e")
        buildPlainPosList("e")
        buildInfoSpannable("note")
        setNumberColumn("h")
        buildQuestionSpannable()
    }

    // Covers the "#label#" marker in data with an image of the label drawn on a box background.
    fun applyPanelSpan(builder: SpannableStringBuilder, panelText: String, data: String) {
        val context = BaseApplication2.getAppContext()
        val bitmap = Utils.writeOnVectorDrawable(R.drawable.exam_category_box_bg, panelText.replace("#",""), 30)
        // lastIndexOf takes the final occurrence, so if the marker text also appears later in the
        // content, that later occurrence is covered instead of the header.
        val idx = data.lastIndexOf(panelText)
        val end = idx + panelText.length
        // The bitmap is forced non-null before the index check, so a failed render throws even
        // when the marker is absent.
        val span = ImageSpan(context, bitmap!!)
        if(idx != -1){
            builder.setSpan(span, idx, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
