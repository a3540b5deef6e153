package wang.harlon.tinyui.schema

/** A built-in's props, events and methods with their fields, and whether it takes children. */
data class ComponentSchema(
  val name: String,
  val props: Map<String, PropSpec> = emptyMap(),
  val events: Map<String, Map<String, FieldSpec>> = emptyMap(),
  val methods: Map<String, Map<String, FieldSpec>> = emptyMap(),
  val containerSlot: Boolean = false,
)

/** Type of an event's or method's field. */
enum class FieldSpec { Str, Num }
