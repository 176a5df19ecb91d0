/*
 * A Gson type token that keeps the generic type List<DeliCategoryData> for parsing JSON lists.
 */
package lib.wordbit.delivery.others

import com.google.gson.reflect.TypeToken

class DeliveryOthersCategoryType : TypeToken<List<DeliCategoryData>>()
