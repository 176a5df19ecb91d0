/*
 * Gives each data-binding variable name an int id that binding calls use to pick the variable. Ids
 * run from 0 to 38 with each used exactly once, across 39 fields.
 */
package lib.wordbit;

/**
 * Ids of the data-binding variables. A name shared with lib.page.core.BR has the same value there.
 */
public class BR {
    /**
     * In data binding, id 0 stands for every property of an object at once.
     */
    public static final int _all = 0;
    /**
     * Fields are in name order, not id order: activity is 4 while category, count and data take 1
     * to 3.
     */
    public static final int activity = 4;
    public static final int category = 1;
    public static final int count = 2;
    public static final int data = 3;
    public static final int gameCategory = 5;
    public static final int header = 6;
    public static final int hintWord = 7;
    public static final int holderItem = 8;
    public static final int icDeleteMinus = 9;
    public static final int imgHistoryEmpty = 10;
    public static final int isOnDialog = 11;
    public static final int learnLevel = 12;
    public static final int listViewModel = 13;
    public static final int model = 14;
    /**
     * newInstance and view hold the two highest ids, 38 and 37, out of name order.
     */
    public static final int newInstance = 38;
    public static final int nextStageName = 15;
    public static final int normal = 16;
    public static final int onClickCategory = 17;
    public static final int onClickDelete = 18;
    public static final int onClickExpand = 19;
    public static final int onClickFavorite = 20;
    public static final int onClickGameCategory = 21;
    public static final int onClickHeader = 22;
    public static final int onClickItem = 23;
    public static final int onClickItemCount = 24;
    public static final int onClickLearnLevel = 25;
    public static final int onFavoriteClick = 26;
    public static final int onItemClick = 27;
    public static final int onLearnLevelClick = 28;
    public static final int questionUserContentWithStyle = 29;
    public static final int rankInt = 30;
    public static final int recyclerViewItemDecoration = 31;
    public static final int scoreData = 32;
    public static final int staticdata = 33;
    public static final int url = 34;
    public static final int view = 37;
    public static final int viewModel = 35;
    public static final int vm = 36;
}
