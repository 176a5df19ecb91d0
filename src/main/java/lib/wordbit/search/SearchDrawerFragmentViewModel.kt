/*
 * Runs word searches either on a remote server or on the local item store, and reports the results
 * through a SearchListener. The remote path builds a URL, fetches an encrypted string, decrypts
 * and parses it into the shared result list. The local paths run in coroutines on the IO
 * dispatcher, where listCount 0 starts a fresh search and a higher listCount appends the next
 * page. Every path fills the same mSearchResult list and hands that list itself to the listener,
 * so callers see later changes to it.
 */
package lib.wordbit.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.search.SearchDrawerFragment.SearchListener
import lib.wordbit.utils.MCrypt

import org.json.JSONException
import org.json.JSONObject

class SearchDrawerFragmentViewModel : ViewModel() {

    /**
     * Shared by the remote parser and the local searches; it is cleared at the start of a parse
     * and of any local search with listCount 0.
     */
    private val mSearchResult = ArrayList<Item3>()
    /**
     * The current local search coroutine; it is used to cancel a fresh search or to wait on an
     * earlier page.
     */
    var searchingJob: Job? = null


    /**
     * 검색된 결과를 파싱하고, List 에 등록한다.
     * @param resource 암호화된 검색 결과
     * @return 검색된 개수
     */
    private fun parsingData(resource: String): Int {
        // Results from an earlier query are dropped even if this parse fails.
        mSearchResult.clear()
        var count = 0
        try {
            // Trims characters at or below space from both ends before decryption, e.g. "  abc\n"
            // ends with startIndex 2 and endIndex 4, giving "abc"; all-blank input leaves an empty
            // string.
            var startIndex = 0
            var endIndex = resource.length - 1
            var isStart = false

            while(startIndex <= endIndex) {
                val index = if(!isStart) startIndex else endIndex
                val match = resource[index] <= ' '

                if(!isStart) {
                    if(!match) isStart = true
                    else startIndex++
                }
                else {
                    if(!match) break
                    else endIndex--
                }
            }

            val key = "KEY_PLACEHOLDER_"
            val iv = "IV_PLACEHOLDER__"
            // The trimmed text is decrypted with the fixed key and IV above and read as UTF-8 JSON
            // text.
            val decryptResult = String(MCrypt.decrypt(resource.subSequence(startIndex, endIndex + 1).toString(), key, iv))
            val jsonObject = JSONObject(decryptResult)
            // Throws JSONException when "data" is missing, which makes the method return -1.
            val dataArray = jsonObject.getJSONArray("data")
            // The total comes from the response's "count" field, not from the data array's length.
            // It stays 0 if the field is absent, and becomes -1 if parsing throws.
            count = jsonObject.optInt("count", 0)
            if (dataArray.length() > 0) {
                for (idx in 0 until dataArray.length()) {
                    val itemData = dataArray.getJSONObject(idx)
                    mSearchResult.add(
                            Item3(
                                    itemData.optInt("item_id"),
                                    itemData.optString("data"),
                                    itemData.optInt("category_id"),
                                    itemData.optInt("position_abc_in_category"),
                                    itemData.optInt("position_in_category"),
                                    itemData.optString("word"),
                                    itemData.optString("concise")))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // -1 is the failure signal that onResponse in querySearch checks for.
            count = -1
        } catch (e: Exception) {
            e.printStackTrace()
            count = -1
        }
        return count
    }


    /**
     * wordCount is the size of the newly fetched page, while the list passed on is the whole
     * accumulated mSearchResult; the callback runs on the main thread.
     */
    suspend fun notiSearchResult(resultItemList: List<Item3>, listener: SearchListener) {
        val wordCount = resultItemList.size
        withContext(Dispatchers.Main) {
            CLog.v("Submit List : " + mSearchResult.size)
            listener.onSearchResult(wordCount, mSearchResult)
        }
    }


    /**
     * 질문을 등록한다.
     * @type   검색 타입
     * @src    검색 질문
     * @page   페이지
     * @listener 검색 리스너
     */
    fun querySearch(type: Int, src: String, page: Int, listener: SearchListener) {
        viewModelScope.launch(Dispatchers.IO) {
            val sb = StringBuffer()
            // The query is URL-encoded as UTF-8; page 0 or less sends no p parameter.
            sb.append("${PreferenceUtils.getSearchServerUrl()}/search/s4.php?package=app${AppManager.getInstance().constants.appCode()}&type=$type&q=${URLEncoder.encode(src, "UTF-8")}")
            if (page > 0) sb.append("&p=$page")

            // For app code "jpkr" the built URL is unused and a local meaning search runs from the
            // first page, ignoring page.
            if (AppManager.getInstance().constants.appCode() == "jpkr") {
                searchMeanItemsInLocal(src, listener)

            } else {
                val url = sb.toString()
                CLog.d("SearchLog", "url  ::  $url")
                AndroidNetworking.get(url).setPriority(Priority.MEDIUM).build()
                    .getAsString(object : StringRequestListener {
                        override fun onError(error: ANError) {
                            listener.onSearchFailed()
                        }

                        override fun onResponse(res: String) {
                            val count = parsingData(res)
                            // A non-negative count is the server's total, not the number of parsed
                            // items.
                            if (count < 0) listener.onSearchFailed()
                            else listener.onSearchResult(count, mSearchResult)
                        }
                    })
            }
        }
    }


    /**
     * 검색내용 검색
     * @param keyword  검색 질문
     * @param listener 검색 리스너
     */
    fun searchContent(keyword: String, listener: SearchListener, listCount: Int = 0) {
        // 이전 검색이 완료되지 않은 경우,중단시킨다.
        if (searchingJob != null && listCount == 0){
            CLog.w("Job Cancel $searchingJob")
            searchingJob?.cancel()
            searchingJob = null
        }

        // This is non-null only for a paging call (listCount > 0), since a fresh search nulls it
        // above.
        val previousJob = searchingJob
        searchingJob = viewModelScope.launch(Dispatchers.IO) {
            // Waiting for the earlier page keeps appended pages in order.
            previousJob?.join()
            if (listCount == 0) mSearchResult.clear()
            CLog.v("keyWord : $keyword, mSearchResult : ${mSearchResult.size}, active : $isActive")
            val resultItemList = WordBitItemManager.getInstance().searchItems(keyword, listCount)
            CLog.v("keyWord : $keyword, listSize : ${resultItemList.size}, active : $isActive")
            // A search cancelled while searchItems ran neither appends nor notifies.
            if (isActive) {
                mSearchResult.addAll(resultItemList)
                notiSearchResult(resultItemList, listener)
            }
        }
    }


    /**
     * 의미 검색
     * @src 검색 질문
     * @page 페이지
     * @listener 검색 리스너
     */
    fun searchMean(src: String, page: Int, listener: SearchListener) {
        querySearch(9, src, page, listener)
    }


    /**
     * 의미 검색
     * @param keyword  검색 질문
     * @param listener 검색 리스너
     */
    fun searchMeanItemsInLocal(keyword: String, listener: SearchListener, listCount: Int = 0) {
        // 검색어의 조건이 변경 되는 경우, 객체를 초기화 한다.
        if (searchingJob != null && listCount == 0) {
            CLog.w("Job Cancel $searchingJob")
            searchingJob?.cancel()
            searchingJob = null
        }

        // A paging call here launches without waiting for the earlier job to finish.
        searchingJob = viewModelScope.launch(Dispatchers.IO) {
            if (listCount == 0) mSearchResult.clear()
            val resultItemList = WordBitItemManager.getInstance().searchMeanItems(keyword, listCount)
            if (isActive) {
                mSearchResult.addAll(resultItemList)
                notiSearchResult(resultItemList, listener)
            }
        }
    }


    /**
     * 단어 검색
     * @src 검색 질문
     * @page 페이지
     * @listener 검색 리스너
     */
    fun searchWord(src: String, page: Int, listener: SearchListener) {
        // Uses the same type 9 as searchMean, so both send identical requests.
        querySearch(9, src, page, listener)
    }
}
