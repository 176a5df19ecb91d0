/*
 * Checks that DeliveryDataManager reads the shipped delivery asset: the category codes in order,
 * the distinct subject codes, an icon name found by code and the other-category menu switch, with
 * no setup step before the singleton is used.
 */
package lib.wordbit.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delivery categories come from the shipped asset, keyed by the deliv_category columns. */
@RunWith(RobolectricTestRunner::class)
class DeliveryDataManagerTest {

    @Test
    fun shippedCategoriesAreReadWithTheirSubjectsAndIcons() {
        val categories = DeliveryDataManager.getInstance().getAssetCategories()
        // The codes are compared as an ordered list, so the asset's row order is checked too.
        assertEquals(listOf("101", "102", "201", "202", "203", "204"), categories.map { it["category_code"] })
        assertEquals(setOf("1", "2"), DeliveryDataManager.getSubjects().map { it["subject_code"] }.toSet())
        assertEquals("ic_delivery_fun", DeliveryDataManager.getCategoryIconByCode("201"))
        assertTrue(DeliveryDataManager.isUseDeliveryOtherCategoryMenu())
    }
}
