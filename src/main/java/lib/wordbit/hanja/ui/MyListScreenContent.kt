/*
 * Renders a list of learn levels from MyListViewModel state and routes the view model's side
 * effects either to the caller or to a snackbar. MyListScreen collects state and side effects,
 * owns the SnackbarHostState and a coroutine scope, and passes state plus the click handler into
 * MyListContent. MyListContent draws a Scaffold whose LazyColumn shows each LearnLevel.Data as a
 * clickable row and each LearnLevel.Separator as a divider, and whose snackbar host draws messages
 * through MyListSnackbar. A row click goes to model.onClickLearnLevel, and the view model answers
 * with SubmitResult, forwarded to onSubmitSelectCategoryResult, or ShowSnackbar, shown after
 * dismissing any current snackbar.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.R
import lib.wordbit.hanja.data.LearnLevel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Stateless body: all data comes from state, and clicks leave only through onClickLearnLevel. The
 * default snackbarHostState is a separate remembered instance, so snackbars shown by MyListScreen
 * appear only because it passes its own host state in.
 */
@Composable
private fun MyListContent(
    modifier: Modifier = Modifier,
    state: MyListViewModel.State = MyListViewModel.State(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onClickLearnLevel: (LearnLevel.Data) -> Unit,
) {
    // Tint for the current level's row; defaultColor doubles as the badge background on that row.
    val selectedColor = remember { Color(0xfff1f4fb) }
    val defaultColor = remember { Color.White }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState
            ) { snackbarData ->
                MyListSnackbar(snackbarData = snackbarData)
            }
        },
        containerColor = Color.White
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Keys must be unique across the list, since LazyColumn throws on duplicates: a Data
            // row keys on its level, a Separator on its neighbours' ids, so prevId 3 and nextId 4
            // give "separator(3-4)". contentType keeps data rows and dividers from being reused
            // for each other.
            items(
                items = state.learnLevels,
                key = {
                    when (it) {
                        is LearnLevel.Data -> it.level
                        is LearnLevel.Separator -> "separator(${it.prevId}-${it.nextId})"
                    }
                },
                contentType = {
                    when (it) {
                        is LearnLevel.Data -> "Data"
                        is LearnLevel.Separator -> "Separator"
                    }
                }
            ) { item ->
                when (item) {
                    is LearnLevel.Data -> {
                        // Modifier order: background before clickable puts the ripple over the
                        // tint, and padding after clickable keeps the padded area inside the click
                        // target.
                        Row(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .background(
                                    color = if (item.isCurrent) {
                                        // The ripple below uses this same tint, so on the current
                                        // row press feedback blends into the background.
                                        selectedColor
                                    } else {
                                        defaultColor
                                    }
                                )
                                .clickable(
                                    interactionSource = remember {
                                        // remember inside the items lambda gives each row its own
                                        // interaction source while that item stays composed.
                                        MutableInteractionSource()
                                    },
                                    indication = ripple(
                                        color = Color(0xfff1f4fb)
                                    ),
                                    onClick = {
                                        onClickLearnLevel(item)
                                    }
                                )
                                .padding(horizontal = 20.dp, vertical = 14.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Leading 50dp icon loaded by Coil from the item's resource id; a null
                            // description marks it as decorative for accessibility.
                            AsyncImage(
                                model = item.iconRes,
                                contentDescription = null,
                                modifier = Modifier.size(50.dp)
                            )
                            // weight(1f) gives this column all width left over by the icon and the
                            // chevron, pushing the chevron to the row's end.
                            Column(
                                modifier = Modifier
                                    .padding(start = 14.dp)
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The badge text is the hanja_count string formatted with
                                    // item.count.
                                    TitleWithBadge(
                                        title = stringResource(item.titleRes),
                                        badgeText = stringResource(R.string.hanja_count, item.count),
                                        badgeStyle = BadgeStyle().let {
                                            if (item.isCurrent) {
                                                it.copy(background = defaultColor)
                                            } else {
                                                it
                                            }
                                        }
                                    )
                                }
                            }
                            // Trailing 6×12dp next-arrow drawable, also decorative.
                            AsyncImage(
                                model = R.drawable.ic_hanja_category_next,
                                contentDescription = null,
                                modifier = Modifier.size(
                                    width = 6.dp,
                                    height = 12.dp
                                )
                            )
                        }
                    }
                    is LearnLevel.Separator -> {
                        // A 1dp divider spanning the full list width, with no padding of its own.
                        HorizontalDivider(
                            modifier = Modifier.fillParentMaxWidth(),
                            thickness = 1.dp,
                            color = Color(android.graphics.Color.parseColor("#eff1f5"))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Screen entry point: the view model defaults to viewModel(), scoped to the current
 * ViewModelStoreOwner, and the caller hears only the final SelectCategoryResult.
 */
@Composable
fun MyListScreen(
    model: MyListViewModel = viewModel(),
    onSubmitSelectCategoryResult: (SelectCategoryResult) -> Unit
) {
    val context = LocalContext.current
    // Reading this delegated state makes MyListScreen recompose on each new state emitted by the
    // Orbit container.
    val state by model.collectAsState()
    // Hoisted here instead of using MyListContent's default, so the side-effect handler below and
    // the Scaffold's SnackbarHost share one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    model.collectSideEffect { effect ->
        when (effect) {
            is MyListViewModel.SideEffect.SubmitResult -> {
                onSubmitSelectCategoryResult(effect.selectCategoryResult)
            }
            is MyListViewModel.SideEffect.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed or times out, so it runs
                // in the composition's scope rather than holding up effect collection; that scope
                // is cancelled when MyListScreen leaves composition.
                scope.launch {
                    // Dismissing the visible snackbar first lets the new message replace it at
                    // once; otherwise showSnackbar would wait behind the current one until it
                    // times out.
                    snackbarHostState.currentSnackbarData?.dismiss()
                    // The effect carries a string resource id, resolved with the Context captured
                    // during composition.
                    snackbarHostState.showSnackbar(context.getString(effect.stringResId))
                }
            }
        }
    }
    // Clicks go straight to the view model; results come back only as the side effects handled
    // above.
    MyListContent(
        state = state,
        snackbarHostState = snackbarHostState,
        onClickLearnLevel = model::onClickLearnLevel
    )
}

/**
 * Draws each snackbar the host shows; only visuals.message is read, so action labels and dismiss
 * actions are not rendered.
 */
@Composable
private fun MyListSnackbar(
    modifier: Modifier = Modifier,
    snackbarData: SnackbarData,
    backgroundColor: Color = Color(0xff06132f).copy(alpha = 0.9F),
    shadowColor: Color = Color(0x23010115),
    textColor: Color = Color.White
) {
    // Used for the shadow outline only; the background below draws its own 14dp rounded shape.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order: the first paddings inset the snackbar from the screen edges, the shadow and
    // background are drawn inside that inset, and the last padding spaces the text within the
    // background. maxLines = 2 clips longer messages.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
            .dropShadow(
                shape = shape,
                block = {
                    radius = 30.dp.toPx()
                    spread = 0.dp.toPx()
                    offset = Offset(0.dp.toPx(), 2.dp.toPx())
                    color = shadowColor
                    alpha = 1.0f
                }
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size = 14.dp)
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
        text = snackbarData.visuals.message,
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        color = textColor,
        letterSpacing = (-0.01).em,
        lineHeight = 17.sp,
        maxLines = 2
    )
}
