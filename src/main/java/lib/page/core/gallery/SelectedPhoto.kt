/*
 * Pairs a selected photo's changeable url with a fixed lastText value.
 */
package lib.page.core.gallery

data class SelectedPhoto(var url: String = "", val lastText: String = "")
