/*
 * Checks the prop and colour rules without drawing: PropSpec conversion, parseColorValue, Theme
 * lookups, and NodeScope falling back to defaults.
 */
package wang.harlon.tinyui.schema

import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import wang.harlon.tinyui.TinyUi
import wang.harlon.tinyui.components.generated.BuiltinSchemas

class RulesTest {
    @Test fun quotedNumbersOnlySizeAcceptsAndNamesAreExact() {
        val quoted = JsonPrimitive("12")
        assertEquals(12.0, PropSpec.Num(0.0).convert(JsonPrimitive(12)))
        // Num, Dp and Sp reject the quoted "12", while Size accepts it as 12dp.
        assertEquals(listOf(null, null, null), listOf(PropSpec.Num(0.0), PropSpec.Dp(0.0), PropSpec.Sp()).map { it.convert(quoted) })
        assertEquals(SizeValue.Fixed(12.dp), PropSpec.Size(null).convert(quoted))
        assertEquals(SizeValue.Wrap, PropSpec.Size(null).convert(JsonPrimitive("wrap")))
        // Size and enum names match case-sensitively, so "Fill" and "End" give null.
        assertNull(PropSpec.Size(null).convert(JsonPrimitive("Fill")))
        assertNull(PropSpec.Enum(setOf("end")).convert(JsonPrimitive("End")))
    }

    @Test fun coloursByHexAndToken() {
        // A six-digit hex gets alpha FF, while an eight-digit one keeps its own alpha, 80 here.
        // "#12345" has five digits and fails.
        assertEquals(ColorValue.Fixed(Color(0xFF112233)), parseColorValue("#112233"))
        assertEquals(ColorValue.Fixed(Color(0x80112233)), parseColorValue("#80112233"))
        assertEquals(listOf(null, null), listOf(parseColorValue("#12345"), parseColorValue("Primary")))
        val scheme = lightColorScheme()
        assertEquals(scheme.onPrimaryFixed, Theme.color(scheme, "onPrimaryFixed"))
        assertTrue(BuiltinSchemas.colorTokens.all { parseColorValue(it) == ColorValue.Token(it) && Theme.color(scheme, it) != null })
        assertTrue(BuiltinSchemas.textStyles.all { Theme.textStyle(Typography(), it) != null })
    }

    @Test fun missingOrBadPropGivesDefault() {
        // "no" isn't a Boolean, so enabled falls back to true. "Outlined" isn't in the enum, so
        // variant gives "filled", and the absent text gives "".
        val node = parseNode("""{"type": "Button", "id": 1, "props": {"enabled": "no", "variant": "Outlined"}}""")
        val scope = NodeScope(node, BuiltinSchemas.Button, TinyUi { _, _, _ -> })
        assertEquals(listOf(true, "filled", ""), listOf(scope["enabled"], scope["variant"], scope["text"]))
    }
}
