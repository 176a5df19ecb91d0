/*
 * Fills the beginner-level result panel of a quiz result with a word image and a list of three
 * other word choices. It uses a ResultBlock3 for its view bindings and for the shared ResultData.
 * initialize must run first, because it sets every lateinit view field, reads the result data and
 * hides the choices. After that, bindItem shows or hides the panel depending on the item type. For
 * beginner items it loads the image and fills the three choice rows, marking each row whose word
 * or first meaning contains the typed query.
 */
package lib.wordbit.quiz.result3

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import lib.wordbit.AppManager
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.databinding.LayoutQuizResultDetailWordImageBinding
import lib.wordbit.databinding.LayoutQuizResultOthersBinding
import lib.wordbit.utils.TagsHandler

class DetailWordImageSub3 {

    lateinit var containerDetailWordImage: LinearLayout
    lateinit var imageBeginnerImage: ImageView

    // 초급 보기
    lateinit var layoutOthers: LinearLayout
    lateinit var headerOthers: TextView

    lateinit var textWordOther1: TextView
    lateinit var textWordOther2: TextView
    lateinit var textWordOther3: TextView

    lateinit var textMeanOther1: TextView
    lateinit var textMeanOther2: TextView
    lateinit var textMeanOther3: TextView

    lateinit var textGrammarOther1: TextView
    lateinit var textGrammarOther2: TextView
    lateinit var textGrammarOther3: TextView

    lateinit var markMyAnswer1: LinearLayout
    lateinit var markMyAnswer2: LinearLayout
    lateinit var markMyAnswer3: LinearLayout

    lateinit var binding: LayoutQuizResultDetailWordImageBinding
    lateinit var otherBinding: LayoutQuizResultOthersBinding

    /**
     * Taken from data.item once in initialize, so a later change to data.item is not seen by
     * bindItem.
     */
    private lateinit var item: Item3
    private lateinit var resultBlock: ResultBlock3

    private lateinit var data: ResultData


    fun bindItem() {

        // Only the beginner type uses this panel. For any other type the container is hidden, and
        // the choice list stays hidden from initialize.
        if(item.type == Item3.TYPE.ELEMENTRY) {

            containerDetailWordImage.visibility = View.VISIBLE

            // Beginner items must carry ItemDataElementary, or this cast throws. This local
            // shadows the ResultData field of the same name.
            val data = item.itemData as ItemDataElementary

            loadImage(data.resultText)

            // 초급 보기
            showOthers()

        } else {

            containerDetailWordImage.visibility = View.GONE
        }


    }


    fun showOthers() {

        val queryList = data.items

        // The rows are fixed at exactly three. A null list, or one of any other length, leaves the
        // choice layout hidden.
        if (queryList == null || queryList.size != 3) return

        layoutOthers.visibility = View.VISIBLE

        // 첫번째
        val item1 = queryList[0]
        // Each entry needs a non-null plainWord and at least one meaning. Only meanings[0] is
        // shown and matched.
        val data1 = item1.itemData
        val word1 = item1.plainWord

        textWordOther1.text = word1
        // Grammar views are hidden in all three rows.
        textGrammarOther1.visibility = View.GONE
        val means1 = data1.meanings
        textMeanOther1.text = TagsHandler.applyTags(means1[0])

        if( matchesQuery(word1!!, means1[0]) ) {
            markMyAnswer1.visibility = View.VISIBLE
        } else {
            markMyAnswer1.visibility = View.GONE
        }

        // 두번째
        val item2 = queryList[1]
        val data2 = item2.itemData

        val word2 = item2.plainWord
        textWordOther2.text = word2
        textGrammarOther2.visibility = View.GONE
        val means2 = data2.meanings
        textMeanOther2.text = TagsHandler.applyTags(means2[0])

        if( matchesQuery(word2!!, means2[0]) ) {

            markMyAnswer2.visibility = View.VISIBLE
        } else {

            markMyAnswer2.visibility = View.GONE
        }

        // 세번째
        val item3 = queryList[2]
        val data3 = item3.itemData
        val word3 = item3.plainWord
        textWordOther3.text = word3
        textGrammarOther3.visibility = View.GONE

        val means3 = data3.meanings
        textMeanOther3.text = TagsHandler.applyTags(means3[0])

        if( matchesQuery(word3!!, means3[0]) ) {
            markMyAnswer3.visibility = View.VISIBLE
        } else {
            markMyAnswer3.visibility = View.GONE
        }
    }

    fun applyTheme() {

        // Only the header and the three word views are restyled. The meaning views keep their
        // layout colors.
        ThemeManager.applyDetailHeaderStyle(headerOthers)

        textWordOther1.setTextColor(ThemeManager.getTextNorColor())
        textWordOther2.setTextColor(ThemeManager.getTextNorColor())
        textWordOther3.setTextColor(ThemeManager.getTextNorColor())
    }

    // 단어 뜻 또는 단어 자체에 타이핑한 text 가 들어있으면 true
    fun matchesQuery(word:String, mean:String): Boolean {

        val query = data.text

        // A null or empty query marks no row, even though every string contains the empty string.
        if (TextUtils.isEmpty(query)) return false

        // Matching is a case-sensitive substring test. For example, the query "ap" marks the word
        // "apple", but "Ap" does not.
        return (word.contains(query!!) || mean.contains(query))
    }

    fun initialize(resultBlock: ResultBlock3) {

        this.resultBlock = resultBlock

        binding = this.resultBlock.binding.containerRight.containerDetailWordImage
        otherBinding = this.resultBlock.binding.containerRight.layoutOthers

        containerDetailWordImage = binding.root
        imageBeginnerImage = binding.imageBeginnerImage

        // 초급 보기
        layoutOthers = otherBinding.root
        headerOthers = otherBinding.headerOthers

        textWordOther1 = otherBinding.textWordOther1
        textWordOther2 = otherBinding.textWordOther2
        textWordOther3 = otherBinding.textWordOther3

        textMeanOther1 = otherBinding.textMeanOther1
        textMeanOther2 = otherBinding.textMeanOther2
        textMeanOther3 = otherBinding.textMeanOther3

        textGrammarOther1 = otherBinding.textGrammarOther1
        textGrammarOther2 = otherBinding.textGrammarOther2
        textGrammarOther3 = otherBinding.textGrammarOther3

        markMyAnswer1 = otherBinding.markMyAnswer1.root
        markMyAnswer2 = otherBinding.markMyAnswer2.root
        markMyAnswer3 = otherBinding.markMyAnswer3.root

        data = this.resultBlock.resultData

        item = data.item

        hideOthers()

        applyTheme()
    }

    fun loadImage(address: String) {

        // With no top activity there is no Glide context, so the image view is left unchanged.
        val topActivity = AppManager.topActivity ?: return

        var addr = address

        // relative paths are resolved against the image host
        if (!addr.contains("images.example/img")) addr = "https://images.example/img/$addr"

        try {

            // Only exceptions thrown while the request is being set up are caught here. They are
            // printed and otherwise ignored.
            Glide.with(topActivity).load(addr).into(imageBeginnerImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideOthers() {
        layoutOthers.visibility = View.GONE
    }

}
