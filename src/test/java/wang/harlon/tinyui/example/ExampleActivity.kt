/*
 * Shows the host's side of TinyUi: building it with an event callback, parsing a fixed document,
 * rendering it inside MaterialTheme, and answering an event by calling a node's method.
 */
package wang.harlon.tinyui.example

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import wang.harlon.tinyui.TinyUi
import wang.harlon.tinyui.schema.parseNode

/** The host's part: draws a document, logs its events, clears the field on the Button's click. */
class ExampleActivity : ComponentActivity() {
    /**
     * The lambda reads ui only when an event arrives, after construction, so ui is set by then.
     */
    private val ui: TinyUi = TinyUi { id, event, payload ->
        Log.i("tinyui", "node $id $event $payload")
        // Any event from node 6, here the Clear button's onClick, empties TextField 3 through its
        // setText method. RadioButton 5's clicks are only logged.
        if (id == 6) ui.call(3, "setText", mapOf("text" to ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ids stay distinct because children are keyed by id and methods are registered per id.
        val document = parseNode("""{"type": "Column", "id": 1, "props": {"gap": 8}, "children": [
            {"type": "Text", "id": 2, "props": {"text": "Hello", "style": "titleLarge"}},
            {"type": "TextField", "id": 3, "props": {"placeholder": "Name"}, "events": ["onChange", "onCommit"]},
            {"type": "Row", "id": 4, "children": [{"type": "RadioButton", "id": 5, "props": {"selected": true}, "events": ["onClick"]},
              {"type": "Text", "id": 10, "props": {"text": "News"}}]},
            {"type": "Button", "id": 6, "props": {"text": "Clear"}, "events": ["onClick"]},
            {"type": "LazyColumn", "id": 7, "events": ["onReachEnd"], "children": [
              {"type": "Text", "id": 8, "props": {"text": "One"}}, {"type": "Text", "id": 9, "props": {"text": "Two"}},
              {"type": "Text", "id": 11, "props": {"text": "Three"}}]}]}""")
        setContent { MaterialTheme { ui.Render(document) } }
    }
}
