/*
 * Fills the word-detail panel and the "others" panel on the right side of a quiz result block.
 * bind() must run first: it takes the views from ResultBlock3's binding, stores the block's result
 * data and item, hides the definition, example and others sections, and applies theme colors.
 * Every lateinit field is set there, so any other call made before it throws
 * UninitializedPropertyAccessException. bindContent() then shows the panel only for WORD items and
 * reveals each subsection only when it has content to show. The others rows also flag any
 * candidate that contains the searched text.
 */
package lib.wordbit.quiz.result3

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import lib.wordbit.ThemeManager
import lib.wordbit.WordExample
import lib.wordbit.WordInfobox
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.databinding.LayoutQuizResultDetailWordBinding
import lib.wordbit.databinding.LayoutQuizResultOthersBinding
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * Holds no data of its own beyond what bind() copies from the ResultBlock3, so it can be rebound
 * to another block by calling bind() again.
 */
class DetailWordSub3 {
  lateinit var mResultBlock:ResultBlock3
  lateinit var mData:ResultData
  lateinit var mItem: Item3
  lateinit var container_detail_word: LinearLayout
  lateinit var header_definition:TextView
  lateinit var layout_definition:LinearLayout
  lateinit var text_definition:TextView
  lateinit var layout_example:LinearLayout
  lateinit var mWordExamples: WordExample
  lateinit var mWordInfobox: WordInfobox
  lateinit var layout_others:LinearLayout
  lateinit var header_others:TextView
  lateinit var text_word_other1:TextView
  lateinit var text_word_other2:TextView
  lateinit var text_word_other3:TextView
  lateinit var text_mean_other1:TextView
  lateinit var text_mean_other2:TextView
  lateinit var text_mean_other3:TextView
  lateinit var text_grammar_other1:TextView
  lateinit var text_grammar_other2:TextView
  lateinit var text_grammar_other3:TextView
  lateinit var mark_my_answer1:LinearLayout
  lateinit var mark_my_answer2:LinearLayout
  lateinit var mark_my_answer3:LinearLayout

  lateinit var binding: LayoutQuizResultDetailWordBinding
  lateinit var otherBinding: LayoutQuizResultOthersBinding

  /**
   * The bind* methods only ever set these sections to VISIBLE, so this call in bind() is what
   * keeps an empty section hidden.
   */
  fun hideSubSections() {
    layout_definition.visibility = View.GONE
    layout_example.visibility = View.GONE
    layout_others.visibility = View.GONE
  }

  /**
   * For a non-WORD item, none of the subsections are filled, and the whole container is hidden
   * instead.
   */
  fun bindContent() {
    if (mItem.type == Item3.TYPE.WORD) {
      container_detail_word.visibility = View.VISIBLE
      bindDefinition()
      bindExamples()
      bindInfobox()
      bindOthers()
    }
    else {
      container_detail_word.visibility = View.GONE
    }
  }

  fun bindDefinition() {
    val itemData = mItem.itemData
    // TextUtils.isEmpty treats null as empty, so def is non-null once the check below passes.
    val def: String? = UiUtil.firstText(itemData.examples)

    if (!TextUtils.isEmpty(def)) {
      layout_definition.visibility = View.VISIBLE
      text_definition.text = TagsHandler.parseTags(def!!)
    }
  }

  /**
   * Only the headers and the three candidate words are recolored. The definition text is recolored
   * too, but meaning and grammar rows keep the colors from their layout.
   */
  fun applyTheme() {
    ThemeManager.applyDetailHeaderStyle(header_definition)
    text_definition.setTextColor(ThemeManager.getTextNorColor())

    ThemeManager.applyDetailHeaderStyle(header_others)
    text_word_other1.setTextColor(ThemeManager.getTextNorColor())
    text_word_other2.setTextColor(ThemeManager.getTextNorColor())
    text_word_other3.setTextColor(ThemeManager.getTextNorColor())
  }

  fun bindExamples() {

    // The section appears only when the word has at least one phrase, and mWordExamples.bind is
    // given the whole item rather than the phrase list.
    if ((mItem.getItemData() as ItemDataWord).phrases.size > 0) {
      layout_example.visibility = View.VISIBLE
      mWordExamples.bind(mItem)
    }
  }

  // searchText 가 의미 혹은 단어 text 안에 포함되는지 여부. 포함되어있어야 "mark my answer" 를 그려준다.
  fun containsSearchText(word:String, mean:String): Boolean {
    // A null or empty search text gives false, so no mark is drawn. The match uses plain
    // case-sensitive contains: searchText "run" marks the word "running", but not "Run".
    val searchText: String? = mData.text
    return if (!TextUtils.isEmpty(searchText)) {
      word.contains(searchText!!) || mean.contains(searchText)
    }
    else false
  }

