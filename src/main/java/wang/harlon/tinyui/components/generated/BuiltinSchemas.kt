/*
 * Built-in component types are described here as plain immutable data, with no behavior. Each type
 * is a ComponentSchema that gives its props as PropSpec entries (type, default, and required or
 * initial flags), its events and methods as maps from a name to its payload fields, and whether it
 * takes children through containerSlot. The all list gathers the nine schemas. colorTokens and
 * textStyles give fixed sets of allowed names.
 */
package wang.harlon.tinyui.components.generated

import wang.harlon.tinyui.schema.ComponentSchema
import wang.harlon.tinyui.schema.FieldSpec
import wang.harlon.tinyui.schema.PropSpec

/**
 * [ComponentSchema] descriptors for the built-in element types.
 *
 * For every built-in this lists the prop names and defaults, the events it emits,
 * and the methods it handles.
 */
object BuiltinSchemas {

  /**
   * gap defaults to 0.0 and align and justify default to "start". justify also allows
   * "spaceBetween", which align does not. The onClick event maps to an empty field map, so it
   * carries no payload.
   */
  val Column = ComponentSchema(
    name = "Column",
    props = mapOf(
      "gap" to PropSpec.Dp(0.0),
      "align" to PropSpec.Enum(setOf("start", "center", "end"), default = "start"),
      "justify" to PropSpec.Enum(setOf("start", "center", "end", "spaceBetween"), default = "start"),
      "scroll" to PropSpec.Bool(false),
    ),
    events = mapOf("onClick" to emptyMap()),
    containerSlot = true,
  )

  /**
   * The props map matches Column's entry for entry, so the two schemas differ only in their name.
   */
  val Row = ComponentSchema(
    name = "Row",
    props = mapOf(
      "gap" to PropSpec.Dp(0.0),
      "align" to PropSpec.Enum(setOf("start", "center", "end"), default = "start"),
      "justify" to PropSpec.Enum(setOf("start", "center", "end", "spaceBetween"), default = "start"),
      "scroll" to PropSpec.Bool(false),
    ),
    events = mapOf("onClick" to emptyMap()),
    containerSlot = true,
  )

  /**
   * The nine align values form a three by three grid of top, center or bottom by Start, Center or
   * End. The middle cell is written as plain "center", not "centerCenter". Unlike Column and Row,
   * Box has no gap, justify or scroll props.
   */
  val Box = ComponentSchema(
    name = "Box",
    props = mapOf(
      "align" to PropSpec.Enum(
        setOf(
          "topStart", "topCenter", "topEnd",
          "centerStart", "center", "centerEnd",
          "bottomStart", "bottomCenter", "bottomEnd",
        ),
        default = "topStart",
      ),
    ),
    events = mapOf("onClick" to emptyMap()),
    containerSlot = true,
  )

  /**
   * text is required and has no default. style, color, fontSize and fontWeight are given no
   * default either. maxLines defaults to 0.0. containerSlot is left unset here, unlike on the
   * layout types and Button.
   */
  val Text = ComponentSchema(
    name = "Text",
    props = mapOf(
      "text" to PropSpec.Str(required = true),
      "style" to PropSpec.Enum(
        setOf(
          "displayLarge", "displayMedium", "displaySmall",
          "headlineLarge", "headlineMedium", "headlineSmall",
          "titleLarge", "titleMedium", "titleSmall",
          "bodyLarge", "bodyMedium", "bodySmall",
          "labelLarge", "labelMedium", "labelSmall",
        ),
      ),
      "color" to PropSpec.ColorSpec(),
      "fontSize" to PropSpec.Sp(),
      "fontWeight" to PropSpec.Enum(setOf("normal", "medium", "bold")),
      "maxLines" to PropSpec.Num(0.0),
      "align" to PropSpec.Enum(setOf("start", "center", "end"), default = "start"),
    ),
    events = mapOf("onClick" to emptyMap()),
  )

