/*
 * Drives TinyUi end to end under Robolectric. Each test shows a JSON document, acts on the drawn
 * nodes, and checks bounds, semantics or the recorded events. The document is snapshot state read
 * inside setContent, so assigning it later redraws the new tree without another setContent call.
 * show runs once per test, before any reassignment.
 */
package wang.harlon.tinyui

import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wang.harlon.tinyui.schema.parseNode

/** Each job through [TinyUi]; events are recorded as "id event payload". */
@RunWith(RobolectricTestRunner::class)
class TinyUiTest {
    @get:Rule val rule = createComposeRule()
    private val events = mutableListOf<String>()
    /**
     * Payload maps print as {key=value}, so "4 onClick {}" records a click with an empty payload.
     */
    private val ui = TinyUi { id, event, payload -> events += "$id $event $payload" }
    /**
     * The starting Text with id 0 is only there until show replaces it.
     */
    private var document by mutableStateOf(parseNode(text(0, "")))

    private fun show(json: String) {
        document = parseNode(json)
        // The document is assigned first, so the first composition already draws the test's tree.
        rule.setContent { MaterialTheme { ui.Render(document) } }
    }

    /**
     * The text is spliced into JSON raw, so it must not contain quotes or backslashes.
     */
    private fun text(id: Int, text: String) = """{"type":"Text","id":$id,"props":{"text":"$text"}}"""

    /**
     * Uses the text node's own unclipped bounds in root coordinates, in dp.
     */
    private fun bounds(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).getUnclippedBoundsInRoot()

    @Test fun drawsDocumentReportsClicksAndRedraws() {
        show("""{"type":"Column","id":1,"children":[{"type":"Row","id":2,"children":[${text(3, "Hello")},
            {"type":"Text","id":4,"props":{"text":"World"},"events":["onClick"]}]}]}""")
        rule.onNodeWithText("World").performClick()
        assertEquals(listOf("4 onClick {}"), events)
        rule.onNodeWithText("Hello").assertIsDisplayed()
        // Render remembers its NodeScope per root node, so a new root gets a fresh scope, and the
        // old Hello text disappears.
        document = parseNode(text(5, "Again"))
        rule.onNodeWithText("Again").assertIsDisplayed()
        rule.onNodeWithText("Hello").assertDoesNotExist()
    }

    /**
     * Changing the debuggable flag shows only after a redraw, so a second document with id 8
     * forces one.
     */
    @Test fun unknownTypeIsLabelledOnlyWhenDebuggable() {
        val info = getApplicationContext<android.app.Application>().applicationInfo
        info.flags = info.flags or FLAG_DEBUGGABLE
        show("""{"type":"Foo","id":7}""")
        rule.onNodeWithText("<Foo #7>").assertIsDisplayed()
        info.flags = info.flags and FLAG_DEBUGGABLE.inv()
        document = parseNode("""{"type":"Foo","id":8}""")
        rule.onNodeWithText("<Foo #8>").assertDoesNotExist()
    }

    /**
     * C's bottom is A's bottom + 110: 10 for the Column gap plus 100 for the Box height, since the
     * Row is as tall as A. With a Column width of 100 and align end, B's right edge lands at 100,
     * and bottomEnd puts C's right edge at 100. Text A has no onClick, so clicking it reaches Row
     * 2.
     */
    @Test fun containersLayOutAndClick() {
        show("""{"type":"Column","id":1,"props":{"gap":10,"align":"end","width":100},"children":[
            {"type":"Row","id":2,"props":{"gap":5},"events":["onClick"],"children":[${text(3, "A")},${text(4, "B")}]},
            {"type":"Box","id":5,"props":{"align":"bottomEnd","width":100,"height":100},"children":[${text(6, "C")}]}]}""")
        val a = bounds("A")
        assertEquals(a.right.value + 5, bounds("B").left.value, 0.5f)
        assertEquals(a.bottom.value + 110, bounds("C").bottom.value, 0.5f)
        assertEquals(listOf(100f, 100f), listOf(bounds("B").right.value, bounds("C").right.value))
        rule.onNodeWithText("A").performClick()
        assertEquals(listOf("2 onClick {}"), events)
    }

