/*
 * Adapts a list of AlbumItem objects to a Spinner, using one layout for the closed field and
 * another for the drop-down rows. Both label an item as its name and size, so name "Camera" with
 * size 12 shows "Camera (12)". getDropDownView bolds and marks selected the row matching the index
 * stored by setSelectedPosition.
 */
package lib.page.core.gallery

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import lib.page.core.R
import lib.page.core.databinding.ItemBgSpinnerBinding
import lib.page.core.databinding.ItemSpinnerInnerBinding

class SpinnerAdapter(
    context: Context,
    private val layoutResId: Int,
    private val items: List<AlbumItem>,
    private var selectedPosition: Int,
    private val useWhiteDropDown: Boolean
) :
    ArrayAdapter<AlbumItem>(context, layoutResId, items) {

    override fun getItem(position: Int): AlbumItem {
        return items[position]
    }

    /**
     * This only stores the index; it does not notify the adapter, so rows already shown keep their
     * old look until redrawn.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A new row is inflated on every call, so each starts from layout defaults and the
        // unselected branch only resets selection and typeface.
        return ItemSpinnerInnerBinding.inflate(LayoutInflater.from(parent.context), parent, false).also { binding->
            try {
                // getOrNull leaves the row blank instead of throwing when position is past the
                // list end.
                items.getOrNull(position)?.let { item->
                    binding.textExpandItem.text = item.name + " (" + item.size + ")"

                    if (position == selectedPosition) {
                        binding.root.isSelected = true
                        val color =
                            if (context.packageName.contains("feelbit")) {
                                Color.BLACK
                            } else {
                                context.getColor(R.color.selector_color_spinner_text)
                            }
                        binding.textExpandItem.setTextColor(color)
                        binding.textExpandItem.setTypeface(null, Typeface.BOLD)
                    } else {
                        binding.root.isSelected = false
                        binding.textExpandItem.setTypeface(null, Typeface.NORMAL)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return ItemBgSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { binding ->
                try {
                    // For the same package marker, the closed field text is black at 18sp.
                    if (context.packageName.contains("feelbit")) {
                        binding.textName.setTextColor(Color.BLACK)
                        binding.textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }
                    items.getOrNull(position)?.also { item->
                        binding.textName.text = item.name + " (" + item.size + ")"
                    }

                    // Only when the constructor flag is set is the arrow icon tinted solid white.
                    if (useWhiteDropDown) {
                        binding.dropdownIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.root
    }

    companion object
}
