/*
 * Draws a text field whose text lives in local state seeded from initialText. User edits and the
 * host's setText both write that state. Each edit is reported as onChange, and the keyboard action
 * sends the current text as onCommit. The host reaches setText, focus and blur through
 * HandleMethods while the field is shown.
 */
package wang.harlon.tinyui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.*
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import wang.harlon.tinyui.schema.NodeScope

/** Text input: events onChange and onCommit, methods setText, focus and blur. */
@Composable
fun TextFieldComponent(scope: NodeScope) {
    // initialText is the state key: a new one restarts the text.
    val initialText = scope["initialText"] as String? ?: ""
    var text by remember(initialText) { mutableStateOf(initialText) }
    // The same requester is attached to the field's modifier below, so focus() targets this field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    scope.HandleMethods { method, args ->
        when (method) {
            "setText" -> text = args["text"] as String? ?: ""
            "focus" -> focusRequester.requestFocus()
            "blur" -> focusManager.clearFocus()
        }
    }
    // A missing or unknown keyboard name gives plain text input.
    val keyboardType = when (scope["keyboard"] as String?) {
        "number" -> KeyboardType.Number
        "email" -> KeyboardType.Email
        "phone" -> KeyboardType.Phone
        "password" -> KeyboardType.Password
        else -> KeyboardType.Text
    }
    val placeholder = scope["placeholder"] as String? ?: ""
    // A null from the scope means single line.
    val singleLine = scope["singleLine"] as Boolean? ?: true
    // onCommit sends the text state, which already holds the last edit. In the tests, typing "b"
    // after "a" reports "ab" in both onChange and onCommit.
    TextField(
        value = text,
        onValueChange = {
            text = it
            if (scope.has("onChange")) scope.dispatch("onChange", mapOf("text" to it))
        },
        modifier = scope.modifier().focusRequester(focusRequester),
        placeholder = { Text(placeholder) },
        singleLine = singleLine,
        // A single line commits with Done; more lines keep Enter for new lines.
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = if (singleLine) ImeAction.Done else ImeAction.Default,
        ),
        keyboardActions = KeyboardActions { if (scope.has("onCommit")) scope.dispatch("onCommit", mapOf("text" to text)) },
    )
}