  fun bindInfobox() {
    // Always bound for WORD items. Whether the infobox shows anything is left to WordInfobox.
    mWordInfobox.bind(mItem)
  }


  fun bindOthers() {

    val items = mData.items
    // The others section appears only with exactly three items. With two or four, it stays hidden
    // from bind().
    if (items != null && items.size == 3) {
      layout_others.visibility = View.VISIBLE

      // Each row has its own try block, so a ClassCastException in one row does not stop the later
      // rows. If the cast at the first line fails, the row is left untouched. If the ItemDataWord
      // cast fails, the word text is already set, but grammar and meaning are not.
      try {
        val item_1 = items[0] as Item3
        val data1 = item_1.getItemData()
        val word1: String? = item_1.getPlainWord()
        val examples1 = data1.examples
        text_word_other1.text = word1
        text_grammar_other1.text = UiUtil.list2Text((data1 as ItemDataWord).getWords())
        text_grammar_other1.visibility = View.VISIBLE
        text_mean_other1.text = TagsHandler.parseTags(UiUtil.list2Text(examples1))
        // All examples are shown joined by list2Text, but only the first one, together with the
        // plain word, is tested against the search text.
        if (containsSearchText(word1!!, examples1[0])) {
          mark_my_answer1.visibility = View.VISIBLE
        }
        else {
          mark_my_answer1.visibility = View.GONE
        }
      } catch (ignored: ClassCastException) {
      }

      // Same steps as row one, for the second item.
      try {
        val item_2 = items[1] as Item3
        val data2 = item_2.getItemData()
        val word2: String? = item_2.getPlainWord()
        val examples2 = data2.examples
        text_word_other2.text = word2
        text_grammar_other2.text = UiUtil.list2Text((data2 as ItemDataWord).getWords())
        text_grammar_other2.visibility = View.VISIBLE
        text_mean_other2.text = TagsHandler.parseTags(UiUtil.list2Text(examples2))
        if (containsSearchText(word2!!, examples2[0])) {
          mark_my_answer2.visibility = View.VISIBLE
        } else {
          mark_my_answer2.visibility = View.GONE
        }
      }
      catch (ignored: ClassCastException) {
      }

      // Same steps as row one, for the third item.
      try {
        val item_3 = items[2] as Item3
        val data3 = item_3.getItemData()
        val word3: String? = item_3.getPlainWord()
        val examples3 = data3.examples
        text_word_other3.text = word3
        text_grammar_other3.text = UiUtil.list2Text((data3 as ItemDataWord).getWords())
        text_grammar_other3.visibility = View.VISIBLE
        text_mean_other3.text = TagsHandler.parseTags(UiUtil.list2Text(examples3))
        if (containsSearchText(word3!!, examples3[0])) {
          mark_my_answer3.visibility = View.VISIBLE
        } else {
          mark_my_answer3.visibility = View.GONE
        }
      }
      catch(ignored:ClassCastException) {
      }
    }
  }

  /**
   * The view fields must be assigned before hideSubSections() and applyTheme(), because both read
   * them. mData and mItem are read from the block at this moment.
   */
  fun bind(resultBlock: ResultBlock3) {
    mResultBlock = resultBlock
    binding = mResultBlock.binding.containerRight.containerDetailWord
    otherBinding = mResultBlock.binding.containerRight.layoutOthers

    container_detail_word = binding.root
    layout_definition = binding.layoutDefinition
    header_definition = binding.headerDefinition
    text_definition = binding.textDefinition
    layout_example = binding.fieldExamples.layoutExample
    mWordExamples = WordExample(binding.fieldExamples)

    mWordInfobox = WordInfobox(binding.containerWordInfobox)

    layout_others = otherBinding.root
    header_others = otherBinding.headerOthers
    text_word_other1 = otherBinding.textWordOther1
    text_word_other2 = otherBinding.textWordOther2
    text_word_other3 = otherBinding.textWordOther3
    text_mean_other1 = otherBinding.textMeanOther1
    text_mean_other2 = otherBinding.textMeanOther2
    text_mean_other3 = otherBinding.textMeanOther3
    text_grammar_other1 = otherBinding.textGrammarOther1
    text_grammar_other2 = otherBinding.textGrammarOther2
    text_grammar_other3 = otherBinding.textGrammarOther3
    mark_my_answer1 = otherBinding.markMyAnswer1.root
    mark_my_answer2 = otherBinding.markMyAnswer2.root
    mark_my_answer3 = otherBinding.markMyAnswer3.root

    mData = mResultBlock.resultData
    mItem = mResultBlock.item

    hideSubSections()

    applyTheme()
  }
}
