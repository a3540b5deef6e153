package wang.harlon.tinyui.schema

import kotlinx.serialization.json.*

/** 节点：文档树中的一个元素。[events] are the events the host listens to. */
data class Node(
  val type: String,
  val id: Int,
  val props: Map<String, JsonPrimitive>,
  val events: Set<String>,
  val children: List<Node>,
)

/** Parses a document: `{"type": "Text", "id": 1, "props": {}, "events": [], "children": []}`. */
fun parseNode(json: String): Node = Json.parseToJsonElement(json).jsonObject.toNode()

private fun JsonObject.toNode(): Node = Node(
  type = getValue("type").jsonPrimitive.content,
  id = getValue("id").jsonPrimitive.int,
  props = this["props"]?.jsonObject?.mapValues { it.value.jsonPrimitive }.orEmpty(),
  events = this["events"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().toSet(),
  children = this["children"]?.jsonArray?.map { it.jsonObject.toNode() }.orEmpty(),
)