    /**
     * Reads the text's layout input through its GetTextLayoutResult semantics action.
     * MaterialTheme defaults to lightColorScheme(), so the token primary resolves to that scheme's
     * primary.
     */
    @Test fun textAppliesStyleColourAndMaxLines() {
        show("""{"type":"Text","id":1,"props":{"text":"T","style":"titleLarge","color":"primary","maxLines":1}}""")
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText("T").fetchSemanticsNode().config[GetTextLayoutResult].action!!(layouts)
        val input = layouts[0].layoutInput
        assertEquals(Typography().titleLarge.fontSize, input.style.fontSize)
        assertEquals(lightColorScheme().primary, input.style.color)
        assertEquals(listOf(1, TextOverflow.Ellipsis), listOf(input.maxLines, input.overflow))
    }

    /**
     * Clicking the child text reaches Button 3, and the disabled Off button records nothing.
     */
    @Test fun buttonsShowTextOrChildrenAndReportClicksWhenEnabled() {
        show("""{"type":"Column","id":1,"children":[{"type":"Button","id":2,"props":{"text":"Go"},"events":["onClick"]},
            {"type":"Button","id":3,"events":["onClick"],"children":[${text(4, "Child")}]},
            {"type":"Button","id":5,"props":{"text":"Off","enabled":false},"events":["onClick"]}]}""")
        listOf("Go", "Child", "Off").forEach { rule.onNodeWithText(it).performClick() }
        assertEquals(listOf("2 onClick {}", "3 onClick {}"), events)
    }

    @Test fun radioButtonShowsSelectionAndReportsClick() {
        show("""{"type":"Row","id":1,"children":[{"type":"RadioButton","id":2,"props":{"selected":true},"events":["onClick"]},
            {"type":"RadioButton","id":3,"props":{"selected":false},"events":["onClick"]}]}""")
        // isSelectable matches the radio buttons in document order.
        val radios = rule.onAllNodes(isSelectable())
        radios[0].assertIsSelected()
        radios[1].assertIsNotSelected().performClick()
        assertEquals(listOf("3 onClick {}"), events)
    }

    @Test fun textFieldReportsEditsAndTakesMethods() {
        // Out of touch mode, as here, Android moves a cleared focus to the first focusable: a Button.
        val json = """{"type":"Column","id":2,"children":[{"type":"Button","id":3},
            {"type":"TextField","id":1,"props":{"initialText":"a"},"events":["onChange","onCommit"]}]}"""
        show(json)
        val field = rule.onNode(hasSetTextAction())
        field.performClick().performTextInput("b")
        field.performImeAction()
        assertEquals(listOf("1 onChange {text=ab}", "1 onCommit {text=ab}"), events)
        // setText replaces the state typed into.
        ui.call(1, "setText", mapOf("text" to "x"))
        field.assertTextEquals("x")
        ui.call(1, "blur")
        field.assertIsNotFocused()
        ui.call(1, "focus")
        field.assertIsFocused()
        // Only initialText changes from "a" to "z", and the field's state is keyed on it, so its
        // text restarts as "z".
        document = parseNode(json.replace("\"a\"", "\"z\""))
        field.assertTextEquals("z")
    }

    /**
     * Thirty items in a 100dp list don't reach the end in one swipe, so exactly one onScrollEnd is
     * recorded. waitForIdle lets the scroll settle before it is read.
     */
    @Test fun lazyColumnScrollsAndReportsEnds() {
        show("""{"type":"LazyColumn","id":1,"props":{"height":100},"events":["onReachEnd","onScrollEnd"],
            "children":[${(0 until 30).joinToString { text(it + 10, "Item $it") }}]}""")
        rule.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        rule.waitForIdle()
        val index = events.single().removePrefix("1 onScrollEnd {index=").removeSuffix("}")
        rule.onNodeWithText("Item $index").assertIsDisplayed()
        // Scrolling to index 29 shows the last item, so atEnd flips and onReachEnd comes last.
        ui.call(1, "scrollTo", mapOf("index" to 29))
        rule.onNodeWithText("Item 29").assertIsDisplayed()
        assertEquals("1 onReachEnd {}", events.last())
    }

    /**
     * The Spacer's 30dp width pushes A to x = 30, and its 40dp height sets the Row's height.
     */
    @Test fun spacerTakesWidthAndHeight() {
        show("""{"type":"Row","id":1,"children":[{"type":"Spacer","id":2,"props":{"width":30,"height":40}},${text(3, "A")}]}""")
        assertEquals(30f, bounds("A").left.value, 0.5f)
        rule.onRoot().assertHeightIsEqualTo(40.dp)
    }
}
