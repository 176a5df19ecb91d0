package lib.wordbit.popup

import android.content.Context
import lib.wordbit.R

/** Explains the exam cards the first time a category of them is studied from the start. */
class DialogExamGuide(context: Context) : DialogAlertBase(
    context, icon = R.drawable.ic_lockscreen_popup, title = R.string.exam_guide_title,
    descriptionRes = R.string.exam_guide_description
)
