/*
 * Renders the body of one user chat message as a ConstraintLayout content function: a TTS icon,
 * the message text, an optional pronunciation line, an optional translation line and an info
 * button. invoke creates five layout references and links the three text rows in a packed vertical
 * chain and the icon, text and button in a packed horizontal chain. It then emits one Column node
 * per reference, each opened with startReusableNode and closed with endNode before the next one
 * starts. Constraint lambdas and click callbacks are cached in remembered slots keyed on the
 * values they capture, so unchanged keys reuse the same instances. All state arrives through the
 * constructor fields, and each pass ends by registering a SideEffect that receives the scope, two
 * mutable states and the channel.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.LayoutReference
import androidx.lifecycle.compose.FlowExtKt

import coil3.compose.SingletonAsyncImageKt

import kotlin.NoWhenBranchMatchedException
import kotlin.Unit

import kotlinx.coroutines.channels.Channel

import lib.wordbit.R
import lib.wordbit.aichatbot.data.ui.Sentence
import lib.wordbit.tts.TTSManager

/**
 * Content of the ConstraintLayout inside UserMessage: the TTS icon, the message text,
 * the pronunciation and translation columns and the info button.
 */
class UserMessageConstraintContent(
    var hasShownChat: MutableState<Unit>,
    var compositionSourceRef: Ref<CompositionSource>,
    var scope: ConstraintLayoutScope,
    var channel: Channel<Unit>,
    var sideEffectState: MutableState<Unit>,
    var sideEffectStateB: MutableState<Unit>,
    var ttsSource: String,
    var visibleState: State<Boolean>,
    var chatTextState: State<AnnotatedString>,
    var sentence: Sentence,
    var onAction: (AiChatActionType, String, String, String) -> Unit,
    var userInfo: String,
    var dismissState: MutableState<Unit>,
    var infoPairState: State<Pair<*, *>>,
    var showHistoryBorder: Boolean
) : Function2<Composer, Int, Unit> {
    /**
     * Runs one composition pass of the layout content. The groups, nodes and remembered slots are
     * visited in a fixed order, so a remembered value is read back only by the same call site on
     * the next pass; inserting, removing or reordering any rememberedValue or startReusableNode
     * call changes which slot each site reads.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 when no argument is reported as changed. When that
        // holds and the composer allows skipping, the whole body is skipped and the nodes from the
        // previous pass stay in place.
        if ((changed and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The trace start is paired with the traceEventEnd at the end of the else branch and
            // only runs while a composition trace is recording.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }

            // The value written is always Unit, so readers of hasShownChat can only observe that
            // this content has run, not any data.
            hasShownChat.value = Unit
            // Marks the source as Content only while it is still Unknown, so a source that was set
            // earlier is never overwritten here.
            if (compositionSourceRef.value == CompositionSource.Unknown) {
                compositionSourceRef.value = CompositionSource.Content
            }
            // Resets the scope before createRefs, so every pass starts reference creation from the
            // same point and gets back matching references for the constraints below.
            scope.reset()
            // This replace group wraps all five columns and is closed by the endReplaceGroup just
            // before the side effect is set up.
            composer.startReplaceGroup(-655069587)
            // component1 is the TTS icon, component2 the message text, component3 the
            // pronunciation column, component4 the translation column and component5 the info
            // button.
            val createRefs = scope.createRefs()
            val component1 = createRefs.component1()
            val component2 = createRefs.component2()
            val component3 = createRefs.component3()
            val component4 = createRefs.component4()
            val component5 = createRefs.component5()

            // message text, pronunciation, translation
            val refs = arrayOf<LayoutReference>(
                component2,
                component3,
                component4
            )

            // A packed vertical chain keeps the text, pronunciation and translation columns
            // stacked together without spread space between them.
            scope.createVerticalChain(*refs, chainStyle = ChainStyle.Packed)
            // The packed horizontal chain puts icon, text and info button side by side as one
            // group, in that order from start to end.
            scope.createHorizontalChain(component1, component2, component5, chainStyle = ChainStyle.Packed)

            val id = component1

            // The icon's constraint lambda captures component2, so it is rebuilt only when that
            // reference changes or the slot is still empty; otherwise the cached lambda is handed
            // to constrainAs.
            val contentChanged = composer.changed(component2)
            var content = composer.rememberedValue()
            if (contentChanged || content === Composer.Companion.getEmpty()) {
                // Pins the icon to the parent's start and aligns its top with the top of the
                // message text, so the icon lines up with the first text line.
                content = fun ConstrainScope.() {
                    start.linkTo(parent.start)
                    top.linkTo(component2.top)
                }
                composer.updateRememberedValue(content)
            }

            var modifier1 = scope.constrainAs(Modifier, id, content as ConstrainScope.() -> Unit)
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // Each Column here is a vertical Top and Start measure policy, and every column below
            // is set up in the same way: policy, key hash, composition locals, materialized
            // modifier, node.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
            val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier1)
            val constructor = ComposeUiNode.Companion.getConstructor()

            // Emitting a node without an applier cannot work, so invalidApplier is called to fail
            // the composition instead.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }

            // On the first pass (inserting) a new layout node is created; on later passes the
            // existing node at this position is reused.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            // The Updater writes node properties in order: measure policy, resolved composition
            // locals, composite key hash, then modifier.
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            var setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash()
            // The key hash is written only when the node is new or the stored hash differs, which
            // avoids redundant writes on each recomposition.
            if (updater.getInserting() || updater.rememberedValue() != keyHash) {
                updater.updateRememberedValue(keyHash)
                updater.apply(keyHash, setBlock)
            }

            Updater.set_impl_2(updater, materialized, ComposeUiNode.Companion.getSetModifier())
            val columnScopeInstance = ColumnScopeInstance.INSTANCE

            // Collects the TTS manager's state flow as Compose state; with the default arguments
            // collection runs only while the lifecycle is at least STARTED.
            var collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(TTSManager.getStateFlow(), null, null, null, composer, 0, 7)
            // The derived state is rebuilt whenever the value read through readTtsState changes;
            // otherwise the remembered derivedStateOf instance is reused.
            var ttsChanged = composer.changed(readTtsState(collectAsStateWithLifecycle))
            var rememberedValue = composer.rememberedValue()

            if (ttsChanged || rememberedValue === Composer.Companion.getEmpty()) {
                // derivedStateOf is built from ttsSource and the collected TTS state and is read
                // below through readIsPlaying to decide the icon tint.
                rememberedValue = SnapshotStateKt.derivedStateOf(
                    `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$2$isPlaying$2$1`(ttsSource, collectAsStateWithLifecycle)
                )
                composer.updateRememberedValue(rememberedValue)
            }

            var derived = rememberedValue as State<Boolean>
            // The icon gets 8 dp of padding on its end side only, which spaces it from the message
            // text in the horizontal chain.
            var modifierPaddingEnd = PaddingKt.`padding_qDBjuR0$default`(Modifier, 0f, 0f, Dp.constructor_impl(8f), 0f, 11, null)
            var resId = R.drawable.img_ai_chat_play_tts
            val colorFilter: ColorFilter?
            if (!readIsPlaying(derived) && !readIsVisible(visibleState)) {
                colorFilter = null
            } else {
                colorFilter = ColorFilter.Companion.`tint_xETnrds$default`(
                    ColorFilter.Companion, ColorKt.Color(0xFF00BFF5), 0, 2, null
                )
            }

            SingletonAsyncImageKt.a(resId, null, modifierPaddingEnd, null, null, null, null, 0f, colorFilter, 0, false, composer, 432, 0, 1784)
            // Closes the icon column, so the message text column below becomes a sibling node and
            // not a child.
            composer.endNode()

            // The text's constraint lambda captures component3 and component5 and is recreated
            // only when either reference changes.
            val equals1 = composer.changed(component3)
            val equals2 = composer.changed(component5)
            var rememberedValue2 = composer.rememberedValue()
            if (equals1 || equals2 || rememberedValue2 === Composer.Companion.getEmpty()) {
                rememberedValue2 = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$3$1`(component3, component5)
                composer.updateRememberedValue(rememberedValue2)
            }

            // The constrained modifier is wrapped by composed with a factory built from
            // visibleState, so that part is resolved when the modifier is materialized for this
            // node.
            var modifier3 = ComposedModifierKt.`composed$default`(
                scope.constrainAs(Modifier, component2, rememberedValue2 as ConstrainScope.() -> Unit),
                null,
                `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$4`(visibleState),
                1,
                null
            )

            val verticalTop = Arrangement.Top
            val col1 = ColumnKt.columnMeasurePolicy(verticalTop, Alignment.Start, composer, 0)
            val keyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val locals1 = composer.getCurrentCompositionLocalMap()
            val modifier4 = ComposedModifierKt.materializeModifier(composer, modifier3)
            val setBlockCtor = ComposeUiNode.Companion.getConstructor()
            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(setBlockCtor)
            } else {
                composer.useNode()
            }

            val updater1 = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater1, col1, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater1, locals1, ComposeUiNode.Companion.getSetResolvedCompositionLocals())

            var setHash1 = ComposeUiNode.Companion.getSetCompositeKeyHash()
            if (updater1.getInserting() || updater1.rememberedValue() != keyHash1) {
                updater1.updateRememberedValue(keyHash1)
                updater1.apply(keyHash1, setHash1)
            }

            Updater.set_impl_2(updater1, modifier4, ComposeUiNode.Companion.getSetModifier())

            // The message text is read from chatTextState on each pass, so a new AnnotatedString
            // in that state recomposes this content.
            var observedText = readMessageText(chatTextState)
            var style = composer.consume(TextKt.getLocalTextStyle())
            var fontWeightMed = FontWeight.Companion.getMedium()
            var fontSize18 = TextUnitKt.getSp(18)
            // The style copies the current LocalTextStyle and overrides only color 0xFF121619,
            // size 18 sp, Medium weight and a 22 sp line height; all other fields are inherited.
            val chatTextStyle = TextStyle.`copy_p1EtxEg$default`(style, ColorKt.Color(0xFF121619), fontSize18, fontWeightMed, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16646136, null)
            TextKt.Text_Z58ophY(observedText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, chatTextStyle, composer, 0, 0, 262142)
            composer.endNode()

            // The pronunciation constraints capture four references (text, translation, icon and
            // info button), and any of them changing rebuilds the lambda.
            val pronunciationKey1 = composer.changed(component2)
            val pronunciationKey2 = composer.changed(component4)
            val pronunciationKey3 = composer.changed(component1)
            val pronunciationKey4 = composer.changed(component5)
            var rememberedValue3 = composer.rememberedValue()
            if (pronunciationKey1 || pronunciationKey2 || pronunciationKey3 || pronunciationKey4 || rememberedValue3 === Composer.Companion.getEmpty()) {
                rememberedValue3 = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$6$1`(component2, component4, component1, component5)
                composer.updateRememberedValue(rememberedValue3)
            }

            // As with the message text, the constrained modifier is wrapped by composed with a
            // factory built from visibleState.
            val modifier5 = ComposedModifierKt.`composed$default`(
                scope.constrainAs(Modifier, component3, rememberedValue3 as ConstrainScope.() -> Unit),
                null,
                `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$7`(visibleState),
                1,
                null
            )

            val col3 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val locals2 = composer.getCurrentCompositionLocalMap()
            val modifier6 = ComposedModifierKt.materializeModifier(composer, modifier5)
            val ctor2 = ComposeUiNode.Companion.getConstructor()
            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.getInserting()) composer.createNode(ctor2) else composer.useNode()
            val updater2 = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater2, col3, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater2, locals2, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            var setHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash()
            if (updater2.getInserting() || updater2.rememberedValue() != keyHash2) {
                updater2.updateRememberedValue(keyHash2)
                updater2.apply(keyHash2, setHash2)
            }

            Updater.set_impl_2(updater2, modifier6, ComposeUiNode.Companion.getSetModifier())

            // The length test is done on the raw pronunciation before the stars are removed, so
            // the line is shown whenever the flag is set and the string has at least one
            // character.
            if (sentence.isShowPronunciation && sentence.pronunciation.length > 0) {
                composer.startReplaceGroup(-1175951177)
                // A 10 dp spacer separates this row from the message text above it; it is emitted
                // only together with the text.
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier, Dp.constructor_impl(10f)), composer, 6)
                // Removes every ★ character before display; for example "he★llo" is shown as
                // "hello".
                val pronunciationText = sentence.pronunciation.replace("★", "")
                val pronunciationStyle = composer.consume(TextKt.getLocalTextStyle())
                val fontWeightNormal = FontWeight.Companion.getNormal()
                val fontSize16 = TextUnitKt.getSp(16)
                // Grey 0xFF7A8392 at 16 sp Normal weight with -0.01 em letter spacing and a 20 sp
                // line height, again copied from LocalTextStyle.
                TextKt.Text_Nvy7gAk(
                    pronunciationText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.`copy_p1EtxEg$default`(pronunciationStyle, ColorKt.Color(0xFF7A8392), fontSize16, fontWeightNormal, null, null, null, null, TextUnitKt.getEm(-0.01), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646008, null),
                    composer, 0, 0, 131070
                )
                composer.endReplaceGroup()
            } else {
                // The empty group under a different key keeps the shown and hidden cases in
                // separate groups, so switching between them replaces the group cleanly.
                composer.startReplaceGroup(-1175189104)
                composer.endReplaceGroup()
            }

            // The pronunciation column node is still emitted when empty, so the vertical chain
            // keeps its three members in every case.
            composer.endNode()

            // The translation lambda captures the pronunciation, icon and info button references
            // and is rebuilt when any of them changes.
            val translationKey1 = composer.changed(component3)
            val translationKey2 = composer.changed(component1)
            val translationKey3 = composer.changed(component5)
            var rememberedValue4 = composer.rememberedValue()
            if (translationKey1 || translationKey2 || translationKey3 || rememberedValue4 === Composer.Companion.getEmpty()) {
                rememberedValue4 = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$9$1`(component3, component1, component5)
                composer.updateRememberedValue(rememberedValue4)
            }

            val modifier7 = ComposedModifierKt.`composed$default`(
                scope.constrainAs(Modifier, component4, rememberedValue4 as ConstrainScope.() -> Unit),
                null,
                `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$10`(visibleState),
                1,
                null
            )

            val col4 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val locals3 = composer.getCurrentCompositionLocalMap()
            val modifier8 = ComposedModifierKt.materializeModifier(composer, modifier7)
            val ctor3 = ComposeUiNode.Companion.getConstructor()
            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.getInserting()) composer.createNode(ctor3) else composer.useNode()
            val updater3 = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater3, col4, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater3, locals3, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            var setHash3 = ComposeUiNode.Companion.getSetCompositeKeyHash()
            if (updater3.getInserting() || updater3.rememberedValue() != keyHash3) {
                updater3.updateRememberedValue(keyHash3)
                updater3.apply(keyHash3, setHash3)
            }

            Updater.set_impl_2(updater3, modifier8, ComposeUiNode.Companion.getSetModifier())

            // Stars are removed before the length test, so a translation of only ★ characters,
            // such as "★★", counts as empty and is not shown.
            val translationText = sentence.translation.replace("★", "")
            // The translation is shown only when isShowTranslation is set and at least one
            // non-star character remains.
            if (sentence.isShowTranslation && translationText.length > 0) {
                composer.startReplaceGroup(874384980)
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier, Dp.constructor_impl(10f)), composer, 6)
                val translationStyle = composer.consume(TextKt.getLocalTextStyle())
                val fontWeightNormal = FontWeight.Companion.getNormal()
                val fontSize16 = TextUnitKt.getSp(16)
                // Same metrics as the pronunciation line (16 sp, Normal, -0.01 em, 20 sp line
                // height) but in the darker 0xFF121619 used for the message text.
                TextKt.Text_Nvy7gAk(
                    translationText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.`copy_p1EtxEg$default`(translationStyle, ColorKt.Color(0xFF121619), fontSize16, fontWeightNormal, null, null, null, null, TextUnitKt.getEm(-0.01), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646008, null),
                    composer, 0, 0, 131070
                )
                composer.endReplaceGroup()
            } else {
                // Empty group for the hidden case, under its own key, mirroring the pronunciation
                // branch.
                composer.startReplaceGroup(875120145)
                composer.endReplaceGroup()
            }

            // The translation column, like the pronunciation one, stays in the tree even when it
            // shows nothing.
            composer.endNode()

            // The info button's constraint lambda captures only component2 and is rebuilt when
            // that reference changes.
            var equals = composer.changed(component2)
            var componentsKey = composer.rememberedValue()
            if (equals || componentsKey === Composer.Companion.getEmpty()) {
                componentsKey = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$12$1`(component2)
                composer.updateRememberedValue(componentsKey)
            }

            // After constraining, the button is shifted 6 dp toward the end and 4 dp down; offset
            // moves only the drawing position and does not change the space the chain reserves.
            val columnModifier = OffsetKt.offset_VpY3zN4(
                scope.constrainAs(Modifier, component5, componentsKey as ConstrainScope.() -> Unit),
                Dp.constructor_impl(6f),
                Dp.constructor_impl(4f)
            )
            val columnVerticalArrangement = Arrangement.Bottom
            // This column stacks its content from the bottom, unlike the Top arrangement of the
            // four other columns.
            val col2 = ColumnKt.columnMeasurePolicy(columnVerticalArrangement, Alignment.Start, composer, 6)
            val keyHash4 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val col2Locals = composer.getCurrentCompositionLocalMap()
            val col2Modifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val ctor = ComposeUiNode.Companion.getConstructor()
            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.getInserting()) composer.createNode(ctor) else composer.useNode()
            val updater4 = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater4, col2, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater4, col2Locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            var setHash4 = ComposeUiNode.Companion.getSetCompositeKeyHash()
            if (updater4.getInserting() || updater4.rememberedValue() != keyHash4) {
                updater4.updateRememberedValue(keyHash4)
                updater4.apply(keyHash4, setHash4)
            }

            Updater.set_impl_2(updater4, col2Modifier, ComposeUiNode.Companion.getSetModifier())
            // The interaction source is remembered with no key, so it is created once and kept for
            // every later pass whichever info branch runs.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource()
                composer.updateRememberedValue(remembered)
            }
            val clickInteraction = remembered as MutableInteractionSource

            // The first element of the info pair is cast to InfoState and chooses which button is
            // drawn; a value outside the four listed cases ends in NoWhenBranchMatchedException.
            val infoStateVal = readInfo(infoPairState).first as InfoState
            when (infoStateVal) {
                InfoState.Correction -> {
                    composer.startReplaceGroup(-1370134497)
                    // The red 1 dp circular border is drawn only when sentence.isShowInfo is set;
                    // otherwise the plain Modifier is used and only the white circle is drawn.
                    var borderMod = if (sentence.isShowInfo) {
                        BorderKt.border_xT4_qwU(
                            Modifier,
                            Dp.constructor_impl(1f),
                            ColorKt.Color(0xFFEA2D2D),
                            RoundedCornerShapeKt.getCircleShape()
                        )
                    } else Modifier

                    var bgMod = BackgroundKt.background_bw27NRU(
                        borderMod,
                        Color.Companion.getWhite_0d7_KjU(),
                        RoundedCornerShapeKt.getCircleShape()
                    )

                    // Padding goes start 5.5, top 5.5, end 10, bottom 5.5 dp; since it comes after
                    // the background, the white circle covers the padded area.
                    val paddingSmall = 5.5f
                    val paddingEnd = 10f
                    var padded = PaddingKt.padding_qDBjuR0(
                        bgMod,
                        Dp.constructor_impl(paddingSmall),
                        Dp.constructor_impl(paddingSmall),
                        Dp.constructor_impl(paddingEnd),
                        Dp.constructor_impl(paddingSmall)
                    )

                    // The callback captures onAction and userInfo, so a new lambda or a changed
                    // userInfo replaces the remembered click handler.
                    val clickKey1 = composer.changed(onAction)
                    val clickKey2 = composer.changed(userInfo)
                    var clickCallback = composer.rememberedValue()
                    if (clickKey1 || clickKey2 || clickCallback === Composer.Companion.getEmpty()) {
                        clickCallback = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$13$2$1`(onAction, userInfo)
                        composer.updateRememberedValue(clickCallback)
                    }

                    // clickable is applied after the padding here, so taps register on the area
                    // inside the padding.
                    var clicked = ClickableKt.`clickable_O2vRcR0$default`(padded, clickInteraction, null, false, null, null, clickCallback as () -> Unit, 28, null)
                    var correctionRes = R.drawable.ic_ai_chat_correction
                    val drawable = correctionRes
                    SingletonAsyncImageKt.a(drawable, null, clicked, null, null, null, null, 0f, null, 0, false, composer, 48, 0, 2040)
                    composer.endReplaceGroup()
                }
                InfoState.History -> {
                    composer.startReplaceGroup(-1367678026)
                    // The History button has a fixed 26 dp size, and its border and background are
                    // drawn on that size.
                    var sized = SizeKt.size_3ABfNKs(Modifier, Dp.constructor_impl(26f))
                    // The blue 0xFF00BFF5 border depends on showHistoryBorder and not on
                    // sentence.isShowInfo, unlike the Correction and Tip branches.
                    var historyBorder = if (showHistoryBorder) {
                        BorderKt.border_xT4_qwU(
                            sized,
                            Dp.constructor_impl(1f),
                            ColorKt.Color(0xFF00BFF5),
                            RoundedCornerShapeKt.getCircleShape()
                        )
                    } else sized

                    var historyMod = BackgroundKt.background_bw27NRU(
                        historyBorder,
                        Color.Companion.getWhite_0d7_KjU(),
                        RoundedCornerShapeKt.getCircleShape()
                    )

                    // This callback also captures dismissState, so it is keyed on three values
                    // instead of two.
                    val clickKey1 = composer.changed(dismissState)
                    val clickKey2 = composer.changed(onAction)
                    val clickKey3 = composer.changed(userInfo)
                    var clickCallback = composer.rememberedValue()
                    if (clickKey1 || clickKey2 || clickKey3 || clickCallback === Composer.Companion.getEmpty()) {
                        clickCallback = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$13$4$1`(onAction, userInfo, dismissState)
                        composer.updateRememberedValue(clickCallback)
                    }

                    var clicked = ClickableKt.`clickable_O2vRcR0$default`(historyMod, clickInteraction, null, false, null, null, clickCallback as () -> Unit, 28, null)
                    var paddingAll = 5.5f
                    // Padding follows clickable in this branch, so the whole 26 dp circle takes
                    // taps while the image is inset by 5.5 dp on every side.
                    var clicked2 = PaddingKt.padding_3ABfNKs(clicked, Dp.constructor_impl(paddingAll))
                    var intervalRes = R.drawable.ic_noti_interval
                    SingletonAsyncImageKt.a(intervalRes, null, clicked2, null, null, null, null, 0f, null, 0, false, composer, 48, 0, 2040)
                    composer.endReplaceGroup()
                }
                InfoState.Tip -> {
                    composer.startReplaceGroup(-1365159741)
                    // The green 0xFF00BD7B border is drawn only when sentence.isShowInfo is set,
                    // as in the Correction branch.
                    var tipBorder = if (sentence.isShowInfo) {
                        BorderKt.border_xT4_qwU(
                            Modifier,
                            Dp.constructor_impl(1f),
                            ColorKt.Color(0xFF00BD7B),
                            RoundedCornerShapeKt.getCircleShape()
                        )
                    } else Modifier

                    var tipMod = BackgroundKt.background_bw27NRU(
                        tipBorder,
                        Color.Companion.getWhite_0d7_KjU(),
                        RoundedCornerShapeKt.getCircleShape()
                    )

                    val clickKey1 = composer.changed(onAction)
                    val clickKey2 = composer.changed(userInfo)
                    var clickCallback = composer.rememberedValue()
                    if (clickKey1 || clickKey2 || clickCallback === Composer.Companion.getEmpty()) {
                        clickCallback = `ChatMessageItemKt$UserMessage$2$2$3$1$2$2$13$6$1`(onAction, userInfo)
                        composer.updateRememberedValue(clickCallback)
                    }

                    // Padding comes after clickable, so the padded area is also tappable, matching
                    // the History branch.
                    var clicked3 = PaddingKt.padding_3ABfNKs(
                        ClickableKt.`clickable_O2vRcR0$default`(tipMod, clickInteraction, null, false, null, null, clickCallback as () -> Unit, 28, null),
                        Dp.constructor_impl(5.5f)
                    )
                    val tipRes = R.drawable.ic_ai_chat_tip
                    SingletonAsyncImageKt.a(tipRes, null, clicked3, null, null, null, null, 0f, null, 0, false, composer, 48, 0, 2040)
                    composer.endReplaceGroup()
                }
                // None draws no button, but the info column node is still emitted and closed
                // below.
                InfoState.None -> {
                    composer.startReplaceGroup(-1362890138)
                    composer.endReplaceGroup()
                }
                else -> {
                    // An empty group is opened and closed before the throw, so group bookkeeping
                    // stays balanced up to the failure.
                    composer.startReplaceGroup(-2122407262)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }

            // Closes the info button column; this is the last of the five nodes.
            composer.endNode()
            // Ends the replace group opened right after scope.reset().
            composer.endReplaceGroup()

            // The side-effect callback is rebuilt only when the scope or channel instance changes;
            // sideEffectState and sideEffectStateB are captured but are not keys.
            val sideEffectKey1 = composer.changedInstance(scope)
            val sideEffectKey2 = composer.changedInstance(channel)
            var sideEffectCallback = composer.rememberedValue()

            if (sideEffectKey1 || sideEffectKey2 || sideEffectCallback === Composer.Companion.getEmpty()) {
                sideEffectCallback = `ChatMessageItemKt$UserMessage$lambda$8$1$13$0$1$$inlined$ConstraintLayout$1$1`(
                    scope,
                    sideEffectState,
                    sideEffectStateB,
                    channel
                )
                composer.updateRememberedValue(sideEffectCallback)
            }

            // SideEffect runs the callback after each composition of this content that completes
            // successfully.
            EffectsKt.SideEffect(sideEffectCallback as () -> Unit, composer, 0)
            // Closes the trace event opened at the start when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