  /**
   * containerSlot is true even though Button also has a text prop, which defaults to the empty
   * string, so a button can show text, children or both.
   */
  val Button = ComponentSchema(
    name = "Button",
    props = mapOf(
      "text" to PropSpec.Str(default = ""),
      "enabled" to PropSpec.Bool(default = true),
      "variant" to PropSpec.Enum(setOf("filled", "outlined", "text"), default = "filled"),
    ),
    events = mapOf("onClick" to emptyMap()),
    containerSlot = true,
  )

  /**
   * selected is required and has no default, while enabled defaults to true.
   */
  val RadioButton = ComponentSchema(
    name = "RadioButton",
    props = mapOf(
      "selected" to PropSpec.Bool(required = true),
      "enabled" to PropSpec.Bool(default = true),
    ),
    events = mapOf("onClick" to emptyMap()),
  )

  /**
   * initialText is the only prop in this file marked initial; both events and setText carry the
   * value under the same field name, text.
   */
  val TextField = ComponentSchema(
    name = "TextField",
    props = mapOf(
      "initialText" to PropSpec.Str(default = "", initial = true),
      "placeholder" to PropSpec.Str(default = ""),
      "singleLine" to PropSpec.Bool(default = true),
      "keyboard" to PropSpec.Enum(setOf("text", "number", "email", "phone", "password"), default = "text"),
    ),
    events = mapOf(
      "onChange" to mapOf("text" to FieldSpec.Str),
      "onCommit" to mapOf("text" to FieldSpec.Str),
    ),
    methods = mapOf(
      "setText" to mapOf("text" to FieldSpec.Str),
      "focus" to emptyMap(),
      "blur" to emptyMap(),
    ),
  )

  /**
   * The scrollTo method and the onScrollEnd event both use a numeric field named index. onReachEnd
   * has an empty payload.
   */
  val LazyColumn = ComponentSchema(
    name = "LazyColumn",
    props = mapOf("gap" to PropSpec.Dp(0.0)),
    events = mapOf(
      "onReachEnd" to emptyMap(),
      "onScrollEnd" to mapOf("index" to FieldSpec.Num),
    ),
    methods = mapOf("scrollTo" to mapOf("index" to FieldSpec.Num)),
    containerSlot = true,
  )

  /**
   * Only the name is passed, so props, events, methods and containerSlot take whatever defaults
   * ComponentSchema declares.
   */
  val Spacer = ComponentSchema(name = "Spacer")

  /** Every built-in schema. */
  val all: List<ComponentSchema> = listOf(
    Column, Row, Box, Text, Button, RadioButton, TextField, LazyColumn, Spacer,
  )

  // Closed vocabularies of color tokens and text style names.
  val colorTokens = setOf(
    "primary", "onPrimary", "primaryContainer", "onPrimaryContainer", "inversePrimary",
    "secondary", "onSecondary", "secondaryContainer", "onSecondaryContainer",
    "tertiary", "onTertiary", "tertiaryContainer", "onTertiaryContainer",
    "background", "onBackground",
    "surface", "onSurface", "surfaceVariant", "onSurfaceVariant", "surfaceTint",
    "inverseSurface", "inverseOnSurface",
    "error", "onError", "errorContainer", "onErrorContainer",
    "outline", "outlineVariant", "scrim",
    "surfaceBright", "surfaceDim", "surfaceContainer", "surfaceContainerHigh",
    "surfaceContainerHighest", "surfaceContainerLow", "surfaceContainerLowest",
    "primaryFixed", "primaryFixedDim", "onPrimaryFixed", "onPrimaryFixedVariant",
    "secondaryFixed", "secondaryFixedDim", "onSecondaryFixed", "onSecondaryFixedVariant",
    "tertiaryFixed", "tertiaryFixedDim", "onTertiaryFixed", "onTertiaryFixedVariant",
  )

  /**
   * This set repeats the fifteen names in Text's style enum as a separate literal, so editing one
   * set does not change the other.
   */
  val textStyles = setOf(
    "displayLarge", "displayMedium", "displaySmall",
    "headlineLarge", "headlineMedium", "headlineSmall",
    "titleLarge", "titleMedium", "titleSmall",
    "bodyLarge", "bodyMedium", "bodySmall",
    "labelLarge", "labelMedium", "labelSmall",
  )
}
